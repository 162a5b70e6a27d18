/*
 * Handler that reacts when a recording file is ready: message.obj must be a path to an existing
 * file, otherwise the message is ignored. It re-enables the record button, closes the progress
 * dialog and, while the user is still on the screen, asks for a name.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.Timer;

final class RecordFileReadyHandler extends Handler
{
    final RecordActivity activity;
	

    RecordFileReadyHandler(RecordActivity activity)
    {
      this.activity = activity;
    }
    
    public final void handleMessage(Message message)
    {
      if ((message.obj != null) && ((message.obj instanceof String)) && (new File((String)message.obj).exists()))
      {
    	  activity.controlButton.setClickable(true);
	      if (activity.progressDialog != null)
	    	  activity.dismissDialog(0);
	      if (!activity.userLeft)
	      {
	        RecordNameDialog dialog = new RecordNameDialog(activity,activity.messageHandler, activity.recordName);
	        dialog.setCancelable(false);
	        dialog.show();
	        // Focus moves to the name input 400 ms after the dialog is shown.
	        new Timer().schedule(new DismissDialogTask(this,dialog), 400L);
	      }
      }
    }
}
