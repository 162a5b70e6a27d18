package com.huawei.android.dsm.notepad.page.checklist;

import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

/**
 * Adds the text typed in the add dialog as a new checklist row.
 */
final class AddItemListener
    implements View.OnClickListener
{
  AddItemListener(ChecklistActivity paramChecklistActivity)
  {
    this.activity = paramChecklistActivity;
  }

  public final void onClick(View paramView)
  {
    String str = this.activity.newItemText.getText().toString();
    // Empty input keeps the dialog open and shows a toast instead.
    if (!TextUtils.isEmpty(str))
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("priority", Integer.valueOf(this.activity.clickedPosition));
      localContentValues.put("content", str);
      localContentValues.put("build_time", Long.valueOf(System.currentTimeMillis()));
      // New items start incomplete. Their priority is the activity's clickedPosition, and _id is
      // the value returned by the insert.
      localContentValues.put("iscomplete", Integer.valueOf(0));
      localContentValues.put("notebook_id", Integer.valueOf(this.activity.notebookId));
      localContentValues.put("_id", Integer.valueOf(CheckListItemDbHelper.insertItem(localContentValues, this.activity.contentResolver)));
      this.activity.items.add(localContentValues);
      this.activity.addItemDialog.dismiss();
      this.activity.adapter.notifyDataSetChanged();
      return;
    }
    Toast.makeText(this.activity.self, R.string.checklist_input_items, 0).show();
  }

  final ChecklistActivity activity;
}
