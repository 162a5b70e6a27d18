/*
 * Background thread that, about once a second, posts the formatted elapsed recording time to the
 * activity's message handler as message 2. It loops until stopRunning is called.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Message;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class RecordTimerThread extends Thread
{
    final RecordActivity activity;
    /**
     * Volatile so that a stop request from another thread is seen by the loop.
     */
    private volatile boolean running = true;
	

	  public RecordTimerThread(RecordActivity activity)
	  {
		super();
	    this.activity = activity;
	  }

	  public final void stopRunning()
	  {
	    this.running = false;
	  }

	  public final void run()
	  {
	    while (this.running)
	    {
		      try
		      {
		        sleep(1000L);
		      }
		      catch (InterruptedException e)
		      {
		        // An interrupt is logged and does not end the loop, and a tick is still posted
		        // right away.
		        NotepadLogger.logException(null, e);
		      }
		      Message message = new Message();
		      // Post-increment: the first tick shows the count before it is increased, for example
		      // 0 when elapsedSeconds starts at 0.
		      message.obj = RecordActivity.formatTime(activity.elapsedSeconds++);
		      message.what = 2;
		      activity.messageHandler.sendMessage(message);
	    }
	  }
}
