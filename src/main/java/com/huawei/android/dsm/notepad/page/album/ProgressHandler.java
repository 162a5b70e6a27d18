package com.huawei.android.dsm.notepad.page.album;

import android.os.Handler;
import android.os.Message;

/**
 * Handler bound to the looper of the thread that creates it. On message 1 it moves the voice
 * progress bar to match the player's current position.
 */
final class ProgressHandler extends Handler
{
    final MusicAlbumActivity activity;

    ProgressHandler(MusicAlbumActivity act)
    {
        this.activity = act;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 1:
                if (activity.player != null)
                {
                    // The position is scaled to the bar's range, multiplying before dividing so
                    // integer division keeps precision. For example, 3000 of 12000 ms with a max
                    // of 100 gives 25.
                    activity.voiceProgress.setProgress(activity.player.getCurrentPosition() * activity.voiceProgress.getMax()
                            / activity.player.getDuration());
                }
                break;

        }
    }
}
