/*
 * Main-thread handler for the recording screen: what 1 carries a chosen name and triggers the
 * save, what 2 carries the time text to display.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Handler;
import android.os.Message;

final class RecordMessageHandler extends Handler
{
    final RecordActivity activity;
	

    RecordMessageHandler(RecordActivity activity)
    {
      this.activity = activity;
    }
    
	public final void handleMessage(Message message)
    {
      super.handleMessage(message);
      switch (message.what)
      {
      case 1:
    	  Object name = message.obj;
	      // A null name keeps the existing recordName, but the recording is saved anyway.
	      if (name != null)
	    	  activity.recordName = name.toString();
	      activity.saveRecording();
	      break;
      case 2:
	      // Messages with any other what value, and what 2 without text, are ignored.
	      if (message.obj == null)
	        return;
	      String timeText = (String)message.obj;
	      activity.timerView.setText(timeText);
      }
    }
}
