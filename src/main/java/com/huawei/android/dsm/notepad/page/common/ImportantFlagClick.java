/*
 * Saves the importance level held in mFlagImportant to the note's importantFlag column.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

final class ImportantFlagClick implements View.OnClickListener {
	final CommonViewActivity activity;

	ImportantFlagClick(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ContentResolver contentResolver = activity.mContentResolver;
		// The note is written only when there is no cached copy or its importantFlag differs;
		// oldNoteBook is then reloaded so the next click compares against the saved value.
		if (activity.oldNoteBook == null
				|| (activity.mFlagImportant.intValue() != activity.oldNoteBook
						.getAsInteger("importantFlag").intValue())) {
			// 设置ContentValues
			ContentValues values = new ContentValues();
			values.put("importantFlag",
					activity.mFlagImportant);
			BookDbHelper.updateBookWithSyncInfo(values, activity.mBookId,
					contentResolver, null);
			// oldNoteBook为记事本原来的内容
			activity.oldNoteBook = BookDbHelper.queryBookById(activity.mBookId, contentResolver);
		}
	}
}
