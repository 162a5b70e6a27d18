/*
 * Lets a toolbar button open the new-item dialog; the stored activity is the only state and is
 * passed to the static method.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.view.View;

/**
 * Forwards toolbar clicks to ChecklistActivity.showNewItemDialog.
 */
final class ToolbarClickListener
    implements View.OnClickListener
{
  ToolbarClickListener(ChecklistActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    ChecklistActivity.showNewItemDialog(this.activity);
  }

  final ChecklistActivity activity;
}
