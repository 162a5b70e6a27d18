/*
 * Serializes a calendar book as a book element with an optional calendargps child that holds its
 * location values. The _ID key is removed from each map before its attributes are written, which
 * also changes the caller's maps.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;

public final class CalendarBookWriter extends AbstractXmlWriter {
	private ContentValues bookValues;
	private ContentValues gpsValues;

	public CalendarBookWriter(String xmlFilePath, ContentValues book, ContentValues gps) {
		mXmlFilePath = xmlFilePath;
		bookValues = book;
		gpsValues = gps;
	}

	@Override
	protected final void writeObj() {
		try {
			mXmlSerializer.startTag(null, "book");
			bookValues.remove(BaseColumns._ID);
			writeAttrs(bookValues);
			
			// A null gps map writes no calendargps element, but the book values must not be null,
			// because a NullPointerException is not among the caught exceptions.
			if (gpsValues != null) {
				mXmlSerializer.startTag(null, "calendargps");
				gpsValues.remove(BaseColumns._ID);
				writeAttrs(gpsValues);
				mXmlSerializer.endTag(null, "calendargps");
			}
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
