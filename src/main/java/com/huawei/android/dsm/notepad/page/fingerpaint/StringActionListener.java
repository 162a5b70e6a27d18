/*
 * Passes its two stored strings unchanged, with the activity, to NotepadUtils.openLocationInMap on
 * each click; unlike LocationClickListener, it does no number conversion.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class StringActionListener
  implements View.OnClickListener
{
  final FingerpaintActivity activity;
  private final String firstValue;
  private final String secondValue;

  StringActionListener(FingerpaintActivity activity, String firstValue, String secondValue)
  {
    this.activity = activity;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }

  @Override
  public final void onClick(View view)
  {
    NotepadUtils.openLocationInMap(this.firstValue, this.secondValue, this.activity);
  }
}
