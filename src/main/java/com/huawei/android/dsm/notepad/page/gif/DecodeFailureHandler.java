/*
 * Handler that shows a long toast with the decode-failure string when it receives a message whose
 * what is 1, and ignores all other messages.
 */
package com.huawei.android.dsm.notepad.page.gif;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class DecodeFailureHandler extends Handler {
    final GifView view;

    DecodeFailureHandler(final GifView gifView) {
        view = gifView;
    }

    public final void handleMessage(Message message) {
        // The decode thread sends 1 when a decode fails.
        if (1 == message.what) {
            // Show error message with toast.
            Context cxt = view.getContext();
            Toast.makeText(cxt, cxt.getString(R.string.decode_gif_failed), Toast.LENGTH_LONG).show();
        }
    }
}
