/*
 * Reads and updates rows of the provider's records table through a ContentResolver. One method
 * updates a single row by its _id; the other reads every row into a RecordInfo list, taking name,
 * path, recordDate and timeLength as strings. Both log exceptions instead of throwing.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.android.dsm.notepad.page.common.bean.RecordInfo;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.List;

public final class RecordUpdater
{
	/**
	 * Returns the number of rows the provider reports as updated for this _id, or -1 if the update
	 * throws. A null id becomes the string "null" in the selection and matches no row.
	 */
	public static int updateRecord(ContentValues values, Integer id, ContentResolver resolver)
	{
		int i = -1;
		String[] selectionArgs = { String.valueOf(id) };
		try {
			Uri uri = ProviderUris.recordsUri;
			return resolver.update(uri, values, "_id = ? ", selectionArgs);
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
		return i;
	}

	/**
	 * Returns one RecordInfo per row in provider order. The list is empty when there are no rows,
	 * the cursor is null or the query fails partway; in that last case, records already read are
	 * kept.
	 */
	public static List queryRecords(ContentResolver resolver)
	{
		Cursor cursor = null;
		ArrayList list = new ArrayList();
		try
		{
			cursor = resolver.query(ProviderUris.recordsUri, null, null, null, null);
			if (cursor != null)
			{
				boolean hasRows = cursor.moveToFirst();
				if (hasRows)
					do
					{
						RecordInfo record = new RecordInfo();
						Integer index = cursor.getInt(cursor.getColumnIndex("_id"));
						record.setId(index.intValue());
						String columnText = cursor.getString(cursor.getColumnIndex("name"));
						record.setName(columnText);
						columnText = cursor.getString(cursor.getColumnIndex("path"));
						record.setPath(columnText);
						columnText = cursor.getString(cursor.getColumnIndex("recordDate"));
						record.setRecordDate(columnText);
						columnText = cursor.getString(cursor.getColumnIndex("timeLength"));
						record.setTimeLength(columnText);
						list.add(record);
					}
					while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			NotepadLogger.logException(null, e);
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return list;
	}
}
