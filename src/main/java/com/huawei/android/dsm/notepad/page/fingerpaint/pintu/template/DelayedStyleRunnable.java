/*
 * Runnable that holds a layout position and, whenever it runs (for example after being posted),
 * passes that position to the activity's applyStyle.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

final class DelayedStyleRunnable implements Runnable {
    final TemplateActivity activity;

    private final int position;

    DelayedStyleRunnable(TemplateActivity templateActivity, int layout) {
        activity = templateActivity;
        position = layout;
    }

    @Override
    public void run() {
        activity.applyStyle(position);
    }
}
