/*
 * Carries a path list to a later setupImages call, which FreedomImageGroup posts while it has no
 * width, so setup runs again from the queue.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.freedom;

import java.util.List;

final class SetupImagesRunnable implements Runnable {
    final FreedomImageGroup mGroup;
    private final List mList;

    SetupImagesRunnable(FreedomImageGroup freedomImageGroup, List list) {
        this.mGroup = freedomImageGroup;
        this.mList = list;
    }

    @Override
    public final void run() {
        this.mGroup.setupImages(this.mList);
    }
}
