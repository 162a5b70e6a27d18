package com.huawei.android.dsm.notepad.page.checklist;

import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

/**
 * Saves the edited text of the item chosen in ItemClickListener.
 */
final class EditItemListener
    implements View.OnClickListener
{
  EditItemListener(ChecklistActivity paramChecklistActivity)
  {
    this.activity = paramChecklistActivity;
  }

  public final void onClick(View paramView)
  {
    String str = this.activity.editItemInput.getText().toString();
    if ((str != null) && (!"".equals(str)))
    {
      // backgroundIndex is the list position, while selectedIndex is the row id passed to the DAO.
      ContentValues localContentValues = (ContentValues)this.activity.items.get(this.activity.backgroundIndex);
      // A change only in letter case counts as unchanged and is not written.
      if (!this.activity.title.equalsIgnoreCase(str))
      {
    	localContentValues.put("content", str);
        CheckListItemDbHelper.updateItem(localContentValues, this.activity.selectedIndex, this.activity.contentResolver);
        this.activity.items.set(this.activity.backgroundIndex, localContentValues);
        this.activity.adapter.notifyDataSetChanged();
      }
      this.activity.addItemDialog.dismiss();
      return;
    }
    Toast.makeText(this.activity.self, R.string.checklist_input_items, 0).show();
  }

  final ChecklistActivity activity;
}
