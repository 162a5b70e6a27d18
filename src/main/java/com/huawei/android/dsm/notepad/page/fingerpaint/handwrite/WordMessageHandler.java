/*
 * Handles messages for a HandwriteEditText on the thread whose looper the handler is bound to.
 * Message 1 reads a word's text and bitmap from the message bundle and inserts them into the edit
 * text as a word span. Message 2 resizes the edit text to arg1 by arg2.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.handwrite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Handler that receives the message for editing text.
 * 
 */
final class WordMessageHandler extends Handler {

    final HandwriteEditText editText;

    WordMessageHandler(HandwriteEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (1 == msg.what) {
            Bundle bundle = msg.getData();
            if (null != bundle) {
                final String text = bundle.getString("word_text");
                final Bitmap image = (Bitmap) bundle.getParcelable("word_bitmap");
                HandwriteEditText.insertWordSpan(editText, text, image);
            }
        } else if (2 == msg.what) {
            editText.resizeTo(msg.arg1, msg.arg2);
        }
    }
}
