/*
 * Background thread started by SyncReceiver. It queries the type-seven books through the
 * activity's ContentResolver and saves each book's note resources, keeping that database and file
 * work off the receiver's thread.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.huawei.android.dsm.notepad.storage.NoteStorageHelper;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

import java.util.List;

/**
 * Thread for content reload in SyncReceiver.
 */
final class ContentReloadThread extends Thread {
	final SyncReceiver receiver;

	ContentReloadThread(final SyncReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		ContentResolver cr = receiver.activity.getContentResolver();
		List<ContentValues> books = BookDbHelper.queryTypeSevenBooks(cr);
		// An empty query result makes this loop do nothing.
		for (ContentValues book : books) {
			NoteStorageHelper.saveNoteResources(book, cr);
		}
	}
}
