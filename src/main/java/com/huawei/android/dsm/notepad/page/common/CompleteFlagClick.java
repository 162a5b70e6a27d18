/*
 * Saves the completion flag chosen through the radio group to the note and shows or hides the
 * completion icon to match.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

final class CompleteFlagClick implements View.OnClickListener {
	final CommonViewActivity activity;

	CompleteFlagClick(CommonViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ContentResolver contentResolver = activity.mContentResolver;
		// The note is written only when no cached copy exists or its stored completeFlag differs;
		// the cache is reloaded after each write so the next click compares against saved values.
		if (activity.oldNoteBook == null
				|| (activity.mFlagComplete.intValue() != activity.oldNoteBook
						.getAsInteger("completeFlag").intValue())) {
			// 设置ContentValues
			ContentValues values = new ContentValues();
			values.put("completeFlag", activity.mFlagComplete);
			BookDbHelper.updateBookWithSyncInfo(values, activity.mBookId,
					contentResolver, null);
			// oldNoteBook为记事本原来的内容
			activity.oldNoteBook = BookDbHelper.queryBookById(activity.mBookId, contentResolver);
		}
		// Clearing the group does not reset mFlagComplete, because the cleared id matches no case
		// in CompleteCheckListener.
		activity.mCompleteRG.clearCheck();
		// 4 means complete and shows the icon; 5 or any other value hides it.
		if (4 == activity.mFlagComplete.intValue()) {
			activity.mCompleteIV.setVisibility(View.VISIBLE);
		} else {
			activity.mCompleteIV.setVisibility(View.GONE);
		}
	}

}
