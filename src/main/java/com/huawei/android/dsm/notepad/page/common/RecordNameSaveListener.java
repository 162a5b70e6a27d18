/*
 * Click handler for the rename popup: it writes a new name to the database row of the selected
 * record and to its in-memory copy, then refreshes the list. An empty name only shows a toast.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.bean.RecordInfo;
import com.huawei.android.dsm.notepad.storage.db.RecordDbHelper;

final class RecordNameSaveListener implements View.OnClickListener
{
    final RecordActivity activity;
	

    RecordNameSaveListener(RecordActivity activity)
    {
      this.activity = activity;
    }
    
    public final void onClick(View view)
    {
      String str = ((EditText)activity.namePopupView.findViewById(R.id.record_name_et)).getText().toString();
      if (TextUtils.isEmpty(str))
        Toast.makeText(activity, activity.getString(R.string.recoerd_name_null), Toast.LENGTH_SHORT).show();
      else
      {
	      ContentValues values = new ContentValues();
	      values.put("name", str);
	      // A negative selectedIndex, meaning nothing selected, or an empty list skips the update,
	      // so the name typed in is dropped.
	      if (activity.selectedIndex >= 0 && activity.recordList != null && !activity.recordList.isEmpty())
	      {
		      RecordInfo record = (RecordInfo)activity.recordList.get(activity.selectedIndex);
		      if (record != null)
		      {
			      // The database is updated by the record's id, and the in-memory copy is changed
			      // only after that call returns.
			      RecordDbHelper.updateRecords(values, Integer.valueOf(record.getId()), activity.getContentResolver());
			      record.setName(str);
		      }
		      // Removing the item and inserting it again at the same index keeps its position.
		      activity.recordList.remove(activity.selectedIndex);
		      activity.recordList.add(activity.selectedIndex, record);
		      activity.listAdapter.notifyDataSetChanged();
	      }
      }
    }
}
