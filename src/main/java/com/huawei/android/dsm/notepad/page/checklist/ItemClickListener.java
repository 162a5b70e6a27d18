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
  ItemClickListener(ChecklistActivity paramChecklistActivity)
  {
    this.activity = paramChecklistActivity;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.editItemDialog.show();
    this.activity.title = ((ContentValues)this.activity.items.get(paramInt)).getAsString("content");
    this.activity.editItemInput.setText(this.activity.title);
    Editable localEditable = this.activity.editItemInput.getText();
    Selection.setSelection(localEditable, localEditable.length());
    // paramLong, the adapter's item id, is used as the row id; paramInt indexes items. Delete and
    // edit rely on both.
    this.activity.selectedIndex = ((int)paramLong);
    this.activity.backgroundIndex = paramInt;
  }

  final ChecklistActivity activity;
}
