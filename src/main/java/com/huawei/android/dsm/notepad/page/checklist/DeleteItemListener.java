package com.huawei.android.dsm.notepad.page.checklist;

import android.view.View;

import com.huawei.android.dsm.notepad.storage.notedatabase.ChecklistDao;
import com.huawei.android.dsm.notepad.util.ActivityUtil;

/**
 * Deletes the item chosen in ItemClickListener.
 */
final class DeleteItemListener
    implements View.OnClickListener
{
  DeleteItemListener(ChecklistActivity paramChecklistActivity)
  {
    this.activity = paramChecklistActivity;
  }

  public final void onClick(View paramView)
  {
    // The row is deleted by id, and the list entry is removed by position. Both values were set
    // together by ItemClickListener.
    ChecklistDao.deleteItem(this.activity.selectedIndex, this.activity.contentResolver);
    ActivityUtil.notifyDataChanged(this.activity.self);
    this.activity.addItemDialog.dismiss();
    this.activity.items.remove(this.activity.backgroundIndex);
    this.activity.adapter.notifyDataSetChanged();
  }

  final ChecklistActivity activity;
}
