/*
 * Hides the SlideController when a message with what equal to 1 arrives, and ignores every other
 * message.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.os.Handler;
import android.os.Message;

final class SlideHandler extends Handler {
    final SlideController controller;

     SlideHandler(SlideController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (1 == msg.what) {
            controller.hide();
        }
    }
}
