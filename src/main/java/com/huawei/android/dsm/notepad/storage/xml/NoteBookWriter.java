/*
 * Serializes a note book as a book element whose children come in fixed order: one common_note, an
 * optional gps_address, then a label element for each label. Each map has its _ID key removed
 * before its attributes are written, so row ids never reach the file. Serializer errors of the
 * three caught kinds are logged and not rethrown.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class NoteBookWriter extends AbstractXmlWriter {
	private ContentValues bookValues;
	private ContentValues commonNoteValues;
	private ContentValues gpsValues;
	private List labels;

	public NoteBookWriter(String xmlFilePath, ContentValues book,
			ContentValues commonNote, ContentValues gps, List labels) {
		mXmlFilePath = xmlFilePath;
		bookValues = book;
		commonNoteValues = commonNote;
		gpsValues = gps;
		this.labels = labels;
	}

	@Override
	protected final void writeObj() {
		try {
			mXmlSerializer.startTag(null, "book");
			bookValues.remove(BaseColumns._ID);
			writeAttrs(bookValues);
			
			// The common note is always written, so commonNoteValues must be non-null; a null map
			// throws an exception that none of the catches handle.
			mXmlSerializer.startTag(null, "common_note");
			commonNoteValues.remove(BaseColumns._ID);
			writeAttrs(commonNoteValues);
			mXmlSerializer.endTag(null, "common_note");
			
			// Unlike the note, the gps map may be null, and then no gps_address element is
			// written.
			if (gpsValues != null) {
				mXmlSerializer.startTag(null, "gps_address");
				gpsValues.remove(BaseColumns._ID);
				writeAttrs(gpsValues);
				mXmlSerializer.endTag(null, "gps_address");
			}
			
			// Labels must be a non-null list of ContentValues; an empty list adds no label
			// elements.
			Iterator j = labels.iterator();
			while (j.hasNext()) {
				ContentValues v = (ContentValues) j.next();
				mXmlSerializer.startTag(null, "label");
				v.remove(BaseColumns._ID);
				writeAttrs(v);
				mXmlSerializer.endTag(null, "label");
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
