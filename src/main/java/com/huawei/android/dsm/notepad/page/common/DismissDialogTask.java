/*
 * Timer task that, once its delay elapses, calls focusNameInput on the record-name dialog it
 * holds.
 */
package com.huawei.android.dsm.notepad.page.common;

import java.util.TimerTask;

final class DismissDialogTask extends TimerTask
{
    final RecordFileReadyHandler handler;
	private final RecordNameDialog dialog;
	
	DismissDialogTask(RecordFileReadyHandler handler,
            RecordNameDialog dialog)
    {
      this.handler = handler;
      this.dialog = dialog;
    }
	public final void run()
    {
      // A java.util.Timer runs this on its own background thread, not on the main thread.
      dialog.focusNameInput();
    }
}
