/*
 * Saves the edited text of the item opened in the edit dialog back into its row, both in the
 * database by row id and in the activity's list by position, then closes the dialog. Empty input
 * shows a toast and keeps the dialog open.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

final class EditItemListener
    implements View.OnClickListener
{
  EditItemListener(ChecklistActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    String text = this.activity.editItemInput.getText().toString();
    if ((text != null) && (!"".equals(text)))
    {
      ContentValues item = (ContentValues)this.activity.items.get(this.activity.backgroundIndex);
      // Unchanged text is not written; a change only in letter case is.
      if (!this.activity.title.equals(text))
      {
    	item.put("content", text);
        // The same ContentValues object from the list is changed in place, so the set call below
        // only stores it again.
        CheckListItemDbHelper.updateItem(item, this.activity.selectedIndex, this.activity.contentResolver);
        this.activity.items.set(this.activity.backgroundIndex, item);
        this.activity.adapter.notifyDataSetChanged();
      }
      this.activity.addItemDialog.dismiss();
      return;
    }
    Toast.makeText(this.activity.self, R.string.checklist_input_items, Toast.LENGTH_SHORT).show();
  }

  final ChecklistActivity activity;
}
