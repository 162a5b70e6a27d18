package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class FingerpaintViewHandler extends Handler {
    final FingerpaintViewActivity activity;

    FingerpaintViewHandler(FingerpaintViewActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any code other than 0, 1 or 2 is ignored and shows nothing.
        switch(msg.what) {
            case 0: Toast.makeText(activity, activity.getString(R.string.audio_cannot_play), Toast.LENGTH_SHORT).show(); break;
            // Download failures use the long toast length, while the audio message uses the short
            // one.
            case 1: Toast.makeText(activity, activity.getString(R.string.advance_download_fail), Toast.LENGTH_LONG).show(); break;
            case 2: Toast.makeText(activity, activity.getString(R.string.advance_download_null), Toast.LENGTH_LONG).show(); break;
        }
    }
}
