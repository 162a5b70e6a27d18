/*
 * Serializes one book record as a single book element whose values become its attributes, with no
 * child elements; writeObj writes it through mXmlSerializer.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;

/**
 * Writes a book element with its attributes only.
 */
public final class BookOnlyWriter extends AbstractXmlWriter {
	private ContentValues bookValues;
	
	public BookOnlyWriter(String xmlPath, ContentValues bookValues) {
		mXmlFilePath = xmlPath;
		this.bookValues = bookValues;
	}

	@Override
	protected final void writeObj() {
		try {
			mXmlSerializer.startTag(null, "book");
			// The row id is removed before writeAttrs runs, so it never appears among the
			// attributes; this also changes the caller's ContentValues.
			bookValues.remove(BaseColumns._ID);
			writeAttrs(bookValues);

			mXmlSerializer.endTag(null, "book");
		} catch (IllegalArgumentException e) {
			NotepadLogger.logException(null, e);
		} catch (IllegalStateException e) {
			NotepadLogger.logException(null, e);
		} catch (IOException e) {
			NotepadLogger.logException(null, e);
		}
	}
}
