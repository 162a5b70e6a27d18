/*
 * Holds a TemplateImageGroup and an image list given at construction and, when run, passes that
 * list to the group's setImages.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import java.util.List;

final class ImageListRunnable implements Runnable {
    final TemplateImageGroup group;
    private final List images;

    ImageListRunnable(TemplateImageGroup group, List list) {
        this.group = group;
        this.images = list;
    }

    @Override
    public final void run() {
        this.group.setImages(this.images);
    }
}
