package com.huawei.android.dsm.notepad.page.checklist;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;


/**
 * Applies the color picked at the clicked position and stores that position as the book's
 * background_color.
 */
final class BackgroundColorItemClickListener
    implements AdapterView.OnItemClickListener
{
  BackgroundColorItemClickListener(ChecklistActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // position indexes backgroundResIds, iconResIds, colorResIds and COLOR_PAIRS, so each must
    // have an entry for every picker position. The stored value is later used as an index into
    // ChecklistViewActivity's nine-entry arrays.
    this.activity.topBar.setBackgroundDrawable(this.activity.getResources().getDrawable(this.activity.backgroundResIds[position].intValue()));
    this.activity.backgroundButton.setBackgroundDrawable(this.activity.getResources().getDrawable(this.activity.iconResIds[position].intValue()));
    this.activity.checklistView.setBackgroundColor(this.activity.getResources().getColor(this.activity.colorResIds[position].intValue()));
    // Each COLOR_PAIRS row holds the header color first and the list color second.
    this.activity.headerView.setBackgroundColor(Color.parseColor(ChecklistActivity.COLOR_PAIRS[position][0]));
    this.activity.listView.setBackgroundColor(Color.parseColor(ChecklistActivity.COLOR_PAIRS[position][1]));
    // The book is re-read so the full row is written back. If the book is missing, only the screen
    // changes.
    ContentValues book = BookDbHelper.queryBookById(this.activity.notebookId, this.activity.getContentResolver());
    if (book != null)
    {
      book.put("background_color", Integer.valueOf(position));
      BookDbHelper.updateBookWithSyncInfo(book, this.activity.notebookId, this.activity.contentResolver, null);
    }
    NotepadUtils.refreshDetailWidget(this.activity.self);
    this.dialog.dismiss();
  }

  private final Dialog dialog;
  final ChecklistActivity activity;
}
