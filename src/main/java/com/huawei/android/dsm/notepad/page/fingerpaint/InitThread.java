/*
 * Once started, runs FingerpaintActivity.createPage for its activity on its own thread.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

final class InitThread extends Thread
{
  final FingerpaintActivity activity;

  InitThread(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    FingerpaintActivity.createPage(activity);
  }
}
