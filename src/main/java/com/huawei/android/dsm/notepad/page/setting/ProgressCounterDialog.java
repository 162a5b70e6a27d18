/*
 * A progress dialog that counts completed items against a maximum. While the count is 0 it shows
 * the doneFormatId text; after that it shows progressFormatId formatted with count and max. Each
 * increment() raises the count and refreshes the text, and the first increment past max dismisses
 * the dialog. For example, with max 3, increments 1 to 3 update the text and the fourth dismisses
 * it. setMax takes effect at the next increment, and touches outside the dialog do not cancel it.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

final class ProgressCounterDialog extends ProgressDialog
{
  private int progress;
  private Context context;
  private int max;
  private int progressFormatId;
  private int doneFormatId;

  public ProgressCounterDialog(Context context, int max, int progressFormatId, int doneFormatId, DialogInterface.OnCancelListener listener)
  {
    super(context);
    this.context = context;
    this.max = max;
    this.progressFormatId = progressFormatId;
    this.doneFormatId = doneFormatId;
    updateMessage();
    setOnCancelListener(listener);
    setCanceledOnTouchOutside(false);
  }

  private void updateMessage()
  {
    if (this.progress == 0)
    {
      setMessage(this.context.getString(this.doneFormatId));
      return;
    }
    setMessage(this.context.getString(this.progressFormatId, new Object[] { Integer.valueOf(this.progress), Integer.valueOf(this.max) }));
  }

  public final void increment()
  {
    this.progress = (1 + this.progress);
    if (this.progress <= this.max)
    {
      updateMessage();
      return;
    }
    dismiss();
  }

  public final void setMax(int max)
  {
    this.max = max;
  }
}
