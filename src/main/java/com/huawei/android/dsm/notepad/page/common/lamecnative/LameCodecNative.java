package com.huawei.android.dsm.notepad.page.common.lamecnative;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class LameCodecNative {
    /**
     * False when libmp3lame cannot be loaded (no machine here has it). Mp3MediaRecorder then keeps
     * the samples as they come (16-bit mono PCM at 11025 Hz) instead of encoding them.
     */
    private static final boolean LOADED = load();
    private static final LameCodecNative instance = new LameCodecNative();

    public native int initLameEncoder(int inSampleRate, int outBitrate, int outMode, int outQuality);

    public native int encode(byte buffer_l[], int offset, int bufSize, byte[] mp3buf, int mp3BufSize);

    public native int writeEndTag(byte[] mp3buf);

    public native int fidMp3Tag(String filePath, long time);

    private LameCodecNative() {

        if (!LOADED) {
            return;
        }
        // The native library has to be loaded before the first native call. The encoder is set up
        // once, when the singleton is built, with input sample rate 11025 and output bitrate 32.
        // Its return code is only logged.
        NotepadLogger.writeLog("lame", String.valueOf(initLameEncoder(11025, 32, 3, 2)) + "  |||||||||");
    }

    private static boolean load() {
        try {
            System.loadLibrary("mp3lame");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    public static boolean isLoaded() {
        return LOADED;
    }

    /**
     * 获取单例
     * 
     * @return LameCodecNative 单例
     */
    public static LameCodecNative getInstance() {
        return instance;
    }
}
