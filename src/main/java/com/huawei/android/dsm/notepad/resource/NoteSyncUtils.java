/*
 * Helpers that persist NoteSyncRecord rows through a content provider (SyncFileDao and
 * ProviderUris.resourceSyncUri) and push a record's pending transfer to the Thrift sync server.
 * insertNote and updateNote write only the fields whose has-flag is set and store the file list
 * with Java serialization; loadNote reverses this. resolveSyncState calls syncToServer and turns
 * the outcome, the list of succeeded files and the file size on disk into a result state of 0, 1
 * or 2. The remaining methods handle free space, upload limits, directories and file copies.
 */
package com.huawei.android.dsm.notepad.resource;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.SyncFileDao;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.notes.thrift.FileInfo;
import com.huawei.notes.thrift.MgwData;
import com.huawei.notes.thrift.MgwException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public final class NoteSyncUtils {
    /**
     * Without a guid nothing is inserted and 0 is returned. Otherwise the id is the numeric last
     * segment of the returned row URI, or 0 when the insert yields no URI.
     */
    public static int insertNote(NoteSyncRecord note) {
        int id = 0;
        ContentValues values = new ContentValues();
        if (note.hasGuid()) {
            values.put("guid", note.getGuid());
            if (note.hasTid()) {
                values.put("tid", note.getTid());
            }
            if (note.hasFilePath()) {
                values.put("filepath", note.getFilePath());
            }
            if (note.hasSyncState()) {
                values.put("sync_state", Integer.valueOf(note.getSyncState()));
            }
            if (note.hasSyncSize()) {
                values.put("sync_size", Long.valueOf(note.getSyncSize()));
            }
            if (note.hasFileInfoList()) {
                // If serialization fails, serializeList returns null and the column is stored as
                // null.
                values.put("fileinfo_list", serializeList(note.getFileInfoList()));
            }
            Uri uri = SyncFileDao.insertFile(DsmApp.getGlobalContext().getContentResolver(), values);
            if (uri != null) {
                // The long row id is narrowed to int.
                id = (int) ContentUris.parseId(uri);
            }
        }
        return id;
    }

    /**
     * The result starts at 2. With a sync size of 0 no server call is made, errorCode stays -1 and
     * the result stays 2. With errorCode 0 it becomes 0 when succeedList holds exactly the
     * record's files, or 1 when it holds them plus extras. For example, files [a,b] with succeeded
     * [a,b] give 0, succeeded [a,b,c] gives 1, and succeeded [a] gives 2.
     */
    public static int resolveSyncState(NoteSyncRecord note, List succeedList) throws MgwException, TException {
        int resultState = 2;
        if (note != null) {
            int errorCode = -1;
            if (0 != note.getSyncSize()) {
                errorCode = syncToServer(note);
                List srcList;
                if (errorCode == 0) {
                    srcList = note.getFileInfoList();
                    if (succeedList.containsAll(srcList)) {
                        resultState = succeedList.size() != srcList.size() ? 1 : 0;
                    } else {
                        resultState = 2;
                    }
                } else {
                    resultState = 2;
                }
            }
            // For state-2 records that have a path, a recorded size different from the file's
            // length on disk forces 2. File.length is 0 for a missing file, so any non-zero size
            // then fails.
            if (2 == note.getSyncState()) {
                if (note.getFilePath() != null) {
                    File f = new File(note.getFilePath());
                    if (note.getSyncSize() != f.length()) {
                        resultState = 2;
                    }
                }
            }
            // The server transaction is cleared only when the call succeeded but the result is
            // still 2. This happens for records in state 1 or 2 that have a tid.
            if (resultState == 2 && errorCode == 0) {
                if (2 == note.getSyncState() && note.getTid() != null) {
                    ThriftResourceSyncServerImpl.getInstance().clearTransaction(note.getTid());
                } else if (1 == note.getSyncState() && note.getTid() != null) {
                    ThriftResourceSyncServerImpl.getInstance().clearTransaction(note.getTid());
                }
            }
        }
        return resultState;
    }

    public static void deleteNote(String guid) {
        SyncFileDao.deleteByGuid(DsmApp.getGlobalContext().getContentResolver(), guid);
    }

    /**
     * Free bytes are block size times available blocks, with both widened to long first. For
     * example, 4096 × 1,000,000 = 4,096,000,000 would overflow int. A missing external storage
     * directory gives 0.
     */
    public static long getAvailableStorageSize() {
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null) {
            return 0;
        }
        StatFs stat = new StatFs(dir.getPath());
        return ((long) stat.getBlockSize()) * ((long) stat.getAvailableBlocks());
    }

    /**
     * Returns null when no row matches the guid and mode. Columns that are null in the row leave
     * their flags unset, so passing the loaded record to updateNote rewrites only columns that had
     * values.
     */
    public static NoteSyncRecord loadNote(String guid, int mode) {
        ContentValues value = SyncFileDao.queryByGuidAndState(DsmApp.getGlobalContext().getContentResolver(), guid, mode);
        if (value == null) {
            return null;
        }
        NoteSyncRecord note = new NoteSyncRecord();
        note.setGuid(guid);
        if (value.getAsLong("sync_size") != null) {
            note.setSyncSize(value.getAsLong("sync_size").longValue());
        }
        if (value.getAsInteger("sync_state") != null) {
            note.setSyncState(value.getAsInteger("sync_state").intValue());
        }
        if (value.getAsString("tid") != null) {
            note.setTid(value.getAsString("tid"));
        }
        if (value.getAsString("filepath") != null) {
            note.setFilePath(value.getAsString("filepath"));
        }
        if (value.getAsByteArray("fileinfo_list") != null) {
            note.setFileInfoList(deserializeList(value.getAsByteArray("fileinfo_list")));
        }
        return note;
    }

    /**
     * Returns null if the bytes cannot be read or the class is missing. The failure is logged, not
     * thrown.
     */
    private static List deserializeList(byte[] data) {
        List list = null;
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        try {
            list = (List) new ObjectInputStream(in).readObject();
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        } catch (ClassNotFoundException e) {
            NotepadLogger.logException(null, e);
        }
        return list;
    }

    /**
     * Returns null on a write failure, which callers store as a null column.
     */
    private static byte[] serializeList(List list) {
        byte[] result = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new ObjectOutputStream(out).writeObject(list);
            result = out.toByteArray();
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        }
        return result;
    }

    /**
     * Updates every row whose guid matches the record's guid. The guid column itself is never
     * written, and provider exceptions are logged rather than thrown.
     */
    public static void updateNote(NoteSyncRecord note) {
        ContentValues values = new ContentValues();
        if (note.hasTid()) {
            values.put("tid", note.getTid());
        }
        if (note.hasFilePath()) {
            values.put("filepath", note.getFilePath());
        }
        if (note.hasSyncState()) {
            values.put("sync_state", Integer.valueOf(note.getSyncState()));
        }
        if (note.hasSyncSize()) {
            values.put("sync_size", Long.valueOf(note.getSyncSize()));
        }
        if (note.hasFileInfoList()) {
            values.put("fileinfo_list", serializeList(note.getFileInfoList()));
        }
        ContentResolver resolver = DsmApp.getGlobalContext().getContentResolver();
        String[] selectionArgs = new String[]{note.getGuid()};
        try {
            resolver.update(ProviderUris.resourceSyncUri, values, "guid = ? ", selectionArgs);
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
        }
    }

    /**
     * Network type 1 allows 512000 bytes; any other type allows 204800.
     */
    public static int getUploadLimit() {
        if (1 == CheckNetworkUtil.getNetworkType(DsmApp.getCurrentContext())) {
            return 512000;
        }
        return 204800;
    }

    /**
     * Returns 1 when the tid is empty, 0 after a server call for state 2 or 1, and 2 for any other
     * state. An MgwException with code "03022014" becomes 1. Other MgwExceptions and all
     * TExceptions are logged and rethrown to resolveSyncState's caller.
     */
    private static int syncToServer(NoteSyncRecord note) throws MgwException, TException {
        try {
            if (TextUtils.isEmpty(note.getTid())) {
                return 1;
            }
            if (2 == note.getSyncState()) {
                ThriftResourceSyncServerImpl.getInstance().getNoteFilesPart(note.getTid(), note.getSyncSize(), 1, note.getGuid(), note.getFileInfoList(), null);
                return 0;
            }
            if (1 == note.getSyncState()) {
                List<FileInfo> filelist = new ArrayList<FileInfo>();
                // In state 1 the list must hold String names. Each name becomes a FileInfo with a
                // fixed guid string.
                for (String fileName : (List<String>) note.getFileInfoList()) {
                    FileInfo info = new FileInfo();
                    info.setName(fileName);
                    info.setGuid("000000000000000000000000000000000000");
                    filelist.add(info);
                }
                // The part sent to createNoteFilePart carries a one-byte payload with its size set
                // to 1.
                MgwData data = new MgwData();
                data.setSize(1);
                data.setZipBall(new byte[]{(byte) 1});
                ThriftResourceSyncServerImpl.getInstance().createNoteFilePart(note.getTid(), note.getSyncSize(), Boolean.valueOf(false), note.getGuid(), filelist, data, null);
                return 0;
            }
            return 2;
        } catch (MgwException e) {
            NotepadLogger.logException(null, e);
            if (!"03022014".equals(e.getCode())) {
                throw e;
            }
            return 1;
        } catch (TException e) {
            NotepadLogger.logException(null, e);
            throw e;
        }
    }

    /**
     * Fewer than 1024 free bytes counts as low, and so does having no external storage directory,
     * which reports 0.
     */
    public static boolean isStorageLow() {
        if (getAvailableStorageSize() < 1024L) {
            return true;
        }
        return false;
    }

    /**
     * A null path counts as success, and an existing path returns true even if it is a file.
     * Otherwise the result is whether mkdirs created the directory chain.
     */
    public static boolean ensureDirectory(String dirPath) {
        if (dirPath == null) {
            return true;
        }
        String path = dirPath;
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File myPath = new File(path);
        if (myPath.exists()) {
            return true;
        }
        return myPath.mkdirs();
    }

    /**
     * Returns false for a null, missing or non-directory path. Files are deleted and
     * subdirectories are removed recursively, but those results are ignored. The return value
     * comes from deleting the top directory, which fails if any child remained.
     */
    public static boolean deleteDirectory(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        String path = dirPath;
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File myPath = new File(path);
        if (!myPath.exists()) {
            return false;
        }
        if (!myPath.isDirectory()) {
            return false;
        }
        File[] files = myPath.listFiles();
        int i = 0;
        while (i < files.length) {
            if (files[i].isFile()) {
                File delfile = new File(files[i].getAbsolutePath());
                if (delfile.isFile() && delfile.exists()) {
                    delfile.delete();
                }
            } else {
                deleteDirectory(files[i].getAbsolutePath());
            }
            i++;
        }
        return myPath.delete();
    }

    /**
     * The source is opened first. If the destination cannot be opened, the source is closed and
     * the exception is rethrown.
     */
    public static void copyFile(String srcPath, String dstPath) throws IOException {
        InputStream is = new FileInputStream(srcPath);
        FileOutputStream os;
        try {
            os = new FileOutputStream(dstPath);
        } catch (IOException e) {
            is.close();
            throw e;
        }
        try {
            File srcFile = new File(srcPath);
            if (srcFile.exists()) {
                // Copies in 1024-byte chunks. read returns the number of bytes filled, or -1 at
                // end of file, and only that many bytes are written.
                byte[] data = new byte[1024];
                while (true) {
                    int pos = is.read(data);
                    if (pos == -1) {
                        break;
                    }
                    os.write(data, 0, pos);
                }
                os.flush();
            }
        } catch (IOException e) {
            NotepadLogger.logException("ResourceFileUtil", e);
            throw e;
        } finally {
            // Both streams are closed whether the copy finished or threw.
            is.close();
            os.close();
        }
    }
}
