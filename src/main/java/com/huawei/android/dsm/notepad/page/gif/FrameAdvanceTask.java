/*
 * Advances the view by one frame, wrapping past the last one, then redraws and schedules the next
 * step.
 */
package com.huawei.android.dsm.notepad.page.gif;

final class FrameAdvanceTask implements Runnable {
    final GifView view;

    FrameAdvanceTask(final GifView instance) {
        view = instance;
    }

    public final void run() {
        view.frameIndex++;
        // For example, with 3 frames, index 2 becomes 3 and wraps to 0.
        view.frameIndex = view.frameIndex >= view.decoder.getFrameCount() ? 0 : view.frameIndex;
        view.currentBitmap = view.decoder.getFrame(view.frameIndex);
        view.invalidate();
        view.waitForNextFrame();
    }
}
