/*
 * Backs up notes into a zip archive in which each file entry is encrypted with a password-based
 * cipher and prefixed by its own random salt, and restores such archives, or plain zips, into the
 * notes database. A backup runs on a BackgroundTask. zipNotes walks the given paths, posts one
 * progress message per path and hands each path to addToZip, which recurses into directories. An
 * import extracts the archive into a target directory and snapshots the build times of existing
 * books with reloadExistingTimes. It then parses each extracted folder's note.xml and either
 * inserts the note through importNote or, when a book with the same build time exists, asks the
 * user and replaces the old book through restoreNote. The aborted flag is shared state:
 * abortBackup, onCompressFailed, failed extraction and empty archives set it, and the zip and
 * import loops stop when they see it.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.category.NoteDeleter;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.LabelBookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public final class NoteArchiver {
    /**
     * Absolute path, ending in a separator, of the extracted note folder being imported.
     * importBackup sets it before parsing, and importNote copies this folder into the new book
     * directory.
     */
    String currentDir;
    DialogBuilder dialogBuilder;
    Dialog dialog;
    /**
     * When true, a duplicate note is replaced without posting the confirmation message and without
     * waiting for an answer.
     */
    boolean autoConfirm = false;
    int fileCount;
    /**
     * Read by restoreNote: when false, a duplicate note is skipped entirely, so neither the old
     * book nor the backup copy is changed.
     */
    private boolean overwriteExisting = true;
    /**
     * The same algorithm name is used when encrypting in addToZip and when decrypting in
     * decryptZip, so archives only round-trip while both sides agree.
     */
    private String cipherAlgorithm = "PBEWithMD5AndDES";
    /**
     * Holds the build_time of each row in existingValues at the same index; restoreNote relies on
     * that pairing to find the row to delete.
     */
    List existingTimes = new ArrayList();
    private List existingValues = new ArrayList();
    List notes;
    int noteCount;
    /**
     * Set to true when a backup or import starts and cleared only through clearBusy; isBusy
     * exposes it.
     */
    boolean busy;
    List pendingEntries = new ArrayList();
    /**
     * Cancellation and failure flag, polled between files in zipNotes and between folders in
     * importBackup, so a cancel takes effect only at those boundaries.
     */
    boolean aborted = false;
    ProgressCounterDialog progressDialog;
    private Handler handler;
    String backupRoot;
    Context context;
    int sourceType;
    private String sourceName;
    String noteName;
    /**
     * Used only to delete the existing book when a duplicate is replaced.
     */
    private NoteDeleter categoryManager;

    NoteArchiver(String rootPath, String name, int type, Context ctx, Handler handler) {
        this.handler = handler;
        backupRoot = rootPath;
        context = ctx;
        sourceType = type;
        noteName = name;
        // An empty source name from the user info is replaced by the literal "source".
        sourceName = UserInfoUtil.getUserInfo().getSourceName();
        if (TextUtils.isEmpty(sourceName)) {
            sourceName = "source";
        }
        categoryManager = new NoteDeleter(context, null, this.handler);
    }

    /**
     * Maps the parsed note onto book columns; storePath is the book directory relative to the user
     * directory, with a leading separator. The cover columns are written only for a non-empty
     * cover path, so a note without a cover carries no has_cover_path value in the row.
     */
    private static ContentValues buildNoteValues(NoteData note, String storePath) {
        ContentValues values = new ContentValues();

        values.put("subject", note.title);
        values.put("description", note.summary);
        values.put("type", Integer.valueOf(note.type));
        values.put("build_time", Long.valueOf(note.createTime));
        values.put("modify_time", Long.valueOf(note.modifyTime));
        values.put("importantFlag", Integer.valueOf(note.importance));
        values.put("completeFlag", Integer.valueOf(note.isCompleted));
        values.put("remind_time_long", Long.valueOf(note.remindTime));
        values.put("remind_pattern_enum", Integer.valueOf(note.remindPattern));
        values.put("remind_validate", Integer.valueOf(note.remindValidate));
        values.put("startTime", Long.valueOf(note.noteStartDate));
        values.put("endTime", Long.valueOf(note.noteEndDate));
        values.put("password", note.password);
        values.put("store_path", storePath);
        values.put("top", note.top);
        values.put("background_music", note.backgroundMusic);
        if (!TextUtils.isEmpty(note.coverPath)) {
            values.put("cover_path", note.coverPath);
            values.put("has_cover_path", Integer.valueOf(1));
        }
        values.put("background_color", Integer.valueOf(note.bgColor));
        return values;
    }

    /**
     * Resolves a zip entry name under base, re-decoding each segment, and creates the parent
     * directories. For example, "dir/sub/a.xml" under "/t" creates "/t/dir/sub" and returns
     * "/t/dir/sub/a.xml".
     */
    private static File buildFile(String base, String path) {
        // Entry names always use "/" regardless of platform, so the split does not depend on
        // File.separator.
        String[] segments = path.split("/");
        File file = new File(base);
        // A name without "/" is joined to base unchanged, so its segment is not re-decoded.
        if (segments.length > 1) {
            String segment;
            for (int i = 0; i < segments.length - 1; i++) {
                segment = segments[i];
                try {
                    // The zip reader's string is turned back into its ISO-8859-1 bytes, and those
                    // bytes are read as GB2312 so that Chinese file names come out intact. An
                    // unsupported charset leaves the segment as it was.
                    segment = new String(segment.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    NotepadLogger.logException(null, e);
                }
                file = new File(file, segment);
            }
            // Parent directories are created only when they resolve inside base; the callers still
            // check the final file themselves before writing.
            if (!file.exists() && isInside(base, file) && file.mkdirs()) {
                NotepadLogger.writeLog("", "create dirs");
            }
            segment = segments[segments.length - 1];
            try {
                segment = new String(segment.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                NotepadLogger.logException(null, e);
            }
            file = new File(file, segment);
        } else {
            file = new File(file, path);
        }
        return file;
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. For example, with
     * base "/a/t", "/a/t/../x" becomes "/a/x" and fails. Adding the separator keeps "/a/tt" from
     * passing as a child of "/a/t". Any IOException counts as outside.
     */
    private static boolean isInside(String base, File file) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            NotepadLogger.logException("compressHelper", e);
            return false;
        }
    }

    /**
     * Builds one label row per tag, in tag order, each with label_type 0; a note without tags
     * yields an empty list.
     */
    private static List buildLabelValues(NoteData note) {
        List labels = new ArrayList();
        for (int i = 0; i < note.tags.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("label_name", (String) note.tags.get(i));
            values.put("label_type", Integer.valueOf(0));
            labels.add(values);
        }
        return labels;
    }

    /**
     * Writes the note-level sync record (kind 1) keyed by the new book id, carrying the note's
     * content MD5 from the backup and marked dirty and complete with usn -1.
     */
    private void insertNoteMeta(int bookId, NoteData note) {
        ContentValues values = new ContentValues();
        values.put("md5", note.contentMd5);
        values.put("content_dirty", Integer.valueOf(1));
        values.put("type", Integer.valueOf(1));
        values.put("is_content_completed", Integer.valueOf(1));
        values.put("is_resources_completed", Integer.valueOf(1));
        values.put("guid", "");
        values.put("usn", Integer.valueOf(-1));
        values.put("active", Integer.valueOf(1));
        SyncInfoDao.insertSyncInfo((long) bookId, 1, values, context.getContentResolver());
    }

    /**
     * Inserts every parsed page of the note with its sync record (kind 2), then the resources that
     * belong to that page.
     */
    private void insertPages(int bookId, List pages) {
        for (int i = 0; i < pages.size(); i++) {
            ContentValues pageValues = new ContentValues();
            ReminderInfo info = (ReminderInfo) pages.get(i);
            pageValues.put("notebook_id", Integer.valueOf(bookId));
            // The page row takes its values from the ReminderInfo accessors: getType gives the
            // page number, getRemindPattern the XML path, getRemindTime the background path and
            // getEndTime the first picture path. getName supplies the page MD5 for the sync row.
            pageValues.put("number", Integer.valueOf(info.getType()));
            pageValues.put("xml_path", info.getRemindPattern());
            pageValues.put("bg_path", info.getRemindTime());
            pageValues.put("first_picture_path", info.getEndTime());
            Long pageId = PageStorage.insertPage(pageValues, context.getContentResolver());
            ContentValues syncValues = new ContentValues();
            syncValues.put("md5", info.getName());
            syncValues.put("content_dirty", Integer.valueOf(1));
            syncValues.put("type", Integer.valueOf(2));
            syncValues.put("is_content_completed", Integer.valueOf(1));
            syncValues.put("is_resources_completed", Integer.valueOf(1));
            syncValues.put("guid", "");
            syncValues.put("usn", Integer.valueOf(-1));
            syncValues.put("active", Integer.valueOf(1));
            SyncInfoDao.insertSyncInfo(pageId.longValue(), 2, syncValues, context.getContentResolver());
            // Page resources are stored with type 2 and the page id as parent, which keeps them
            // apart from the book-level resources of type 1.
            for (int j = 0; j < info.getItems().size(); j++) {
                insertResource((HashMap) info.getItems().get(j), pageId, 2);
            }
        }
    }

    /**
     * Writes the sync record (kind 3) for a newly saved label, with an empty MD5 and the same
     * dirty, complete and usn -1 flags as the other records.
     */
    private void insertTypeRecord(long localId) {
        ContentValues svals = new ContentValues();
        svals.put("md5", "");
        svals.put("content_dirty", Integer.valueOf(1));
        svals.put("type", Integer.valueOf(3));
        svals.put("is_content_completed", Integer.valueOf(1));
        svals.put("is_resources_completed", Integer.valueOf(1));
        svals.put("guid", "");
        svals.put("usn", Integer.valueOf(-1));
        svals.put("active", Integer.valueOf(1));
        SyncInfoDao.insertSyncInfo(localId, 3, svals, context.getContentResolver());
    }

    /**
     * Skips both null and empty strings, so optional columns stay absent instead of being stored
     * as "".
     */
    private static void putIfNotEmpty(ContentValues values, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            values.put(key, value);
        }
    }

    /**
     * Copies checklist items into item rows tied to the book. The numeric fields arrive as strings
     * and are parsed here, and Integer.valueOf or Long.valueOf throws NumberFormatException on
     * non-numeric text, which this method does not catch.
     */
    private void insertTodoItems(NoteData note, int bookId) {
        for (int i = 0; i < note.items.size(); i++) {
            HashMap item = (HashMap) note.items.get(i);
            ContentValues itemValues = new ContentValues();
            itemValues.put("notebook_id", Long.valueOf((long) bookId));
            // An empty or missing iscompleted, priority or createtime leaves that column out of
            // the row.
            if (!(TextUtils.isEmpty((CharSequence) item.get("iscompleted")))) {
                itemValues.put("iscomplete", Integer.valueOf((String) item.get("iscompleted")));
            }
            if (!TextUtils.isEmpty((CharSequence) item.get("priority"))) {
                itemValues.put("priority", Integer.valueOf((String) item.get("priority")));
            }
            itemValues.put("content", (String) item.get("content"));
            if (!TextUtils.isEmpty((CharSequence) item.get("createtime"))) {
                itemValues.put("build_time", Long.valueOf((String) item.get("createtime")));
            }
            CheckListItemDbHelper.insertItem(itemValues, context.getContentResolver());
        }
    }

    /**
     * Replaces an existing book that has the same build time. The precondition, checked by
     * importBackup, is that existingTimes contains note.createTime; indexOf returns the first
     * matching book, so only that one is deleted.
     */
    private void restoreNote(NoteData note, List pages) {
        if (overwriteExisting) {
            int index = existingTimes.indexOf(Long.valueOf(note.createTime));
            // The old book is deleted before the backup copy is inserted, so the two never
            // coexist; they stay distinct because importNote gives the copy a fresh directory
            // name.
            categoryManager.deleteNote((ContentValues) existingValues.get(index));
            importNote(note, pages);
        }
    }

    /**
     * Runs on the background thread: it empties targetDir, extracts the archive into it, then
     * imports one note per extracted subfolder while posting progress (what 5) and duplicate
     * prompts (what 2) to progressHandler.
     */
    void importBackup(File file, String targetDir, Handler progressHandler) {
        // Clears leftovers from an earlier extraction, so the folder listing that follows sees
        // only this archive's content.
        deleteRecursive(targetDir);
        String fileName = file.getName();
        String accountName = UserInfoUtil.getUserInfo().getAccountName();
        // The temp directory under external storage is only created here; a failure is logged and
        // the import carries on.
        String tempPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/notepad/temp/";
        File tempDir = new File(tempPath);
        if (!tempDir.exists() && !tempDir.mkdir()) {
            NotepadLogger.writeLog("compressHelper", "create dir failed");
        }
        try {
            // Backups of the current account or of the "source" user are encrypted
            if (!fileName.equals(accountName + ".ttn") && !fileName.equals("sourceuser.ttn")) {
                unzipFile(file, targetDir);
            } else {
                // Any exception from extraction, including decryptZip rethrowing a cipher failure
                // as IOException, marks the import aborted and returns before the database is
                // touched.
                decryptZip(file, targetDir);
            }
        } catch (Exception e) {
            aborted = true;
            NotepadLogger.logException("compressHelper", e);
            return;
        }
        // listFiles returns null when targetDir is missing or unreadable; that case and an empty
        // folder both end in the aborted branch at the bottom.
        File[] files = new File(targetDir).listFiles();
        fileCount = (files == null ? 0 : files.length) - 1;
        // The progress maximum is set only now, since the number of note folders is unknown until
        // extraction has finished.
        progressDialog.setMax(fileCount);
        // Snapshots the existing books before any import, so notes inserted during this run are
        // not compared against each other as duplicates.
        reloadExistingTimes();
        if (files != null && files.length != 0) {
            for (int i = 0; i < files.length && !aborted; i++) {
                NoteData note = new NoteData();
                List pages = new ArrayList();
                // Plain files at the top level are skipped; only folders count as notes, and only
                // when they contain note.xml.
                if (files[i].isDirectory()) {
                    Message message = new Message();
                    message.what = 5;
                    message.obj = progressDialog;
                    progressHandler.sendMessage(message);
                    // Must be set before importNote runs, because importNote copies from
                    // currentDir.
                    currentDir = files[i].getAbsolutePath() + File.separator;
                    File noteFile = new File(files[i].getAbsolutePath() + "/note.xml");
                    if (noteFile.exists()) {
                        NoteXmlParser.parseNote(noteFile.getAbsolutePath(), note, pages);
                        if (existingTimes.contains(note.createTime)) {
                            // Asks only when autoConfirm is false. Otherwise, as in the else
                            // branch, restoreNote runs at once under the current overwriteExisting
                            // setting.
                            if (!autoConfirm) {
                                Message confirm = new Message();
                                confirm.what = 2;
                                confirm.obj = note;
                                progressHandler.sendMessage(confirm);
                                // Wait until the user has answered the overwrite prompt
                                synchronized ("lock") {
                                    // The waiting thread must be woken through the same interned
                                    // "lock" literal. Since restoreNote reads overwriteExisting
                                    // right after, the answer has to be stored before the notify.
                                    // An interrupt ends the whole import without setting aborted.
                                    try {
                                        "lock".wait();
                                    } catch (InterruptedException e) {
                                        NotepadLogger.logException("compressHelper", e);
                                        return;
                                    }
                                }
                                restoreNote(note, pages);
                            } else {
                                restoreNote(note, pages);
                            }
                        } else {
                            importNote(note, pages);
                        }
                    }
                }
            }
        } else {
            aborted = true;
        }
    }

    /**
     * Adds file under entryPath. A directory becomes an entry ending in a separator and is
     * processed recursively. For a regular file the entry holds an 8-byte salt followed by the
     * ciphertext, the layout decryptZip expects.
     */
    private void addToZip(File file, String entryPath, ZipOutputStream out) throws IOException {
        String newEntry;
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        byte[] data = new byte[8192];
        String fileName = file.getName();
        ZipEntry entry;
        if (file.isDirectory()) {
            // A directory reached with a path ending in a separator, such as the root passed in by
            // zipNotes, gets its own name appended so that its children sit under that name.
            if (entryPath.endsWith(File.separator)) {
                fileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);
                entryPath = entryPath + fileName;
            }
            // listFiles returns null for an unreadable directory, and then the loop throws
            // NullPointerException, which is not caught in this method.
            File[] fileList = file.listFiles();
            newEntry = entryPath + File.separator;
            entry = new ZipEntry(newEntry);
            out.putNextEntry(entry);
            for (int i = 0; i < fileList.length; i++) {
                addToZip(fileList[i], newEntry + fileList[i].getName(), out);
            }
            return;
        }
        // A file passed directly with entryPath equal to the separator is stored under its own
        // name at the top of the archive.
        String entryName = entryPath;
        if (entryName.equals(File.separator)) {
            entryName = file.getName();
        }
        try {
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);
            entry = new ZipEntry(entryName);
            out.putNextEntry(entry);
            // The key is derived from a fixed passphrase, so every entry shares it and only the
            // salt differs per entry; the iteration count of 100 must match decryptZip.
            SecretKey key = SecretKeyFactory.getInstance(cipherAlgorithm).generateSecret(new PBEKeySpec("Note0Pad".toCharArray()));
            // A random 8-byte salt is written in front of each encrypted entry
            byte[] salt = new byte[8];
            try {
                SecureRandom.getInstance("SHA1PRNG").nextBytes(salt);
            } catch (NoSuchAlgorithmException e) {
                NotepadLogger.logException(null, e);
            }
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            // Mode 1 is Cipher.ENCRYPT_MODE; PBE parameters combine the salt with 100 iterations.
            cipher.init(1, key, new PBEParameterSpec(salt, 100));
            // The salt is written uncompressed at the front of the entry data, before any
            // ciphertext, so the reader can rebuild the parameters.
            out.write(salt);
            while (true) {
                int read = bis.read(data);
                // update can return null while it buffers a partial block, hence the null check;
                // doFinal then flushes the last block with its padding.
                if (read <= 0) {
                    break;
                }
                byte[] ciphertext = cipher.update(data, 0, read);
                if (ciphertext != null) {
                    out.write(ciphertext);
                }
            }
            byte[] extra = cipher.doFinal();
            if (extra != null) {
                out.write(extra);
            }
        } catch (Exception e) {
            NotepadLogger.logException("compressHelper", e);
            // A failure on one file marks the whole backup aborted, but the recursion and the loop
            // in zipNotes only check the flag before the next top-level path.
            onCompressFailed();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    NotepadLogger.logException("compressHelper", e);
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    NotepadLogger.logException("compressHelper", e);
                }
            }
        }
    }

    /**
     * Inserts one resource row under parentId; type 1 is used for book resources and 2 for page
     * resources. Every map value is a string, and size and duration are parsed as integers when
     * present.
     */
    private void insertResource(Map item, Long parentId, int type) {
        ContentValues values = new ContentValues();
        values.put("parent_id", String.valueOf(parentId));
        values.put("type", Integer.valueOf(type));
        values.put("mime", (String) item.get("mime"));
        values.put("resource_md5", (String) item.get("resourcemd5"));
        values.put("create_time", (String) item.get("createtime"));
        values.put("modify_time", (String) item.get("modifytime"));
        values.put("filename", (String) item.get("filename"));
        if (!TextUtils.isEmpty((CharSequence) item.get("size"))) {
            values.put("size", Integer.valueOf((String) item.get("size")));
        }
        if (!TextUtils.isEmpty((CharSequence) item.get("duration"))) {
            values.put("duration", Integer.valueOf((String) item.get("duration")));
        }
        if (!TextUtils.isEmpty((CharSequence) item.get("attachment"))) {
            values.put("first_frame_url", Integer.valueOf((String) item.get("attachment")));
        }
        // Optional metadata such as recognition text, camera details and coordinates is copied
        // only when non-empty.
        putIfNotEmpty(values, "recognition", (String) item.get("recognition"));
        putIfNotEmpty(values, "first_frame_url", (String) item.get("firstframeurl"));
        putIfNotEmpty(values, "camera_make", (String) item.get("cameramake"));
        putIfNotEmpty(values, "camera_model", (String) item.get("cameramodel"));
        putIfNotEmpty(values, "latitude", (String) item.get("latitude"));
        putIfNotEmpty(values, "longitude", (String) item.get("longitude"));
        putIfNotEmpty(values, "altitude", (String) item.get("altitude"));
        // filepath is always written, even when null or empty.
        values.put("filepath", (String) item.get("filepath"));
        ResourceDao.insertResource(context.getContentResolver(), values);
    }

    /**
     * Files the book under a folder built from the note's notebook title and parent title,
     * creating folders as needed, with parent id 0 meaning top level. For example, title "Work"
     * with an empty parent uses the top-level "Work" folder, or creates it when absent.
     */
    private void assignCategory(NoteData note, int bookId) {
        String category = note.notebookTitle;
        String parentCategory = note.parentNotebook;
        // With no title at all, the book goes into the default notebook, and any parent title is
        // ignored.
        if (TextUtils.isEmpty(category)) {
            BookDbHelper.setBookFolder(NotebookDao.getDefaultNotebookRowId(context.getContentResolver()),
                    bookId, context.getContentResolver());
        } else if (TextUtils.isEmpty(parentCategory)) {
            if (NotebookDao.existsNotebookNamed(context.getContentResolver(), category, Long.valueOf(0L))) {
                BookDbHelper.setBookFolder((int) NotebookDao.getIdByNameAndParent(category,
                        context.getContentResolver(), Long.valueOf(0L)), bookId, context.getContentResolver());
            } else {
                BookDbHelper.setBookFolder((int) NotebookDao.insertNotebook(context.getContentResolver(),
                        category, Long.valueOf(0L)), bookId, context.getContentResolver());
            }
        } else if (NotebookDao.existsNotebookNamed(context.getContentResolver(), parentCategory, Long.valueOf(0L))) {
            // The parent exists, so the child is looked up or created only under that parent; a
            // "Work" under another parent is not reused.
            Long parentId = NotebookDao.getIdByNameAndParent(parentCategory, context.getContentResolver(), Long.valueOf(0L));
            if (NotebookDao.existsNotebookNamed(context.getContentResolver(), category, parentId)) {
                BookDbHelper.setBookFolder((int) NotebookDao.getIdByNameAndParent(category,
                        context.getContentResolver(), parentId), bookId, context.getContentResolver());
            } else {
                BookDbHelper.setBookFolder((int) NotebookDao.insertNotebook(context.getContentResolver(),
                        category, parentId), bookId, context.getContentResolver());
            }
        } else {
            // With the parent missing, both folders are created without a lookup, since the child
            // cannot exist under a parent that does not exist.
            Long parentId = NotebookDao.insertNotebook(context.getContentResolver(), parentCategory, Long.valueOf(0L));
            BookDbHelper.setBookFolder((int) NotebookDao.insertNotebook(context.getContentResolver(),
                    category, parentId), bookId, context.getContentResolver());
        }
    }

    /**
     * Creates a new book from a parsed note. The extracted folder is first copied into a fresh
     * book directory, then a book row is inserted, and then rows that depend on the note type
     * follow. Every step after insertBook needs the returned id, so a non-positive id skips all of
     * them.
     */
    private void importNote(NoteData note, List pages) {
        // A timestamp-based name keeps the copy apart from the book it may replace, for example
        // "/book_" followed by the timestamp, used as store_path.
        String bname = File.separator + "book_" + FileManager.createTimeStamp();
        // substring(1) drops the leading separator, so the absolute directory becomes the user
        // directory plus "book_<timestamp>/".
        String thumbPath = UserInfoUtil.getCurrentDir() + bname.substring(1) + "/";
        NotepadUtils.createDirectory(thumbPath);
        // The files are copied before any row is written, so paths stored in the rows point into
        // the new directory.
        new FileCopyUtil().copyDirectory(currentDir, thumbPath);
        int bookId;
        ContentValues noteValues;
        List labels;
        int i;
        ContentValues locValues;
        // Types 0 to 3 get a text-note row, location, folder, labels, book resources and sync
        // record. Types 4, 6 and 9 take pages in place of the text row. Type 5 takes checklist
        // items and scanned attachments. Type 7 gets only sync record, folder and location. Type 8
        // gets resources, folder and sync record. Other values insert nothing into the database.
        switch (note.type) {
            case 0:
            case 1:
            case 2:
            case 3:
                bookId = BookDbHelper.insertBook(buildNoteValues(note, bname), context.getContentResolver());
                if (bookId > 0) {
                    noteValues = new ContentValues();
                    noteValues.put("title", note.title);
                    noteValues.put("content", note.content);
                    noteValues.put("title", note.title);
                    noteValues.put("gps", note.address);
                    noteValues.put("bookid", Integer.valueOf(bookId));
                    noteValues.put("path", bname);
                    noteValues.put("image_path", note.imagePath);
                    noteValues.put("bgImg", note.bgImage);
                    CommonDbHelper.insertNote(noteValues, context.getContentResolver());
                    // A null result means the note had no coordinates, so no address row is
                    // written.
                    locValues = buildLocationValues(note, bookId);
                    if (locValues != null) {
                        GpsAddressDao.insertAddressAndNotify(locValues, context.getContentResolver());
                    }
                    assignCategory(note, bookId);
                    labels = buildLabelValues(note);
                    i = 0;
                    while (i < labels.size()) {
                        // Each tag is saved as a label, linked to the book, and given its own sync
                        // record, in that order, since the link and the sync row both need the
                        // label's local id.
                        long localId = DirtyTagStore.saveLabel(context.getContentResolver(), 0, bookId, (ContentValues) labels.get(i));
                        LabelBookDbHelper.insertLabelBook(context.getContentResolver(), bookId, localId, 0);
                        insertTypeRecord(localId);
                        i++;
                    }
                    for (i = 0; i < note.resources.size(); i++) {
                        insertResource((Map) note.resources.get(i), Long.valueOf((long) bookId), 1);
                    }
                    insertNoteMeta(bookId, note);
                }
                break;
            case 4:
            case 6:
            case 9:
                bookId = BookDbHelper.insertBook(buildNoteValues(note, bname), context.getContentResolver());
                if (bookId > 0) {
                    locValues = buildLocationValues(note, bookId);
                    if (locValues != null) {
                        GpsAddressDao.insertAddressAndNotify(locValues, context.getContentResolver());
                    }
                    assignCategory(note, bookId);
                    labels = buildLabelValues(note);
                    i = 0;
                    while (i < labels.size()) {
                        long localId = DirtyTagStore.saveLabel(context.getContentResolver(), 0, bookId, (ContentValues) labels.get(i));
                        LabelBookDbHelper.insertLabelBook(context.getContentResolver(), bookId, localId, 0);
                        insertTypeRecord(localId);
                        i++;
                    }
                    // The pages parsed from note.xml are used only by this group of types; other
                    // types ignore them.
                    insertPages(bookId, pages);
                    insertNoteMeta(bookId, note);
                }
                break;
            case 5:
                bookId = BookDbHelper.insertBook(buildNoteValues(note, bname), context.getContentResolver());
                if (bookId > 0) {
                    assignCategory(note, bookId);
                    insertTodoItems(note, bookId);
                    // Type 5 rebuilds its resource rows by scanning the copied directory rather
                    // than reading resource entries from the XML.
                    insertAttachments(thumbPath, bookId);
                    insertNoteMeta(bookId, note);
                }
                break;
            case 7:
                bookId = BookDbHelper.insertBook(buildNoteValues(note, bname), context.getContentResolver());
                if (bookId > 0) {
                    insertNoteMeta(bookId, note);
                    assignCategory(note, bookId);
                    locValues = buildLocationValues(note, bookId);
                    if (locValues != null) {
                        GpsAddressDao.insertAddressAndNotify(locValues, context.getContentResolver());
                    }
                }
                break;
            case 8:
                bookId = BookDbHelper.insertBook(buildNoteValues(note, bname), context.getContentResolver());
                if (bookId > 0) {
                    for (i = 0; i < note.resources.size(); i++) {
                        insertResource((Map) note.resources.get(i), Long.valueOf((long) bookId), 1);
                    }
                    assignCategory(note, bookId);
                    insertNoteMeta(bookId, note);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registers every file found in the attach, image, record or video subfolders of srcDir as a
     * resource of the book, with its size. The stored path is relative: for srcDir "/x/book_1/",
     * the file "/x/book_1/image/a.jpg" is stored as "image/a.jpg".
     */
    private void insertAttachments(String srcDir, int bookId) {
        File dir = new File(srcDir);
        if (dir.exists()) {
            File[] dirs = dir.listFiles();
            for (int i = 0; i < dirs.length; i++) {
                if (dirs[i].isDirectory() && (dirs[i].getName().equals("attach") || dirs[i].getName().equals("image") || dirs[i].getName().equals("record") || dirs[i].getName().equals("video"))) {
                    File[] files = dirs[i].listFiles();
                    for (int j = 0; j < files.length; j++) {
                        ContentValues values = NotepadUtils.createFileValues(1, bookId, files[j].getAbsolutePath().replace(srcDir, ""));
                        values.put("size", Long.valueOf(NotepadUtils.getFileSize(files[j].getAbsolutePath())));
                        ResourceDao.insertResource(context.getContentResolver(), values);
                    }
                }
            }
        }
    }

    /**
     * Extracts an encrypted archive into target. Each file entry is read as an 8-byte salt
     * followed by ciphertext and written out decrypted. Any failure on an entry closes the zip and
     * rethrows as IOException, so the import stops at the first bad entry.
     */
    private void decryptZip(File source, String target) throws IOException {
        File rootDir = new File(target);
        if (!rootDir.exists() && !rootDir.mkdir()) {
            NotepadLogger.writeLog("compressHelper", "create dir failed");
        }
        ZipFile zip = new ZipFile(source);
        Enumeration<?> entries = zip.entries();
        while (entries.hasMoreElements()) {
            InputStream bis = null;
            OutputStream bos = null;
            try {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.isDirectory()) {
                    // Directory entries are joined to target by plain concatenation, so target is
                    // expected to end with a separator, and the whole path is re-decoded from
                    // ISO-8859-1 bytes as GB2312.
                    String tempFile = target + entry.getName();
                    String s = new String(tempFile.getBytes("8859_1"), "GB2312");
                    File file = new File(s);
                    // Entries that resolve outside target are logged and skipped, and the
                    // remaining entries are still processed.
                    if (!isInside(target, file)) {
                        NotepadLogger.writeLog("compressHelper", "invalid entry path");
                        continue;
                    }
                    if (!file.exists() && !file.mkdir()) {
                        NotepadLogger.writeLog("compressHelper", "create dir failed");
                    }
                    continue;
                }
                File outFile = buildFile(target, entry.getName());
                if (!isInside(target, outFile)) {
                    NotepadLogger.writeLog("compressHelper", "invalid entry path");
                    continue;
                }
                bos = new BufferedOutputStream(new FileOutputStream(outFile));
                bis = new BufferedInputStream(zip.getInputStream(entry));
                // The key and the 100 iterations must match addToZip exactly, or decryption fails
                // with a padding error on doFinal.
                SecretKey key = SecretKeyFactory.getInstance(cipherAlgorithm).generateSecret(new PBEKeySpec("Note0Pad".toCharArray()));
                // Each encrypted entry starts with its 8-byte salt
                byte[] salt = new byte[8];
                // A stream that is empty from the start is only logged; the cipher is then set up
                // with the salt buffer as allocated, and doFinal decides whether the entry fails.
                if (-1 == bis.read(salt)) {
                    NotepadLogger.writeLog("compressHelper", "read null byte.");
                }
                Cipher cipher = Cipher.getInstance(cipherAlgorithm);
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, key, new PBEParameterSpec(salt, 100));
                byte[] buf = new byte[1024];
                while (true) {
                    int read = bis.read(buf);
                    if (read == -1) {
                        break;
                    }
                    byte[] ciphertext = cipher.update(buf, 0, read);
                    if (ciphertext != null) {
                        bos.write(ciphertext);
                    }
                }
                byte[] extra = cipher.doFinal();
                if (extra != null) {
                    bos.write(extra);
                }
            } catch (Exception ex) {
                NotepadLogger.logException("compressHelper", ex);
                // The zip is closed here because the rethrow skips the close after the loop; the
                // finally block still closes this entry's streams.
                zip.close();
                throw new IOException(ex);
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        NotepadLogger.logException("compressHelper", e);
                    }
                }
                if (bos != null) {
                    try {
                        bos.flush();
                    } catch (IOException e) {
                        NotepadLogger.logException("compressHelper", e);
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        NotepadLogger.logException("compressHelper", e);
                    }
                }
            }
        }
        zip.close();
    }

    /**
     * Returns null when both coordinates are exactly 0.0f, which is treated as no location; a note
     * at latitude 0 and longitude 12.5 still gets a row.
     */
    private static ContentValues buildLocationValues(NoteData note, int bookId) {
        if (note.longitude == 0.0f && note.latitude == 0.0f) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("bookId", Integer.valueOf(bookId));
        values.put("Latitude", Float.valueOf(note.latitude));
        values.put("address", note.address);
        values.put("mLongitude", Float.valueOf(note.longitude));
        values.put("distance", Float.valueOf(note.distance));
        return values;
    }

    /**
     * Refreshes the snapshot of all books and their build times. It must run before duplicate
     * checks, and again whenever the database changes outside this import.
     */
    final void reloadExistingTimes() {
        this.existingValues.clear();
        existingTimes.clear();
        // The cleared list is replaced by a newly queried one; the loop below only runs when the
        // query result is non-null.
        this.existingValues = BookDbHelper.queryAllBooks(context.getContentResolver());
        if (this.existingValues != null) {
            for (int i = 0; i < this.existingValues.size(); i++) {
                // Adding at index i keeps existingTimes aligned with existingValues, so the same
                // index finds both the time and the row.
                existingTimes.add(i, ((ContentValues) this.existingValues.get(i)).getAsLong("build_time"));
            }
        }
    }

    /**
     * Extracts an unencrypted archive into target with the same path decoding and containment
     * checks as decryptZip. An error opening an entry ends the extraction; an error while copying
     * is only logged, which leaves that file partial, and the next entry is processed.
     */
    private static void unzipFile(File source, String target) throws IOException {
        File rootDir = new File(target);
        if (!rootDir.exists() && !rootDir.mkdir()) {
            NotepadLogger.writeLog("compressHelper", "create dir failed");
        }
        ZipFile zip = new ZipFile(source);
        Enumeration<?> entries = zip.entries();
        byte[] buf = new byte[1024];
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (entry.isDirectory()) {
                String tempFile = target + entry.getName();
                String s = new String(tempFile.getBytes("8859_1"), "GB2312");
                File file = new File(s);
                if (!isInside(target, file)) {
                    NotepadLogger.writeLog("compressHelper", "invalid entry path");
                    continue;
                }
                if (!file.exists() && !file.mkdir()) {
                    NotepadLogger.writeLog("compressHelper", "create dir failed");
                }
            } else {
                // File entries go through buildFile, which also creates their parent folders, so
                // archives without explicit directory entries still extract.
                File outFile = buildFile(target, entry.getName());
                if (!isInside(target, outFile)) {
                    NotepadLogger.writeLog("compressHelper", "invalid entry path");
                    continue;
                }
                OutputStream bos = null;
                InputStream bis;
                // bos is opened before bis, so if opening the entry stream fails, the file already
                // created is closed before rethrowing.
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(outFile));
                    bis = new BufferedInputStream(zip.getInputStream(entry));
                } catch (IOException ex) {
                    if (bos != null) {
                        bos.close();
                    }
                    zip.close();
                    throw ex;
                }
                try {
                    while (true) {
                        // Copies in 1024-byte chunks until read returns -1.
                        int readByte = bis.read(buf, 0, 1024);
                        if (readByte == -1) {
                            break;
                        }
                        bos.write(buf, 0, readByte);
                    }
                } catch (IOException ex) {
                    NotepadLogger.logException("compressHelper", ex);
                } catch (IndexOutOfBoundsException ex) {
                    NotepadLogger.logException("compressHelper", ex);
                } finally {
                    try {
                        bos.close();
                    } catch (Exception e) {
                        NotepadLogger.logException("compressHelper", e);
                    }
                    try {
                        bis.close();
                    } catch (Exception e) {
                        NotepadLogger.logException("compressHelper", e);
                    }
                }
            }
        }
        zip.close();
    }

    /**
     * Builds the backup-finished dialog with the backup name appended to the message and stores it
     * in dialog without showing it; the button dismisses it through DismissDialogListener.
     */
    void showBackupDoneDialog() {
        dialogBuilder = new DialogBuilder(context).setTitle(R.string.backup_afterbackup)
                .setMessage(context.getString(R.string.backup_note) + noteName)
                .setPositiveButton(R.string.backup_I_know, new DismissDialogListener(this));
        dialog = dialogBuilder.create();
    }

    /**
     * Starts a backup of all active books on a BackgroundTask and shows a progress dialog sized to
     * the number of books.
     */
    public final void startBackup() {
        // A backup is refused with a toast while server sync is running, and no state is changed
        // in that case.
        if (NoteServerSyncManager.getInstance().isRunning()) {
            Toast.makeText(context, context.getString(R.string.backup_sync), Toast.LENGTH_LONG).show();
            return;
        }
        // notes and noteCount are captured here and read later by the compress task and the
        // progress dialog.
        this.notes = BookDbHelper.queryActiveBooks(context.getContentResolver());
        this.noteCount = this.notes.size();
        this.aborted = false;
        CompressTask compressTask = new CompressTask(this);
        BackupFinishListener finishListener = new BackupFinishListener(this);
        // busy is raised before the task starts, so isBusy reports true for the whole run.
        this.busy = true;
        BackgroundTask task = new BackgroundTask(this.handler, compressTask, finishListener);
        this.progressDialog = new ProgressCounterDialog(this.context, this.noteCount, R.string.backup_num, R.string.backup_ready, new CancelBackupListener(this));
        this.progressDialog.show();
        task.start();
    }

    /**
     * Starts importing an archive on a BackgroundTask and resets the duplicate-handling flags so
     * each import starts by asking. The dialog's starting maximum is whatever fileCount is at that
     * moment; importBackup corrects it with setMax after extraction.
     */
    public final void startImport(File file, String targetDir) {
        this.aborted = false;
        this.autoConfirm = false;
        this.overwriteExisting = true;
        FileTaskRunner runner = new FileTaskRunner(this, file, targetDir);
        RestoreSuccessCallback callback = new RestoreSuccessCallback(this);
        this.busy = true;
        BackgroundTask task = new BackgroundTask(this.handler, runner, callback);
        this.progressDialog = new ProgressCounterDialog(this.context, this.fileCount, R.string.backup_import_num, R.string.backup_import_ready, new CancelListener(this));
        this.progressDialog.show();
        task.start();
    }

    /**
     * Deletes a file tree depth-first, emptying each directory before removing it. Results of
     * delete are ignored, and a null or missing path does nothing.
     */
    protected final void deleteRecursive(String path) {
        if (path != null) {
            File dir = new File(path);
            if (dir.exists()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            file.delete();
                        } else {
                            deleteRecursive(file.getPath());
                        }
                    }
                }
                dir.delete();
            }
        }
    }

    /**
     * Writes a new archive at zipPath holding each path in files under entryPath. One progress
     * message (what 4) is posted per path before it is added, and the aborted flag is checked
     * before each path.
     */
    public final void zipNotes(String entryPath, List files, String zipPath) throws IOException {
        File zipFile = new File(zipPath);

        // An existing archive is deleted first, so a cancelled or failed run never leaves old
        // content mixed with new.
        if (zipFile.exists()) {
            zipFile.delete();
        }

        FileOutputStream fileStream = null;
        BufferedOutputStream bufferedStream = null;
        ZipOutputStream zipStream = null;
        try {
            fileStream = new FileOutputStream(zipPath);
            bufferedStream = new BufferedOutputStream(fileStream);
            zipStream = new ZipOutputStream(bufferedStream);
            for (String path : (List<String>) files) {
                if (this.aborted) {
                    break;
                }
                Message message = new Message();
                message.what = 4;
                message.obj = this.progressDialog;
                this.handler.sendMessage(message);
                // Each element of files is treated as a path string; the unchecked cast fails at
                // this loop if the list holds anything else.
                this.addToZip(new File(path), entryPath, zipStream);
            }
        } catch (Exception e) {
            NotepadLogger.logException("compressHelper", e);
            onCompressFailed();
        } finally {
            // The streams are closed from the outermost wrapper inward. A failure while closing
            // the zip stream also marks the backup aborted, because the archive's central
            // directory may not have been written.
            if (zipStream != null) {
                try {
                    zipStream.flush();
                } catch (IOException e) {
                    NotepadLogger.logException("compressHelper", e);
                }
                try {
                    // Closes the last open entry before close writes the central directory.
                    zipStream.closeEntry();
                } catch (IOException e) {
                    NotepadLogger.logException("compressHelper", e);
                }
                try {
                    zipStream.close();
                } catch (IOException e) {
                    NotepadLogger.logException("compressHelper", e);
                    onCompressFailed();
                }
            }

            if (bufferedStream != null) {
                try {
                    bufferedStream.close();
                } catch (IOException e) {
                    NotepadLogger.logException("compressHelper", e);
                }
            }

            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    NotepadLogger.logException("compressHelper", e);
                }
            }
        }
    }

    /**
     * Stores the answer that decides whether later duplicates are replaced without asking.
     */
    public final void setAutoConfirm(boolean overwrite) {
        this.autoConfirm = overwrite;
    }

    /**
     * restoreNote reads this flag, so it must be set before the waiting import thread is woken.
     */
    public final void setOverwriteExisting(boolean overwrite) {
        this.overwriteExisting = overwrite;
    }

    public final boolean isBusy() {
        return this.busy;
    }

    /**
     * Static entry point that clears busy on the given instance.
     */
    static void clearBusy(NoteArchiver archiver) {
        archiver.busy = false;
    }

    /**
     * Static entry point that sets aborted; the running loops stop at their next check.
     */
    static void abortBackup(NoteArchiver archiver) {
        archiver.aborted = true;
    }

    /**
     * 压缩失败: 按中止处理, 完成回调删除未完成的备份
     */
    final void onCompressFailed() {
        // Shares the aborted flag with user cancellation, so after a failure the loops end the
        // same way as after a cancel.
        this.aborted = true;
    }
}
