package com.huawei.android.dsm.notepad.page.checklist;

import android.view.View;

/**
 * Forwards toolbar clicks to ChecklistActivity.showNewItemDialog.
 */
final class ToolbarClickListener
    implements View.OnClickListener
{
  ToolbarClickListener(ChecklistActivity paramChecklistActivity)
  {
    this.activity = paramChecklistActivity;
  }

  public final void onClick(View paramView)
  {
    ChecklistActivity.showNewItemDialog(this.activity);
  }

  final ChecklistActivity activity;
}
