package com.huawei.android.dsm.notepad.page.fingerpaint;

/**
 * Looks up the note's background music and binds the music service, off the UI thread.
 */
final class MusicLoadRunnable implements Runnable {
    final FingerpaintViewActivity activity;

    MusicLoadRunnable(FingerpaintViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playBackgroundMusic(activity.mainHandler);
    }
}
