/*
 * Adds one item from the new-item text box. It builds a row with the activity's clickedPosition as
 * priority, the current time, iscomplete 0 and the notebook id, inserts it, appends it to the
 * activity's list and refreshes the adapter. Empty input only shows a toast and leaves the dialog
 * open.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class AddItemListener
    implements View.OnClickListener
{
  AddItemListener(ChecklistActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    String text = this.activity.newItemText.getText().toString();
    if (!TextUtils.isEmpty(text))
    {
      ContentValues item = new ContentValues();
      item.put("priority", Integer.valueOf(this.activity.clickedPosition));
      item.put("content", text);
      item.put("build_time", Long.valueOf(System.currentTimeMillis()));
      item.put("iscomplete", Integer.valueOf(0));
      item.put("notebook_id", Integer.valueOf(this.activity.notebookId));
      // The id returned by insertItem is stored in the same row, so ChecklistItemAdapter.getItemId
      // can read _id for this new entry.
      item.put("_id", Integer.valueOf(CheckListItemDbHelper.insertItem(item, this.activity.contentResolver)));
      this.activity.items.add(item);
      this.activity.addItemDialog.dismiss();
      this.activity.adapter.notifyDataSetChanged();
      return;
    }
    Toast.makeText(this.activity.self, R.string.checklist_input_items, Toast.LENGTH_SHORT).show();
  }

  final ChecklistActivity activity;
}
