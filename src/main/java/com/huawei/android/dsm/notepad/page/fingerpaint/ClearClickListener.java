/*
 * On click, deletes the current selection through the activity's draw manager, passes the notebook
 * id to NotepadUtils.markNoteDirty, and invalidates the page view so it redraws.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class ClearClickListener
  implements View.OnClickListener
{
  final FingerpaintActivity activity;

  ClearClickListener(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.drawManager.deleteSelection();
    NotepadUtils.markNoteDirty(activity.notebookId, activity.getContentResolver());
    activity.pageView.invalidate();
  }
}
