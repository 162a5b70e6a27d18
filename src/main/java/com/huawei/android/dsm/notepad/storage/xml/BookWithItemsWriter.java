/*
 * Serializes a book as one book element with children: an item element for each item, then a label
 * element for each label. Every ContentValues written loses its _ID key first, so row ids stay out
 * of the file, and the caller's maps change as well. Serializer failures of the three caught kinds
 * are logged and not rethrown.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class BookWithItemsWriter extends AbstractXmlWriter {
	private ContentValues bookValues;
	private List items;
	private List labels;

	public BookWithItemsWriter(String xmlFilePath, ContentValues book,
			List items, List labels) {
		mXmlFilePath = xmlFilePath;
		bookValues = book;
		this.items = items;
		this.labels = labels;
	}

	@Override
	protected final void writeObj() {
		try {
			mXmlSerializer.startTag(null, "book");
			bookValues.remove(BaseColumns._ID);
			writeAttrs(bookValues);
			
			// Items must be a non-null list holding only ContentValues; an empty list writes no
			// item elements.
			Iterator i = items.iterator();
			while (i.hasNext()) {
				ContentValues v = (ContentValues) i.next();
				mXmlSerializer.startTag(null, "item");
				v.remove(BaseColumns._ID);
				writeAttrs(v);
				mXmlSerializer.endTag(null, "item");
			}
			
			// Labels are written after all items, so inside the book every item element comes
			// before any label element.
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
