package com.huawei.android.dsm.notepad.storage.xml;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Parses a book XML file. The column names of the notepad tables are cached
 * so that parsed values can be limited to the existing columns.
 */
public final class ColumnNameCache extends XmlFileParser {
	/**
	 * These sets are static, so every instance shares them, and each is filled on first use. Null
	 * means not queried yet or the query failed, and a failed query is retried on the next call.
	 */
	static Set bookColumns;
	static Set noteColumns;
	static Set pageColumns;
	static Set labelColumns;
	static Set gpsColumns;
	static Set itemColumns;
	
	/**
	 * Static, so one value is shared by every instance.
	 */
	static long timestamp;
	
	String key;
	ContentResolver resolver;
	StringBuffer buffer;
	
	public ColumnNameCache(final String key, final String xmlPath,
			final ContentResolver resolver) {
		mXmlFilePath = xmlPath;
		this.resolver = resolver;
		mXmlHandler = new BookXmlHandler(this, (byte) 0);
		this.key = key;
		buffer = new StringBuffer();
	}
	
	public static long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * Removes every value whose key is not in the given columns. Nothing is
	 * removed when the columns are null or empty.
	 */
	static ContentValues retainColumns(final ContentValues values,
			final Set columns) {
		if (columns != null && !columns.isEmpty()) {
			ArrayList keys = new ArrayList();
			Iterator i = values.valueSet().iterator();
			while (i.hasNext()) {
				keys.add(((Map.Entry) i.next()).getKey());
			}
			
			Iterator j = keys.iterator();
			while (j.hasNext()) {
				String column = (String) j.next();
				if (!columns.contains(column)) {
					values.remove(column);
				}
			}
		}
		
		return values;
	}
	
	/**
	 * Returns the cached column names for the given table type, querying
	 * them on first use. The types are the element codes of BookXmlHandler:
	 * 1 book, 2 item, 3 page, 4 common_note, 6 gps_address, 8 label.
	 */
	static Set getColumnNames(final int type, final ContentResolver resolver) {
		Set columns;
		switch (type) {
		case 1:
			if (bookColumns == null) {
				bookColumns = queryColumnNames(ProviderUris.bookUri, resolver);
			}
			columns = bookColumns;
			break;
		case 2:
			if (itemColumns == null) {
				itemColumns = queryColumnNames(ProviderUris.itemUri, resolver);
			}
			columns = itemColumns;
			break;
		case 3:
			if (pageColumns == null) {
				pageColumns = queryColumnNames(ProviderUris.pageUri, resolver);
			}
			columns = pageColumns;
			break;
		case 4:
			if (noteColumns == null) {
				noteColumns = queryColumnNames(ProviderUris.commonNoteUri, resolver);
			}
			columns = noteColumns;
			break;
		case 6:
			if (gpsColumns == null) {
				gpsColumns = queryColumnNames(ProviderUris.gpsAddressUri, resolver);
			}
			columns = gpsColumns;
			break;
		case 8:
			if (labelColumns == null) {
				labelColumns = queryColumnNames(ProviderUris.labelUri, resolver);
			}
			columns = labelColumns;
			break;
		default:
			columns = null;
			break;
		}
		
		return columns;
	}
	
	/**
	 * The null projection makes the cursor report every column of the table. Returns null when the
	 * cursor is null or the query throws. The cursor is closed on every path.
	 */
	static Set queryColumnNames(final Uri uri,
			final ContentResolver resolver) {
		Cursor cursor = null;
		try {
			cursor = resolver.query(uri, null, null, null, null);
			
			if (cursor != null) {
				final int COLUMN_COUNT = cursor.getColumnCount();
				Set set = new HashSet();
				for (int i = 0; i < COLUMN_COUNT; i++) {
					set.add(cursor.getColumnName(i));
				}
				return set;
			}
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return null;
	}
	
	public static void setTimestamp(final long time) {
		timestamp = time;
	}

}
