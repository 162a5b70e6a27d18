package com.huawei.android.dsm.notepad.page.album;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import android.os.Message;


/**
 * Background loop that posts message 1 to the activity's playbackHandler about every 50 ms until
 * stopRunning is called. The progress bar itself is then updated on the handler's thread, not
 * here.
 */
final class ProgressThread extends Thread
{
    /**
     * This field is volatile, so a stopRunning call from another thread is seen by the loop.
     */
    private volatile boolean running = true;

    final MusicAlbumActivity activity;

    public ProgressThread(MusicAlbumActivity act)
    {
        this.activity = act;
    }

    public final void stopRunning()
    {
        this.running = false;
    }

    @Override
    public final void run()
    {
        while (running)
        {
            try
            {
                sleep(50L);
            }
            catch (InterruptedException e)
            {
                // An interrupt is only logged. The loop keeps going until running is false.
                NotepadLogger.logException(null, e);
            }

            // running is checked again after the sleep, so no update is posted once stopRunning
            // was called during it.
            if (running)
            {
                final Message msg = new Message();
                msg.what = 1;
                activity.playbackHandler.sendMessage(msg);
            }
        }
    }
}
