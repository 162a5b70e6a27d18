/*
 * Saves the notebook's edited subject on click by comparing the text field's current text with the
 * subject given at construction. Only when they differ is a ContentValues with key subject written
 * through BookDbHelper.updateBookWithSyncInfo for the activity's notebook id, and the detail
 * widget is then refreshed.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class SubjectSaveClickListener
  implements View.OnClickListener
{
  final FingerpaintActivity activity;
  private final EditText textField;
  private final String originalSubject;

  SubjectSaveClickListener(FingerpaintActivity activity, EditText textField, String subject)
  {
    this.activity = activity;
    this.textField = textField;
    this.originalSubject = subject;
  }

  @Override
  public final void onClick(View view)
  {
    String subject = textField.getText().toString();
    // An unchanged subject causes no database write and no widget refresh.
    if (!subject.equals(originalSubject))
    {
      ContentValues values = new ContentValues();
      values.put("subject", subject);
      BookDbHelper.updateBookWithSyncInfo(values, activity.notebookId, activity.getContentResolver(), null);
      NotepadUtils.refreshDetailWidget(activity);
    }
  }
}
