/*
 * Serializes a paged book as one book element whose children come in fixed order: a page element
 * for each page, an optional gps_address, then a label element for each label. Each map loses its
 * _ID key before its attributes are written, which changes the caller's maps as well. Serializer
 * errors of the three caught kinds are logged and not rethrown.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class PagedBookWriter extends AbstractXmlWriter {
	private ContentValues bookValues;
	private List pages;
	private ContentValues gpsValues;
	private List labels;

	public PagedBookWriter(String xmlFilePath, ContentValues book,
			List pages, ContentValues gps, List labels) {
		mXmlFilePath = xmlFilePath;
		bookValues = book;
		this.pages = pages;
		gpsValues = gps;
		this.labels = labels;
	}

	@Override
	protected final void writeObj() {
		try {
			mXmlSerializer.startTag(null, "book");
			bookValues.remove(BaseColumns._ID);
			writeAttrs(bookValues);

			// Pages are written in list order; the list must be non-null and hold only
			// ContentValues, and an empty list writes no page elements.
			Iterator i = pages.iterator();
			while (i.hasNext()) {
				ContentValues v = (ContentValues) i.next();
				mXmlSerializer.startTag(null, "page");
				v.remove(BaseColumns._ID);
				writeAttrs(v);
				mXmlSerializer.endTag(null, "page");
			}
			
			// A null gps map is allowed and just leaves out the gps_address element.
			if (gpsValues != null) {
				mXmlSerializer.startTag(null, "gps_address");
				gpsValues.remove(BaseColumns._ID);
				writeAttrs(gpsValues);
				mXmlSerializer.endTag(null, "gps_address");
			}
			
			// Labels come last; an empty list adds none, and a null list throws.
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
