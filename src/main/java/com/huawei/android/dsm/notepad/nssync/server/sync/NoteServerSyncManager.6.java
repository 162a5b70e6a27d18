package com.huawei.android.dsm.notepad.nssync.server.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.resource.Note;
import com.huawei.resource.Notebook;
import com.huawei.resource.Page2;
import com.huawei.resource.Resource;
import com.huawei.resource.Tag;
import com.huawei.notebook.rpc.SyncChunk;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.client.CloudSyncClient;
import com.huawei.android.dsm.notepad.nssync.client.thrift.NoteContentApi;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncConverter;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncDao;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncHelper;
import com.huawei.android.dsm.notepad.nssync.common.NoteSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.NsContentValueUtil;
import com.huawei.android.dsm.notepad.nssync.common.PageSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.SyncStateUtil;
import com.huawei.android.dsm.notepad.nssync.common.TagSyncUtil;
import com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util.PageThumbnailUtil;
import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;
import com.huawei.android.dsm.notepad.nssync.sync.SyncManager;
import com.huawei.android.dsm.notepad.nssync.sync.UpdateListener;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistViewActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintViewActivity;
import com.huawei.android.dsm.notepad.page.gif.GifViewActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.ExpungedItemsDbHelper;
import com.huawei.android.dsm.notepad.storage.book.LabelBookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.book.SyncNoteDao;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide sync manager, reached through getInstance(). syncClient is static, so every caller
 * shares one client.
 */
public final class NoteServerSyncManager implements SyncManager {
	boolean downloaded = false;
	boolean downloadingResources = false;
	private List addedGuids = new ArrayList<>();
	NoteContentApi accountInfo;
	protected DoneListener syncListener;
	static CloudSyncClient syncClient;
	protected UpdateListener serverNotes;
	protected int pendingCount;
	private static SyncManager instance;
	SyncThread cancelChecker;

	/**
	 * Synchronized lazy creation, so two threads calling this for the first time still get the
	 * same instance.
	 */
	public static synchronized SyncManager getInstance() {
		if (instance == null) {
			instance = new NoteServerSyncManager();
		}
		return instance;
	}

	/**
	 * Returns false for a null note, an empty guid, or any failure while fetching; on failure the
	 * content stays unset. A note whose content is already set is not fetched again and returns
	 * true.
	 */
	private boolean loadNoteContent(Note n) {
		if ((n == null) || (TextUtils.isEmpty(n.getGuid()))) {
			return false;
		}
		if (!n.isContentSet()) {
			try {
				this.accountInfo = syncClient
						.newProgressListener(
								"https://sync.example/service/main",
								"getNoteContent");
				String content = null;

				content = syncClient.requestAuthToken(n.getGuid(),
						"https://sync.example/service/main",
						this.accountInfo);
				n.setContent(content);
			} catch (Exception e) {
				NotepadLogger.logException("NoteServerSyncManager", e);
				return false;
			}
		}
		return true;
	}

	/**
	 * Counts the note, its resources, its pages and each page's resources whose guid is null or
	 * empty. Example: a note with a guid, two resources of which one is blank, and one blank-guid
	 * page holding three resources with guids gives 2.
	 */
	private static int countEmptyGuids(Note n) {
		int count = 0;
		if (TextUtils.isEmpty(n.getGuid())) {
			count++;
		}

		if (n.getResourcesCount() > 0) {
			for (Resource r : n.getResources()) {
				if (TextUtils.isEmpty(r.getGuid())) {
					count++;
				}
			}
		}

		if (n.getPagesCount() > 0) {
			for (Page2 page : n.getPages()) {

				if (TextUtils.isEmpty(page.getGuid())) {
					count++;
				}

				if (page.getResourcesSize() > 0)
					for (Resource res : page.getResources()) {
						if (TextUtils.isEmpty(res.getGuid())) {
							count++;
						}
					}
			}
		}

		return count;
	}

