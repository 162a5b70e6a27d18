/*
 * While the view is not hidden, each message redraws it, turns it 30 degrees and posts the next
 * message 80 ms later, so a full turn takes 12 steps, about 960 ms.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.os.Handler;
import android.os.Message;

final class RotateImageHandler extends Handler
{

    final RotateImageView view;

    RotateImageHandler(RotateImageView rotateImageView)
    {
        view = rotateImageView;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // startCount is restored only when the loop continues, so once the view is hidden the
        // count ends one lower and the loop stops.
        view.startCount = view.startCount - 1;
        if(!view.hidden)
        {
            view.invalidate();
            // Wraps at 360, so 330 becomes (30 + 330) % 360 = 0.
            view.rotation = (30 + view.rotation) % 360;
            sendEmptyMessageDelayed(0, 80L);
            view.startCount = 1 + view.startCount;
        }
    }
}
