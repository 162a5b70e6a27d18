/*
 * Click handler for the save popup: it reads the name field, shows a toast when it is empty, and
 * otherwise stores the name on the activity and saves the recording.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class RecordNameConfirmListener
	implements View.OnClickListener
{
    final RecordActivity activity;
	

    RecordNameConfirmListener(RecordActivity activity)
    {
      this.activity = activity;
    }
    
    public final void onClick(View view)
    {
      String str = ((EditText)activity.savePopupView.findViewById(R.id.record_name_et)).getText().toString();
      // An empty field neither saves nor closes anything, so the user can retry.
      if (TextUtils.isEmpty(str))
        Toast.makeText(activity, activity.getString(R.string.recoerd_name_null), Toast.LENGTH_SHORT).show();
      else
      {
        activity.recordName = str;
        activity.saveRecording();
      }
    }
}