	/**
	 * Marks a downloaded note as in sync: dirty becomes 0 and the server usn is stored. Sync info
	 * type 1 is the book row and type 2 a page row. Resources are matched by file path and get
	 * sync_state "0".
	 */
	private static void addNoteRecord(long bookid, Note note) {
		ContentValues values = new ContentValues();
		values.put("guid", note.getGuid());
		values.put("usn", Integer.valueOf(note.getUsn()));
		values.put("dirty", Integer.valueOf(0));
		values.put("active", Integer.valueOf(note.getActive() ? 1 : 0));

		SyncInfoDao.updateByRefIdAndType(bookid, 1, values,
				DsmApp.getGlobalContext().getContentResolver());

		if (note.getResources() != null) {
			for (Resource rec : note.getResources()) {
				values = new ContentValues();
				values.put("guid", rec.getGuid());
				values.put("parent_guid", rec.getParentGuid());
				values.put("usn", Integer.valueOf(rec.getUsn()));
				values.put("dirty", Integer.valueOf(0));
				values.put("sync_state", "0");
				ResourceDao.updateByFilepath(rec.getFilePath(), values,
						DsmApp.getGlobalContext().getContentResolver());
			}
		}

		// handwriting note types carry pages
		if ((note.getType() == 4)
				|| (note.getType() == 6)
				|| (note.getType() == 9)) {
			for (Page2 page : note.getPages()) {
				values = new ContentValues();
				values.put("guid", page.getGuid());
				values.put("usn", Integer.valueOf(page.getUsn()));
				values.put("dirty", Integer.valueOf(0));

				// Pages are found locally by book id and page number, not by guid.
				long pageId = PageStorage.getPageId(bookid, page.getPageNum(),
						DsmApp.getGlobalContext().getContentResolver());
				SyncInfoDao.updateByRefIdAndType(pageId, 2, values,
						DsmApp.getGlobalContext().getContentResolver());

				if (page.getResources() == null)
					continue;
				for (Resource rec : page.getResources()) {
					values = new ContentValues();
					values.put("guid", rec.getGuid());
					values.put("parent_guid", rec.getParentGuid());
					values.put("usn", Integer.valueOf(rec.getUsn()));
					values.put("sync_state", "0");
					values.put("dirty", Integer.valueOf(0));
					ResourceDao.updateByFilepath(rec.getFilePath(), values,
							DsmApp.getGlobalContext().getContentResolver());
				}
			}
		}
	}

	/**
	 * Inserts only active pages. A negative bookId, a null note, or an empty page list does
	 * nothing.
	 */
	private void addPageTypeNote(long bookId, Note note, String path) {
		if ((bookId < 0L) || (note == null)) {
			return;
		}

		List<Page2> pages = note.getPages();
		if ((pages == null) || (pages.isEmpty())) {
			return;
		}

		NotepadLogger.writeLog("NoteServerSyncManager", "addPageTypeNote...");
		for (Page2 page : pages) {
			if (page.isActive()) {
				NotepadLogger.writeLog("NoteServerSyncManager", "Page guid:"
						+ page.getGuid());
				addPageResources(PageSyncUtil.insertPage(bookId, page),
						page.getResources(), path);
				// pages with resources need no thumbnail here
				if (page.isSetResources() && (page.getResources() != null)
						&& (!page.getResources().isEmpty())) {
					continue;
				}
				// The task is registered before thumbnail generation starts, so the pending work
				// is counted before the no-task-running callback can see an idle state.
				this.cancelChecker.addTask();
				PageThumbnailUtil.generatePageThumbnail(bookId,
						page.getPageNum(), path);
			}
		}
	}

	/**
	 * The book's type-0 tag links are always removed first, so a null or empty list leaves the
	 * book with no tags. A tag whose guid has no local row is saved and then linked. A known tag
	 * is linked only when no link exists yet, which avoids duplicate rows.
	 */
	private static void addNoteTags(long refId, List<Tag> tags) {
		if (refId < 0L) {
			return;
		}

		LabelBookDbHelper.deleteByBookAndType(DsmApp
				.getGlobalContext().getContentResolver(), refId, 0);

		if ((tags == null) || (tags.isEmpty())) {
			return;
		}

		NotepadLogger.writeLog("NoteServerSyncManager", "addNoteTag...");
		for (Tag tag : tags) {
			String tagGuid = tag.getGuid();
			long tagId = NoteSyncConverter.getRefId(tagGuid);

			if (tagId < 0L) {
				long result = saveTagNote(tag);
				LabelBookDbHelper
						.insertLabelBook(DsmApp.getGlobalContext()
								.getContentResolver(), refId, result, 0);
			} else {
				long labelBookId = LabelBookDbHelper.queryLabelBookId(DsmApp
						.getGlobalContext().getContentResolver(), refId, tagId);
				if (labelBookId < 0L) {
					LabelBookDbHelper
							.insertLabelBook(DsmApp.getGlobalContext()
									.getContentResolver(), refId, tagId, 0);
				}
			}
		}
	}

