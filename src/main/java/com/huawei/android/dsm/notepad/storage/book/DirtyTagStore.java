/*
 * Keeps note labels (tags) in the content provider across three related tables: label rows,
 * label_book rows that link a label to a book, and sync_info rows whose type 3 and ref_id point at
 * a label. Writers first look a label up by name and type and reuse its id, or insert a new label;
 * they then add the link. For label type 0 they also create the sync_info row, and they finish by
 * calling SyncInfoDao.updateSyncInfo on the book. Readers either query the label table directly or
 * send hand-written SQL through rawSqlUri. Each method catches and logs its own exceptions and
 * returns -1, 0, null or an empty collection instead of throwing.
 */
package com.huawei.android.dsm.notepad.storage.book;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.resource.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DirtyTagStore {
	/**
	 * Returns the id of the label named by values' label_name, or -1 when values is null, the name
	 * is empty or the insert gives no uri. An existing label of the same name and type is reused
	 * and only linked to the book; otherwise the whole values set is inserted as a new label. A
	 * failure while linking is logged but does not change the returned id.
	 */
	public static long saveLabel(ContentResolver resolver, int labelType, long bookId, ContentValues values)
	{
		if (values == null)
			return -1L;
		String labelName = values.getAsString("label_name");
		if (TextUtils.isEmpty(labelName))
			return -1L;
		long labelId;
		// labelExists and queryLabelId each run the same lookup, so an existing label costs two
		// queries.
		if (labelExists(labelName, labelType, resolver)) {
			labelId = queryLabelId(labelName, labelType, resolver);
			if (-1L != labelId)
				try {
					LabelBookDbHelper.insertLabelBook(resolver, bookId, labelId, labelType);
					SyncInfoDao.updateSyncInfo(bookId, 1, null, resolver);
				} catch (Exception e) {
					NotepadLogger.logException(null, e);
				}
		} else {
			Uri uri = null;
			try {
				uri = resolver.insert(ProviderUris.labelUri, values);
			} catch (Exception e) {
				NotepadLogger.logException("DB Insert", e);
			}
			if (uri != null)
				try {
					LabelBookDbHelper.insertLabelBook(resolver, bookId, ContentUris.parseId(uri), labelType);
					// Only type-0 labels get a sync_info row (type 3, ref_id = new label id);
					// other types are linked without one.
					if (labelType == 0)
						SyncInfoDao.insertSyncInfo(ContentUris.parseId(uri), 3, (ContentValues)null, resolver);
					SyncInfoDao.updateSyncInfo(bookId, 1, null, resolver);
				} catch (Exception e) {
					NotepadLogger.logException(null, e);
				}
			labelId = (uri != null) ? ContentUris.parseId(uri) : -1L;
		}
		return labelId;
	}
	/**
	 * Inserts a label and a type-3 sync_info row for it, returning the new label id, or -1 for
	 * null values, an empty label_name or a failed insert. The id is set before the sync insert,
	 * so if that step throws, the label id is still returned.
	 */
	public static long insertTag(ContentResolver resolver, ContentValues labelValues, ContentValues syncValues)
	{
		long labelId = -1;
		if (labelValues == null)
			return labelId;
		if (TextUtils.isEmpty(labelValues.getAsString("label_name")))
			return labelId;
		try
		{
			Uri uri = resolver.insert(ProviderUris.labelUri, labelValues);
			labelId = -1;
			if (uri != null)
			{
				long insertedId = ContentUris.parseId(uri);
				labelId = insertedId;
				if (syncValues != null)
				{
					// Writes the new id into the caller's syncValues as ref_id, so the caller's
					// object is changed and the sync row points at this label.
					Long refId = Long.valueOf(insertedId);
					syncValues.put("ref_id", refId);
				}
				SyncInfoDao.insertSyncInfo(labelId, 3, syncValues, resolver);
			}
			return labelId;
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
		return labelId;
	}
	/**
	 * Returns the _id of the first label matching both name and type. It returns -1 when none
	 * match, when the cursor is null or when the query throws, and labelExists reads that -1 as
	 * absent.
	 */
	private static long queryLabelId(String labelName, int labelType, ContentResolver resolver)
	{
		Cursor cursor = null;
		try {
			String[] projection = { "_id" };
			StringBuilder selectionBuilder = new StringBuilder("label_name = ? and label_type = ?");
			String selection = selectionBuilder.toString();
			int type = labelType;
			String[] selectionArgs = {labelName, Integer.toString(type)};
			long labelId = -1L;
			cursor = resolver.query(ProviderUris.labelUri, 
				projection, selection, selectionArgs, null);
			labelId = -1L;
			if (cursor != null) {
				boolean hasRows = cursor.moveToFirst();
				labelId = -1L;
				if (hasRows)
					labelId = cursor.getLong(0);
			}
			return labelId;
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
		return -1L;
	}
	/**
	 * Finds the type-0 label whose type-3 sync_info row has this guid. Returns the merged row
	 * built by cursorToValues, or null when nothing matches or the query fails.
	 */
	public static ContentValues queryTagByGuid(ContentResolver resolver, String guid)
	{
		Cursor cursor = null;
		ContentValues values = null;
		try {
			// With rawSqlUri the SQL text goes in the selection slot. The aliases label_id and
			// sync_info_id keep the two _id columns apart, because cursorToValues reads those
			// aliases.
			cursor = resolver.query(ProviderUris.rawSqlUri, 
				null, 
				"select label._id as label_id, sync_info._id as sync_info_id, * from label join sync_info on sync_info.ref_id = label._id where sync_info.type = ?  and sync_info.guid = ? and label.label_type = ?", 
				new String[] { Integer.toString(3), guid, Integer.toString(0) }, null);
			values = null;
			if (cursor != null)
			{
				boolean hasRows = cursor.moveToFirst();
				values = null;
				if (hasRows)
					do
					{
						// Each row overwrites values, so if several rows match, the last one is
						// returned.
						values = cursorToValues(cursor);
					}
					while (cursor.moveToNext());
			}
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
		finally {
			if (cursor != null)
				cursor.close();
		}
		return values;
	}

	/**
	 * Requires a cursor that carries the label_id and sync_info_id aliases plus the label and
	 * sync_info columns, as the joins in this class produce. dirty and active become true only for
	 * the stored value 1; for example, a stored 2 gives false.
	 */
	private static ContentValues cursorToValues(Cursor cursor)
	{
		ContentValues values = new ContentValues();
		// The label's id is stored as _id, taken from the label_id alias rather than from either
		// table's own _id column.
		values.put("_id", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("label_id"))));
		values.put("label_type", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("label_type"))));
		values.put("label_name", cursor.getString(cursor.getColumnIndex("label_name")));
		values.put("sync_info_id", Long.valueOf(cursor.getLong(cursor.getColumnIndex("sync_info_id"))));
		values.put("type", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("type"))));
		values.put("ref_id", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("ref_id"))));
		values.put("guid", cursor.getString(cursor.getColumnIndex("guid")));
		values.put("usn", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("usn"))));
		values.put("md5", cursor.getString(cursor.getColumnIndex("md5")));
		boolean columnFlag = cursor.getInt(cursor.getColumnIndex("dirty")) == 1;
		values.put("dirty", Boolean.valueOf(columnFlag));
		columnFlag = cursor.getInt(cursor.getColumnIndex("active")) == 1;
		values.put("active", Boolean.valueOf(columnFlag));
		return values;
	}

	/**
	 * Returns the names of all type-0 labels in the order the provider yields them. The list is
	 * empty when there are none or the query fails.
	 */
	public static List getAllTags(ContentResolver resolver)
	{
		ArrayList list = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = resolver.query(ProviderUris.labelUri, new String[] { "label_name" }, "label_type = ? ", new String[] { String.valueOf(0) }, null);
			if (cursor != null)
			{
				boolean hasRows = cursor.moveToFirst();
				if (hasRows)
					do
					{
						list.add(cursor.getString(0));
					}
					while (cursor.moveToNext());
			}
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * Returns the names of type-0 labels linked to bookId. The type is tested on the label_book
	 * row, not on the label.
	 */
	public static List getNoteTags(ContentResolver resolver, int bookId)
	{
		ArrayList list = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = resolver.query(ProviderUris.rawSqlUri, 
				null, 
				"select label_name from label join label_book on label_book.label_id = label._id where book_id = ? and label_book.label_type = ? ", 
				new String[] { Integer.toString(bookId), Integer.toString(0) }, null);
			if (cursor != null)
			{
				boolean hasRows = cursor.moveToFirst();
				if (hasRows)
					do
					{
						list.add(cursor.getString(0));
					}
					while (cursor.moveToNext());
			}
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * Links each name to bookId, reusing an existing label of that type or inserting a new one.
	 * After the loop it updates the book's sync info once. A null list does nothing, not even the
	 * sync update. An exception stops the remaining names and skips the sync update. A name
	 * repeated in the list reuses the label created by its first occurrence.
	 */
	private static void insertLabels(long bookId, List labelNames, int labelType, ContentResolver resolver)
	{
		if (labelNames == null)
			return;
		try {
			Uri uri = null;
			Iterator<String> iterator = labelNames.iterator();
			while (iterator.hasNext()) {
				String labelName = iterator.next();
				if (labelExists(labelName, labelType, resolver))
					LabelBookDbHelper.insertLabelBook(resolver, bookId, queryLabelId(labelName, labelType, resolver), labelType);
				else {
					ContentValues values = new ContentValues();
					Integer type = Integer.valueOf(labelType);
					values.put("label_type", type);
					values.put("label_name", labelName);
					uri = resolver.insert(ProviderUris.labelUri, values);
					if (uri != null) {
						LabelBookDbHelper.insertLabelBook(resolver, bookId, ContentUris.parseId(uri), labelType);
						// As in saveLabel, only type-0 labels receive a type-3 sync_info row.
						if (labelType == 0)
							SyncInfoDao.insertSyncInfo(ContentUris.parseId(uri), 3, (ContentValues)null, resolver);
					}
				}
			}
			SyncInfoDao.updateSyncInfo(bookId, 1, null, resolver);
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
	}

	/**
	 * Deletes, in order, the label row, every label_book link to it, and the sync_info row with id
	 * syncInfoId. A null syncInfoId throws only after the first two deletes have run, so the
	 * sync_info row remains and the exception is logged.
	 */
	public static void deleteTagAndSync(ContentResolver resolver, int labelId, Long syncInfoId)
	{
		try {
			String[] selectionArgs = { Integer.toString(labelId) };
			resolver.delete(ProviderUris.labelUri, "_id=?", selectionArgs);
			StringBuilder selectionBuilder = new StringBuilder("label_id=?");
			String selection = selectionBuilder.toString();
			selectionArgs = new String[] { Integer.toString(labelId) };
			resolver.delete(ProviderUris.labelBookUri, selection, selectionArgs);
			selectionBuilder = new StringBuilder("_id=?");
			selection = selectionBuilder.toString();
			selectionArgs = new String[] { Long.toString(syncInfoId.longValue()) };
			resolver.delete(ProviderUris.syncInfoUri, selection, selectionArgs);
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
	}

	/**
	 * Replaces the book's type-1 links with the given names. The int id is widened to long for the
	 * helpers. No sync_info rows are made because the type is not 0.
	 */
	public static void replaceLabelsByIntId(ContentResolver resolver, int bookId, List labelNames) {
		long id = bookId;
		try {
			LabelBookDbHelper.deleteByBookAndType(resolver, id, 1);
			insertLabels(id, labelNames, 1, resolver);
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
	}

	/**
	 * Removes every label_book row for the book, whatever its label type. The label rows
	 * themselves are kept.
	 */
	public static void clearForBook(ContentResolver resolver, long bookId)
	{
		StringBuilder selectionBuilder = new StringBuilder("book_id = ? ");
		String selection = selectionBuilder.toString();
		String[] selectionArgs = { String.valueOf(bookId) };
		try
		{
			Uri uri = ProviderUris.labelBookUri;
			resolver.delete(uri, selection, selectionArgs);
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
	}

	/**
	 * Replaces the book's type-0 links: old links are deleted first, then insertLabels relinks or
	 * creates each name and creates sync rows for new labels.
	 */
	public static void saveNoteTags(ContentResolver resolver, long bookId, List labelNames)
	{
		try {
			LabelBookDbHelper.deleteByBookAndType(resolver, bookId, 0);
			insertLabels(bookId, labelNames, 0, resolver);
		}
		catch (Exception e)
		{
			NotepadLogger.logException(null, e);
		}
	}

	/**
	 * Same join as queryTagByGuid but matched on label_name. Returns the last matching row's
	 * values or null.
	 */
	public static ContentValues queryTag(ContentResolver resolver, String labelName)
	{
		Cursor cursor = null;
		ContentValues values = null;
		try {
			cursor = resolver.query(ProviderUris.rawSqlUri, 
				null, 
				"select label._id as label_id, sync_info._id as sync_info_id, * from label join sync_info on sync_info.ref_id = label._id where sync_info.type = ? and label.label_name = ? and label.label_type = ?", 
				new String[] { Integer.toString(3), labelName, Integer.toString(0) }, null);
			values = null;
			if (cursor != null)
			{
				boolean hasRows = cursor.moveToFirst();
				values = null;
				if (hasRows)
					do
					{
						values = cursorToValues(cursor);
					}
					while (cursor.moveToNext());
			}
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
		finally {
			if (cursor != null)
				cursor.close();
		}
		return values;
	}

	/**
	 * Builds one Tag for each label linked to bookId that has a type-3 sync_info row; there is no
	 * filter on the dirty flag. guid and name are set only when non-empty. Here active is true for
	 * any non-zero value, unlike cursorToValues, so a stored 2 gives true.
	 */
	public static List listDirtyTags(ContentResolver resolver, int bookId)
	{
		Cursor cursor = null;
		ArrayList list = new ArrayList();
		try {
			cursor = resolver.query(ProviderUris.rawSqlUri, 
				null, 
				"select label_name , usn , active , guid from label join label_book , sync_info on label._id = ref_id and type = 3 and label._id = label_id where book_id = ? ", 
				new String[] { Integer.toString(bookId) }, null);
			if (cursor != null)
			{
				boolean hasRows = cursor.moveToFirst();
				if (hasRows)
					do
					{
						Tag tag = new Tag();
						String columnText = cursor.getString(cursor.getColumnIndex("guid"));
						if (!TextUtils.isEmpty(columnText)) {
							tag.setGuid(columnText);
						}
						columnText = cursor.getString(cursor.getColumnIndex("label_name"));
						if (!TextUtils.isEmpty(columnText)) {
							tag.setName(columnText);
						}
						Integer value = cursor.getInt(cursor.getColumnIndex("usn"));
						if (value != null) {
							tag.setUsn(value.intValue());
						}
						value = cursor.getInt(cursor.getColumnIndex("active"));
						if (value != null)
						{
							boolean active;
							if (value.intValue() != 0) {
								active = true;
								tag.setActive(active);
							}
							else
							{
								active = false;
								tag.setActive(active);
							}
						}
						list.add(tag);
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

	/**
	 * Returns one ContentValues for each label of any type linked to bookId. book_id is copied out
	 * under the key notebook_id, and _id is read by column name from the joined row.
	 */
	public static List getTags(ContentResolver resolver, long bookId)
	{
		Cursor cursor = null;
		ArrayList list = new ArrayList();
		try {
			cursor = resolver.query(ProviderUris.rawSqlUri, 
				null, 
				"select * from label join label_book on label_book.label_id = label._id where book_id = ? ", 
				new String[] { Long.toString(bookId) }, null);
			if (cursor != null)
			{
				boolean hasRows = cursor.moveToFirst();
				if (hasRows)
					do
					{
						ContentValues values = new ContentValues();
						values.put("_id", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
						values.put("notebook_id", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("book_id"))));
						values.put("label_type", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("label_type"))));
						values.put("label_name", cursor.getString(cursor.getColumnIndex("label_name")));
						list.add(values);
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

	/**
	 * Maps label id (as a String) to a Tag for each dirty type-3 sync_info row.
	 */
	public static Map getDirtyTags(ContentResolver resolver)
	{
		String[] selectionArgs = { Integer.toString(3), Integer.toString(1) };
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		Cursor cursor = null;
		try
		{
			/*
			 * 关键步骤:查询类型为3且数据为脏的sync_info记录。
			 */
			cursor = resolver.query(ProviderUris.rawSqlUri, 
				null, 
				"select label._id as label_id, sync_info._id as sync_info_id, * from sync_info left join label on sync_info.ref_id = label._id where sync_info.type = ? and sync_info.dirty = ?", 
				selectionArgs, null);
			if (cursor != null)
			{
				boolean hasRows = cursor.moveToFirst();
				if (hasRows)
					do
					{
						ContentValues values = cursorToValues(cursor);
						Tag tag = new Tag();
						String columnText = values.getAsString("guid");
						tag.setGuid(columnText);
						int usn = values.getAsInteger("usn").intValue();
						tag.setUsn(usn);
						boolean active = values.getAsBoolean("active").booleanValue();
						tag.setActive(active);
						String id = values.getAsString("_id");
						if (values.getAsString("label_name") != null)
						{
							columnText = values.getAsString("label_name");
							/*
							 * 标签最大字符长度为30
							 */
							if (columnText.length() > 30) {
								columnText = columnText.substring(0, 30);
							}
							tag.setName(columnText);
							// Rows that share a label id overwrite one another, so the map holds
							// at most one Tag per label.
							map.put(id, tag);
						}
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
		return map;
	}

	/**
	 * Same steps as saveNoteTags: delete the book's type-0 links, then relink the given names as
	 * type 0.
	 */
	public static void overwriteBookLabels(ContentResolver resolver, long bookId, List labelNames)
	{
		try {
			LabelBookDbHelper.deleteByBookAndType(resolver, bookId, 0);
			insertLabels(bookId, labelNames, 0, resolver);
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
	}

	/**
	 * Both value sets must hold an _id. The label row is updated first, then the sync_info row. A
	 * missing label _id throws before either update; a missing sync _id throws after the label
	 * update has been applied.
	 */
	public static void updateTagWithSync(ContentResolver resolver, ContentValues labelValues, ContentValues syncValues)
	{
		try {
			long rowId = labelValues.getAsLong("_id").longValue();
			StringBuilder selectionBuilder = new StringBuilder();
			String selection = "_id= ?";
			selection = selectionBuilder.append(selection).toString();
			resolver.update(ProviderUris.labelUri, labelValues, selection, new String[] { Long.toString(rowId) });
			rowId = syncValues.getAsLong("_id").longValue();
			selectionBuilder = new StringBuilder("_id=?");
			selection = selectionBuilder.toString();
			resolver.update(ProviderUris.syncInfoUri, syncValues, selection, new String[] { Long.toString(rowId) });
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
	}

	/**
	 * True when queryLabelId finds a row. A failed query also yields -1, so it counts as absent.
	 */
	private static boolean labelExists(String labelName, int labelType, ContentResolver resolver)
	{
		return -1 != queryLabelId(labelName, labelType, resolver);
	}

	/**
	 * Counts label rows of every type named labelName. Returns 0 when the query fails.
	 */
	public static long countByLabelName(ContentResolver resolver, String labelName)
	{
		Cursor cursor = null;
		try {
			cursor = resolver.query(ProviderUris.labelUri, new String[] { "_id" }, "label_name = ?", new String[] { labelName }, null);
			if (cursor != null) {
				return cursor.getCount();
			}
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
		finally {
			if (cursor != null)
				cursor.close();
		}
		return 0;
	}

	/**
	 * Counts all label rows of every type; returns 0 when the cursor is null or the query throws.
	 */
	public static int countLabels(ContentResolver resolver)
	{
		Cursor cursor = null;
		int count = 0;
		try {
			cursor = resolver.query(ProviderUris.labelUri, 
				null, 
				null, 
				null, null);
			if (cursor != null) {
				count = cursor.getCount();
			}
			return count;
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
		finally {
			if (cursor != null)
				cursor.close();
		}
		return 0;
	}

	/**
	 * Looks up a type-0 label by name and returns its _id from the first matching row. Returns -1
	 * when nothing matches, when the cursor is null or when the query throws. The finally block
	 * still closes the cursor after either return.
	 */
	public static long getTagIdByName(ContentResolver resolver, String labelName)
	{
		Cursor cursor = null;
		long tagId = -1L;
		try {
			cursor = resolver.query(ProviderUris.labelUri, new String[] { "_id" }, "label_name =? and label_type =?", new String[] { labelName, Integer.toString(0) }, null);
			tagId = -1L;
			if (cursor != null) {
				boolean hasRows = cursor.moveToFirst();
				tagId = -1;
				if (hasRows) {
					int columnIndex = cursor.getColumnIndex("_id");
					long id = cursor.getLong(columnIndex);
					tagId = id;
				}
			}
			return tagId;
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
			return -1;
		}
		finally {
			if (cursor != null)
				cursor.close();
		}
	}
}
