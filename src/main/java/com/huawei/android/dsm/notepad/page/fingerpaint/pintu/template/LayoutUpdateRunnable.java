/*
 * Runnable that saves the template image with saveTemplateImage and keeps the resulting path in
 * the activity's imagePath field.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

final class LayoutUpdateRunnable implements Runnable {

    final TemplateActivity activity;

    LayoutUpdateRunnable(TemplateActivity outsideLayout) {
        activity = outsideLayout;
    }

    @Override
    public void run() {
        activity.imagePath = activity.saveTemplateImage();
    }
}