	/**
	 * Returns false when there is no default notebook (-1). The caller's values get the new
	 * folder_id only when the row update hit at least one row and the folder is sync-ready. The
	 * row itself may already have been updated when false is returned.
	 */
	private static boolean moveToDefaultFolder(ContentValues book) {
		boolean isMoved = false;
		int id = NotebookDao.getDefaultNotebookRowId(DsmApp.getGlobalContext()
				.getContentResolver());
		if (id != -1) {
			ContentValues values = new ContentValues();
			values.put("folder_id", Integer.valueOf(id));
			int updated = BookDbHelper.updateBookDefault(values, book
					.getAsLong("_id").longValue(), DsmApp.getGlobalContext()
					.getContentResolver());
			if ((updated > 0)
					&& (isFolderSyncReady(new Long(id)))) {
				book.put("folder_id", Integer.valueOf(id));
				isMoved = true;
			}
		}
		return isMoved;
	}

	/**
	 * Appends "(2)" until no tag has that name: "Work" becomes "Work(2)", or "Work(2)(2)" if that
	 * is also taken. The tag is marked dirty so the new name is uploaded. The tag row and its sync
	 * info row are written in one call.
	 */
	private static void renameLocalTag(ContentValues localTag) {
		NotepadLogger.writeLog("NoteServerSyncManager", "renameLocalTag().");
		String tempName = localTag.getAsString("label_name");
		do {
			tempName = tempName + "(2)";
		} while (DirtyTagStore.countByLabelName(DsmApp.getCurrentContext()
				.getContentResolver(), tempName) > 0L);

		localTag.put("label_name", tempName);
		localTag.put("dirty", Boolean.valueOf(true));
		ContentValues tagValues = new ContentValues();
		tagValues.put("_id", localTag.getAsInteger("_id"));
		tagValues.put("label_name", localTag.getAsString("label_name"));
		ContentValues tagSyncInfo = new ContentValues();
		tagSyncInfo.put("_id", localTag.getAsInteger("sync_info_id"));
		tagSyncInfo.put("dirty",
				Integer.valueOf(localTag.getAsBoolean("dirty").booleanValue() ? 1
						: 0));
		DirtyTagStore.updateTagWithSync(DsmApp.getCurrentContext()
				.getContentResolver(), tagValues, tagSyncInfo);
	}

	/**
	 * Resolves a conflict by keeping both copies. The local note is renamed into a new directory
	 * first, so the server copy can be inserted as a separate book. If the server copy cannot be
	 * fetched, the note is queued in addedGuids and nothing is inserted.
	 */
	private void doConflictNote(ContentValues orgNote, Note n) {
		NotepadLogger.writeLog("NoteServerSyncManager", "doConflictNote...");
		renameConflictedLocalNote(orgNote);
		NotepadLogger.writeLog("NoteServerSyncManager",
				"Deal note from server...");
		// Network type 1 is treated as Wi-Fi. Only then is full content downloaded; otherwise the
		// book is marked content-incomplete and completeNoteContent fills it in later.
		boolean isWifi = 1 == CheckNetworkUtil.getNetworkType(DsmApp
				.getCurrentContext());
		Note serverNote = null;
		try {
			if (isWifi)
				serverNote = syncClient.createNotebook(n.getGuid(), true,
						"https://sync.example/service/main");
			else
				serverNote = syncClient.createNotebook(n.getGuid(), false,
						"https://sync.example/service/main");
		} catch (Exception localException) {
			NotepadLogger.logException("NoteServerSyncManager",
					localException);
			this.addedGuids.add(n);
		}

		if (serverNote == null) {
			this.addedGuids.add(n);
		} else if (orgNote.getAsLong("_id") != null) {
			String path = NoteSyncHelper.createNoteDirectories(serverNote);
			long bookId = NoteSyncDao.insertNote(serverNote, path);

			if (bookId < 0L) {
				return;
			}
			addNoteResources(bookId, serverNote.getResources());
			if (isWifi)
				addDifferentTypeNote(bookId, serverNote, path);
			else {
				BookDbHelper.setContentCompleted(bookId, false, DsmApp
						.getGlobalContext().getContentResolver());
			}
			saveNoteTags(bookId, serverNote.getTags());
		}
	}

