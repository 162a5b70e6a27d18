package com.huawei.android.dsm.notepad.page.gif;

/**
 * Passes the two given values to the view's invalidateRegion when run.
 */
final class RegionInvalidateTask implements Runnable {
    final GifView view;
    private final int offsetY;
    private final int offsetX;

    RegionInvalidateTask(GifView gifView, int x, int y) {
        view = gifView;
        offsetX = x;
        offsetY = y;
    }

    public final void run() {
        view.invalidateRegion(offsetX, offsetY);
    }
}
