package com.huawei.android.dsm.notepad.page.fingerpaint;

/**
 * The viewer's slideshow as SlideController drives it: play and pause the auto flip, step
 * through the pages, or leave for the editor or the share choices.
 */
final class SlideListener implements SlidePlayer {
    final FingerpaintViewActivity activity;

    SlideListener(FingerpaintViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isPlaying() {
        return activity.pageFlipper.isFlipping();
    }

    @Override
    public void play() {
        activity.startFlipping();
    }

    @Override
    public void pause() {
        activity.pageFlipper.stopFlipping();
    }

    @Override
    public void next() {
        activity.showNextPage();
    }

    @Override
    public void previous() {
        activity.showPreviousPage();
    }

    @Override
    public void edit() {
        activity.editBook();
    }

    @Override
    public void share() {
        activity.showShareDialog();
    }
}
