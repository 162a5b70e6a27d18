/*
 * Dialog handler that passes its record to the activity's returnRecord, but only when the chosen
 * item index is 0.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.DialogInterface;

import com.huawei.android.dsm.notepad.page.common.bean.RecordInfo;

final class RecordDeleteDialogListener implements DialogInterface.OnClickListener
{
    final RecordActivity activity;
	private final RecordInfo record;
	
    RecordDeleteDialogListener(RecordActivity activity,
            RecordInfo record)
    {
      this.activity = activity;
      this.record = record;
    }
    
	public final void onClick(DialogInterface dialog, int which)
    {
      // Any other index, including the negative dialog button constants, closes the dialog without
      // action.
      if (which != 0)
        return;
      activity.returnRecord(record);
    }
}