	/**
	 * A resource's file is deleted only when it has a parent_id and that book's store path is
	 * found. The path is current dir + store_path + filepath.
	 */
	private static void deleteDeletedNotes(SyncChunk chunk) {
		Iterator iterator = chunk.expungedResourcesIterator();
		if (iterator != null)
			while (iterator.hasNext()) {
				String resourceGuid = (String) iterator.next();
				ContentValues resource = ResourceDao.getValuesByGuid(DsmApp
						.getGlobalContext().getContentResolver(), resourceGuid);
				ContentValues noteSyncInfo = null;
				if (resource != null) {
					if (!TextUtils
							.isEmpty(resource.getAsString("parent_id"))) {
						DsmApp.getGlobalContext().getContentResolver();
						noteSyncInfo = ResourceDao
								.getBookIdAndStorePath(resource
										.getAsString("parent_id"));
					}

					NotepadLogger.writeLog("NoteServerSyncManager",
							"del:" + resource.getAsString("filepath"));
					SyncStateUtil.getSyncState(resourceGuid);
					if (noteSyncInfo != null) {
						NoteSyncHelper.deleteFile(UserInfoUtil
								.getCurrentDir()
								+ noteSyncInfo.getAsString("store_path")
								+ resource.getAsString("filepath"));
					}
				}
			}
	}

	/**
	 * Runs once no sync task is left. A cancelled run goes through stopTask(). Otherwise the
	 * finish callbacks fire only while downloaded is false. downloadingResources is cleared on
	 * both paths.
	 */
	static void handleNoneTaskRunning(NoteServerSyncManager manager) {
		NotepadLogger.writeLog("NoteServerSyncManager",
				"call back in onNoneTaskRunning .....");
		if (manager.cancelChecker.isCancelled()) {
			NotepadLogger.writeLog("NoteServerSyncManager", "task canceled.");
			manager.stopTask();
		} else {
			NotepadLogger.writeLog("NoteServerSyncManager", "task finished.");
			if (!manager.downloaded) {
				manager.onSyncFinished();
				manager.setEnabled(true);
				manager.setSyncRunning(false);
			}
		}
		manager.downloadingResources = false;
	}

	private static void addCalendarNote(long bookId, Note note) {
		NotepadLogger.writeLog("NoteServerSyncManager",
				"addCalendarTypeNote...");
		ContentValues values = new ContentValues();
		NsContentValueUtil.putContent(bookId, values, note.getContent());
		values.put("bookid", Long.valueOf(bookId));
		CommonDbHelper.insertNote(values, DsmApp.getGlobalContext()
				.getContentResolver());
	}

	/**
	 * The same two steps are used for tags, notes and notebooks: local expunge records for guids
	 * the server already reports are dropped first, then the local items are deleted.
	 */
	private static void removeNotebooks(SyncChunk chunk) {
		List guidList = chunk.getExpungedSearches();
		if (guidList != null) {
			for (String guid : (List<String>) guidList)
				if (!TextUtils.isEmpty(guid)) {
					ExpungedItemsDbHelper.deleteByGuid(DsmApp
							.getGlobalContext().getContentResolver(), guid);
				}
		}
		Iterator iterator = chunk.expungedSearchesIterator();
		if (iterator != null)
			while (iterator.hasNext()) {
				String guid = (String) iterator.next();
				SyncNoteDao.deleteNoteByGuid(DsmApp.getGlobalContext()
						.getContentResolver(), guid);
			}
	}

	/**
	 * Returns false and changes nothing when note is null or has no store_path. Otherwise the
	 * subject gets the conflict prefix (or is the prefix alone when null), the book moves to
	 * "book_" plus a timestamp, and both times become now. These values are written back only if
	 * the directory rename succeeds, but the passed ContentValues are changed either way.
	 */
	private static boolean renameConflictedLocalNote(ContentValues note) {
		if (note == null) {
			return false;
		}

		NotepadLogger.writeLog("NoteServerSyncManager",
				"dealConflictedLocalNote...update.");

		boolean isOk = false;
		String bookStordPath = note.getAsString("store_path");
		if (TextUtils.isEmpty(bookStordPath)) {
			return false;
		}

		String nDir = note.getAsString("subject");
		nDir = DsmApp.getAppContext().getString(
				R.string.conflicted_note_prefix)
				+ (nDir == null ? "" : note.getAsString("subject"));

		note.put("subject", nDir);
		String nPath = UserInfoUtil.getCurrentDir() + "book_"
				+ FileManager.createTimeStamp();
		note.put("store_path", NotepadUtils.toRelativeBookPath(nPath));
		long now = System.currentTimeMillis();
		note.put("build_time", Long.valueOf(now));
		note.put("modify_time", Long.valueOf(now));
		File fOld = new File(bookStordPath);
		File fNew = new File(nPath);
		if (fOld.renameTo(fNew)) {
			NoteSyncDao.importNoteValues(note);
			isOk = true;
		}

		return isOk;
	}

