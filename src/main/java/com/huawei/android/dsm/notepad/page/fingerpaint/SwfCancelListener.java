package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.DialogInterface;

import com.flash.swf.export.SwfConfig;

final class SwfCancelListener implements DialogInterface.OnCancelListener {
    final FingerpaintViewActivity activity;
    SwfCancelListener(FingerpaintViewActivity a) { activity = a; }
    @Override
    public void onCancel(DialogInterface dialog) {
        // Static flag read by the swf share and flash save callbacks; nothing here resets it.
        SwfConfig.cancelled = true;
    }
}
