package com.huawei.android.dsm.notepad.page.fingerpaint;

/**
 * What the buttons of SlideController drive: the slideshow of the viewer.
 */
interface SlidePlayer {
    boolean isPlaying();

    void play();

    void pause();

    void next();

    void previous();

    void edit();

    void share();
}
