/*
 * Forwards every click on the view it is attached to to FingerpaintActivity.showActions, passing
 * the activity it was built with.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

final class ActionClickListener
  implements View.OnClickListener
{
  final FingerpaintActivity activity;

  ActionClickListener(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    FingerpaintActivity.showActions(activity);
  }
}
