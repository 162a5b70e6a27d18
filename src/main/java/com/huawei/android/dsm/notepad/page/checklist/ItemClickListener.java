package com.huawei.android.dsm.notepad.page.checklist;

import android.content.ContentValues;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the edit dialog for the tapped item and remembers which item it is.
 */
final class ItemClickListener
    implements AdapterView.OnItemClickListener
{
  ItemClickListener(ChecklistActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.editItemDialog.show();
    this.activity.title = ((ContentValues)this.activity.items.get(position)).getAsString("content");
    this.activity.editItemInput.setText(this.activity.title);
    Editable editable = this.activity.editItemInput.getText();
    Selection.setSelection(editable, editable.length());
    // id, the adapter's item id, is used as the row id; position indexes items. Delete and
    // edit rely on both.
    this.activity.selectedIndex = ((int)id);
    this.activity.backgroundIndex = position;
  }

  final ChecklistActivity activity;
}
