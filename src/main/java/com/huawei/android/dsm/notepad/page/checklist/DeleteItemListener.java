/*
 * Deletes the item chosen in the edit dialog: the database row by selectedIndex and the in-memory
 * entry by backgroundIndex. It then refreshes the detail widget, closes the dialog and redraws the
 * list.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import android.view.View;


final class DeleteItemListener
    implements View.OnClickListener
{
  DeleteItemListener(ChecklistActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    CheckListItemDbHelper.deleteItem(this.activity.selectedIndex, this.activity.contentResolver);
    NotepadUtils.refreshDetailWidget(this.activity.self);
    this.activity.addItemDialog.dismiss();
    this.activity.items.remove(this.activity.backgroundIndex);
    this.activity.adapter.notifyDataSetChanged();
  }

  final ChecklistActivity activity;
}
