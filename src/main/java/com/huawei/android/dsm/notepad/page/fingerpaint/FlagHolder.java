package com.huawei.android.dsm.notepad.page.fingerpaint;

final class FlagHolder {
    final FingerpaintActivity activity;
    boolean flag;
    private FlagHolder(FingerpaintActivity a) {
        activity = a;
        flag = false;
    }

    /**
     * The byte argument is ignored, and flag always starts false.
     */
    FlagHolder(FingerpaintActivity a, byte marker) {
        this(a);
    }
}
