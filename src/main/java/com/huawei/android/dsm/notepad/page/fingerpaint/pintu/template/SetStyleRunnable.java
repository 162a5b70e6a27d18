/*
 * Runnable that applies a layout style to the activity's templateGroup; setLayoutStyle only relays
 * out the tiles when the value differs from the current style.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

final class SetStyleRunnable implements Runnable {

    final TemplateActivity activity;
    private final int position;

    SetStyleRunnable(TemplateActivity templateActivity, int layout) {
        activity = templateActivity;
        position = layout;
    }

    @Override
    public void run() {
        activity.templateGroup.setLayoutStyle(position);
    }
}
