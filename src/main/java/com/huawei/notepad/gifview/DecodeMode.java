/*
 * Playback modes that GifView switches on, each with a fixed integer code.
 */
package com.huawei.notepad.gifview;

public enum DecodeMode {
    WAIT_FINISH(0),
    SYNC_DECODER(1),
    COVER(2);
    
    final int nativeInt;

    private DecodeMode(int ni) {
        this.nativeInt = ni;
    }
}