	/**
	 * Only the first resource is used, as the book cover. A missing list or a negative bookId
	 * leaves the book unchanged.
	 */
	private static void addGifNote(long bookId, Note note) {
		NotepadLogger.writeLog("NoteServerSyncManager", "addGifTypeNote...");
		List<Resource> resources = note.getResources();
		if ((resources == null) || (resources.isEmpty())) {
			return;
		}

		Resource res = (Resource) resources.get(0);

		NotepadLogger.writeLog("NoteServerSyncManager", "Gif resource guid:"
				+ res.getGuid());
		String filepath = res.getFilePath();

		if (bookId >= 0L) {
			ContentValues bookValues = new ContentValues();

			bookValues.put("cover_path", filepath);
			BookDbHelper.updateBook(bookValues, (int) bookId, DsmApp
					.getGlobalContext().getContentResolver());
		}
	}

	private static void deleteTags(SyncChunk chunk) {
		List guidList = chunk.getExpungedTags();
		if (guidList != null) {
			for (String guid : (List<String>) guidList)
				if (!TextUtils.isEmpty(guid)) {
					ExpungedItemsDbHelper.deleteByGuid(DsmApp
							.getGlobalContext().getContentResolver(), guid);
				}
		}
		Iterator iterator = chunk.expungedTagsIterator();
		if (iterator != null)
			while (iterator.hasNext()) {
				ContentValues values = TagSyncUtil
						.getTag((String) iterator.next());
				if (values != null) {
					NotepadLogger.writeLog("NSTagDBUtil",
							"deleteTagAndSyncInfo...");
					int deleteTagId = values.getAsInteger("_id").intValue();
					Long sync_info_id = values.getAsLong("sync_info_id");

					DirtyTagStore.deleteTagAndSync(DsmApp.getCurrentContext()
							.getContentResolver(), deleteTagId, sync_info_id);
				}
			}
	}

	/**
	 * For each expunged note: its directory is deleted, then its type-specific rows, then its
	 * launcher shortcut, matched by build_time, and finally the book row if its id is positive.
	 * Types 0, 1, 2, 3 and 7 hold common rows, 4, 6 and 9 pages, 5 checklist items, and 8 has only
	 * a shortcut. An unknown type removes no shortcut, but the book row is still deleted.
	 */
	private static void openNotes(SyncChunk chunk) {
		Long bookId;
		List guidList = chunk.getExpungedNotes();
		if (guidList != null) {
			for (String guid : (List<String>) guidList)
				if (!TextUtils.isEmpty(guid)) {
					ExpungedItemsDbHelper.deleteByGuid(DsmApp
							.getGlobalContext().getContentResolver(), guid);
				}
		}
		Iterator iterator = chunk.expungedNotesIterator();
		if (iterator != null)
			while (iterator.hasNext()) {
				ContentValues values = NoteSyncDao
						.getNoteValuesByGuid((String) iterator.next());
				if (values != null) {
					FileManager.deleteDirectory(values.getAsString("store_path"));
					if (values != null) {
						bookId = values.getAsLong("_id");
						if (bookId == null) {
							continue;
						}

						Integer bookType = values.getAsInteger("type");
						Intent intent = null;

						if (bookType != null) {
							switch (bookType.intValue()) {
							case 2:
							case 3:
							case 0:
							case 1:
							case 7:
								CommonDbHelper.deleteNoteByBookId(DsmApp
										.getCurrentContext()
										.getContentResolver(), bookId
										.longValue());
								intent = new Intent(DsmApp.getGlobalContext(),
										CommonViewActivity.class);
								break;
							case 4:
							case 6:
							case 9:
								PageStorage.deleteNotebookPages(bookId
										.longValue(), DsmApp
										.getCurrentContext()
										.getContentResolver());
								intent = new Intent(DsmApp.getGlobalContext(),
										FingerpaintViewActivity.class);
								break;
							case 5:
								CheckListItemDbHelper.deleteItemsByNotebookId(
										bookId.longValue(), DsmApp
												.getCurrentContext()
												.getContentResolver());
								intent = new Intent(DsmApp.getGlobalContext(),
										ChecklistViewActivity.class);
								break;
							case 8:
								intent = new Intent(DsmApp.getGlobalContext(),
										GifViewActivity.class);
								break;
							default:
								break;
							}
						}

						if (intent != null) {
							intent.putExtra("build_time",
									values.getAsLong("build_time"));
							ShortCutUtil.removeShortcut(DsmApp
									.getGlobalContext(), intent);
						}
						if ((bookId != null) && (bookId.longValue() > 0L)) {
							BookDbHelper.deleteBookAndFolderLinks(bookId
									.longValue(), DsmApp.getGlobalContext()
									.getContentResolver());
						}
					}
				}
			}
	}

