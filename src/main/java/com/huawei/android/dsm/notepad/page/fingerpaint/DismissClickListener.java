/*
 * Closes the activity's page background dialog when the view it is attached to is clicked.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class DismissClickListener
  implements View.OnClickListener
{
  final FingerpaintActivity activity;

  DismissClickListener(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.setPageBgDialog.dismiss();
  }
}
