/*
 * Runs on the activity's looper when a delayed message arrives. If MainActivity still reports the
 * password as filled, it passes the four password parts, joined in order, to checkPassword.
 */
package com.huawei.android.dsm.notepad;

import android.os.Handler;
import android.os.Message;

final class MainAutoSaveHandler extends Handler {
    final MainActivity mainActivity;

    MainAutoSaveHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (MainActivity.isPasswordFilled(this.mainActivity)) {
            this.mainActivity.checkPassword(String.valueOf(this.mainActivity.firstPwd) + this.mainActivity.secondPwd + this.mainActivity.thirdPwd + this.mainActivity.fourthPwd);
        }
    }
}
