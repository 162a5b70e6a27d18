/*
 * Click handler that closes the archiver's result dialog. The null and isShowing checks make a
 * click before the dialog exists, or after it closes, do nothing.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

final class DismissDialogListener
implements View.OnClickListener
{
  final NoteArchiver outer;

  DismissDialogListener(NoteArchiver archiver)
  {
    this.outer = archiver;
  }

  @Override
  public final void onClick(View view)
  {
    if ((this.outer.dialog != null) && (this.outer.dialog.isShowing()))
      this.outer.dialog.dismiss();
  }
}
