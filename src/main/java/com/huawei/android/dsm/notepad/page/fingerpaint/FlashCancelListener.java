package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.DialogInterface;

import com.flash.swf.export.SwfConfig;

final class FlashCancelListener implements DialogInterface.OnCancelListener {
    final FingerpaintViewActivity activity;
    FlashCancelListener(FingerpaintViewActivity a) { activity = a; }
    @Override
    public void onCancel(DialogInterface dialog) {
        // Same static flag as the swf share; while it is set, the flash save result toast is
        // skipped.
        SwfConfig.cancelled = true;
    }
}
