/*
 * Saves the completion flag chosen in the radio group to the book record when it differs from the
 * cached copy, then re-reads that copy. It then resets the radio group and shows mCompleteIV only
 * for flag value 4. CompleteRadioListener sets mFlagComplete beforehand.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.ContentValues;
import android.view.View;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

final class CompleteFlagSaveClickListener implements View.OnClickListener{
	
	final WebViewActivity activity;
	
	CompleteFlagSaveClickListener(WebViewActivity act) {
		activity = act;
	}
	
	@Override
	public final void onClick(View v) {
        // Writes when there is no cached record or the stored completeFlag differs; e.g. cached 5
        // with chosen 4 triggers an update, while chosen 5 skips it.
        if(null == activity.oldNoteBook || activity.mFlagComplete.intValue() != activity.oldNoteBook.getAsInteger("completeFlag").intValue()){
        	ContentValues values = new ContentValues();
        	values.put("completeFlag", activity.mFlagComplete);
        	BookDbHelper.updateBookWithSyncInfo(values, activity.mBookId, activity.mContentResolver, null);
        	// Re-reads the book so the next comparison uses the value just stored.
        	activity.oldNoteBook = BookDbHelper.queryBookById((long)activity.mBookId, activity.mContentResolver);
        }
        activity.mCompleteRG.clearCheck();
        if (4 == activity.mFlagComplete.intValue()) {
        	activity.mCompleteIV.setVisibility(View.VISIBLE);
        } else {
        	activity.mCompleteIV.setVisibility(View.GONE);
        }
	}
}
