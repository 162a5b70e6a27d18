/*
 * Posts message 1 to the activity's handler each time the timer fires, so the countdown tick runs
 * on the handler's thread rather than on the timer thread.
 */
package com.huawei.android.dsm.notepad.account.login;

import java.util.TimerTask;

final class VerifyPhoneCountdownTask extends TimerTask
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneCountdownTask(VerifyPhoneNumberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.handler.sendEmptyMessage(1);
  }
}
