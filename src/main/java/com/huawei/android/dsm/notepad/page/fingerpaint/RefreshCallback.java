/*
 * Calls the activity's newPage on every state change, ignoring the boolean it receives.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

final class RefreshCallback
  implements StateListener
{
  final FingerpaintActivity activity;

  RefreshCallback(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onStateChanged(boolean state)
  {
    activity.newPage();
  }
}