	/**
	 * Guids with no local note are skipped. A failed folder delete is logged and the loop goes on
	 * to point the book at the default folder.
	 */
	private static void applyFolderChanges(SyncChunk chunk) {
		List guidList = chunk.getExpungedNotebooks();
		if (guidList != null) {
			for (String guid : (List<String>) guidList)
				if (!TextUtils.isEmpty(guid)) {
					ExpungedItemsDbHelper.deleteByGuid(DsmApp
							.getGlobalContext().getContentResolver(), guid);
				}
		}
		Iterator iterator = chunk.expungedNotebooksIterator();
		if (iterator != null)
			while (iterator.hasNext()) {
				String guid = (String) iterator.next();
				if (NoteSyncUtil.getNote(guid) == null)
					continue;
				Notebook notebook = new Notebook();
				notebook.guid = guid;
				String name = notebook.getGuid();
				ContentResolver contentResolver = DsmApp.getGlobalContext()
						.getContentResolver();
				String[] selectionArgs = { name };
				try {
					contentResolver.delete(ProviderUris.folderUri, "guid = ? ",
							selectionArgs);
				} catch (Exception exception) {
					NotepadLogger.logException("DB delete Exception", exception);
				}

				int id = NotebookDao.getDefaultNotebookRowId(DsmApp
						.getGlobalContext().getContentResolver());
				Long order = NotebookDao.findIdByGuid(guid, DsmApp
						.getGlobalContext().getContentResolver());
				ContentValues bookFolderValues = new ContentValues();
				bookFolderValues.put("folder_id", Integer.valueOf(id));

				BookDbHelper.updateBook(bookFolderValues, order, DsmApp
						.getGlobalContext().getContentResolver());
			}
	}

	/**
	 * Cancellation is checked before the loop and before each book. A book is marked
	 * content-complete only when its sync succeeds, so failed books stay in the incomplete list
	 * for the next run.
	 */
	final void completeNoteContent() {
		if (this.cancelChecker.isCancelled()) {
			return;
		}

		List notebooks = new ArrayList();
		notebooks = SyncInfoDao.getIncompleteContentSyncInfos(DsmApp
				.getCurrentContext().getContentResolver());

		if (notebooks != null)
			for (ContentValues bookValues : (List<ContentValues>) notebooks) {
				if (this.cancelChecker.isCancelled()) {
					return;
				}

				if (syncNoteContent(bookValues)) {
					ContentValues values = new ContentValues();
					values.put("is_content_completed", Integer.valueOf(1));
					SyncInfoDao.updateByGuid(bookValues.getAsString("guid"),
							values, DsmApp.getGlobalContext()
									.getContentResolver());
				}
			}
	}

	/**
	 * Records type 3 and the current time under keys suffixed with the user id, notifies
	 * serverNotes once, and then clears it so a second stop sends no repeat notice. commit()
	 * writes synchronously.
	 */
	final void stopTask() {
		NotepadLogger.writeLog("NoteServerSyncManager",
				"Task stoped by cancel.");
		setSyncRunning(false);
		setEnabled(true);
		if (this.serverNotes != null) {
			SharedPreferences sharePrefer = DsmApp
					.getCurrentContext()
					.getSharedPreferences(
							"syncInfoSharedPreferences", 0);
			SharedPreferences.Editor edit = sharePrefer.edit();
			edit.putInt("syncInfoSharedPreferencesKeyType"
					+ UserInfoUtil.getUserInfo().getUserId(), 3);
			edit.putLong("syncInfoSharedPreferencesKeyTime"
					+ UserInfoUtil.getUserInfo().getUserId(), System
					.currentTimeMillis());
			edit.commit();
			this.serverNotes.onUpdate();
			this.serverNotes = null;
		}
		this.syncListener = null;
	}
}
