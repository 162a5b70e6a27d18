/*
 * Gives other apps access to notepad data through three URIs: note_items lists each account folder
 * with its book count, note_backup streams a zip of the notepad folder, and note_restore receives
 * a zip that update then unpacks in place of that folder. The restore zip has to be written
 * through openFile before update is called on the same URI. Counting and restoring both point the
 * shared DbHelperManager at another folder and then back at the current account's folder.
 */
package com.huawei.android.dsm.notepad.openapi.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.provider.DbHelperManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.ZipUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class API4ThirdPartyContentProvider extends ContentProvider {
    public static final String NOTEPAD_DIR = UserInfoUtil.storageRoot + "/notepad";
    public static final String BACKUP_ZIP_PATH = UserInfoUtil.storageRoot + "/notepad_backup.zip";
    public static final String RESTORE_ZIP_PATH = UserInfoUtil.storageRoot + "/notepad_restore.zip";
    /**
     * Codes 1 to 3 pick the branches in query, openFile and update; any other URI gets NO_MATCH
     * and a null or failure result.
     */
    private final static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String path = "com.huawei.android.dsm.notepad.openapi.provider";
        URI_MATCHER.addURI(path, "note_items", 1);
        URI_MATCHER.addURI(path, "note_backup", 2);
        URI_MATCHER.addURI(path, "note_restore", 3);
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = null;
        ParcelFileDescriptor descriptor;
        switch (URI_MATCHER.match(uri)) {
            case 2:
                ArrayList<String> list = new ArrayList<String>();
                list.add(NOTEPAD_DIR);
                // The notepad folder is zipped to a fixed path under the storage root.
                ZipUtil.zip(UserInfoUtil.storageRoot, list, BACKUP_ZIP_PATH);
                f = new File(BACKUP_ZIP_PATH);
                if (f.exists()) {
                    descriptor = ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
                    // Deleting after opening removes the directory entry while the open descriptor
                    // can still read the data, so no backup file remains once the caller closes
                    // it.
                    f.delete();
                    return descriptor;
                }
                descriptor = null;
                return descriptor;
            case 3:
                f = new File(RESTORE_ZIP_PATH);
                int code = 0;
                // The mode string maps to flags: w gives write-only plus truncate, so an old zip
                // is replaced, and w+ gives write-only plus append; r adds read-only. The file is
                // created first for any write mode.
                if (mode.contains("w")) {
                    code = ParcelFileDescriptor.MODE_WRITE_ONLY;
                    if (!mode.contains("+")) {
                        code |= ParcelFileDescriptor.MODE_TRUNCATE;
                    }
                    if (!f.exists()) {
                        try {
                            f.createNewFile();
                        } catch (IOException e) {
                            NotepadLogger.logException(null, e);
                        }
                    }
                }
                if (mode.contains("r")) {
                    code |= ParcelFileDescriptor.MODE_READ_ONLY;
                }
                if (mode.contains("+")) {
                    code |= ParcelFileDescriptor.MODE_APPEND;
                }
                descriptor = ParcelFileDescriptor.open(f, code);
                return descriptor;
        }
        descriptor = null;
        return descriptor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor;
        // Returns null unless the URI is note_items and the account list is available; projection,
        // selection and sort order are ignored.
        if (1 == URI_MATCHER.match(uri)) {
            ArrayList<String> userNames = UserInfoUtil.listAccountDirs();
            if (userNames != null) {
                cursor = new MatrixCursor(new String[]{"user_name", "count"});
                for (String userName : userNames) {
                    String bookDir = UserInfoUtil.notepadBaseDir + userName + "/";
                    // countAllBooks goes through the content resolver, so the shared helper is
                    // closed and pointed at this account's folder first to make the count come
                    // from that account's .notepad.db.
                    DbHelperManager dbHelpManager = DbHelperManager.getInstance(".notepad.db", bookDir);
                    dbHelpManager.close();
                    dbHelpManager.changeDbHelper(bookDir);

                    int noteCount = BookDbHelper.countAllBooks(DsmApp.getCurrentContext().getContentResolver());
                    cursor.addRow(new String[]{userName, String.valueOf(noteCount)});
                }
                // After the loop the helper is pointed back at the current account, so later
                // readers see their own data again.
                String currentBookDir = UserInfoUtil.getCurrentDir();
                DbHelperManager currentDbHelpManager = DbHelperManager.getInstance(".notepad.db", currentBookDir);
                currentDbHelpManager.close();
                currentDbHelpManager.changeDbHelper(currentBookDir);
                return cursor;
            }
        }
        cursor = null;
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns 0 only when the restore zip was unpacked; a non-matching URI, a failed rename or
        // an IOException leave -1.
        int res = -1;
        // The old folder is moved aside under the notepad path plus the current millisecond count,
        // so its name cannot clash with the restored notepad folder.
        File oldDir = new File(NOTEPAD_DIR + System.currentTimeMillis());
        if (3 == URI_MATCHER.match(uri)) {
            try {
                File currentDir = new File(NOTEPAD_DIR);
                boolean isRenamePassed = true;
                if (currentDir.exists()) {
                    isRenamePassed = currentDir.renameTo(oldDir);
                }
                if (isRenamePassed) {
                    try {
                        // If unpacking fails, the partly written folder is removed and the
                        // moved-aside folder renamed back before the error is rethrown to the
                        // outer catch, which logs it.
                        ZipUtil.unzip(RESTORE_ZIP_PATH, UserInfoUtil.storageRoot);
                    } catch (IOException e) {
                        if (oldDir.exists()) {
                            deleteRecursively(currentDir);
                            oldDir.renameTo(currentDir);
                        }
                        throw e;
                    }
                    (new File(RESTORE_ZIP_PATH)).delete();
                    if (oldDir.exists()) {
                        oldDir.delete();
                    }
                    res = 0;
                }

                // The helper is rebound to the current account's folder whether or not the restore
                // succeeded, so later queries reopen the database files now on disk.
                String bookDir = UserInfoUtil.getCurrentDir();
                DbHelperManager dbHelpManager = DbHelperManager.getInstance(".notepad.db", bookDir);
                dbHelpManager.close();
                dbHelpManager.changeDbHelper(bookDir);
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
            }
        }
        return res;
    }

    /**
     * Deletes children depth first so each directory is empty when its own delete runs; listFiles
     * returns null for a plain file, which ends the recursion.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
