/*
 * Appends timestamped lines to a log file on external storage. It rotates to a new timestamp-named
 * file when the current one is absent or grows past 92160 bytes, and prunes the directory when its
 * total size exceeds 4915200 bytes. writeLog is the only write path: it calls rotateLogFile before
 * every append, and rotateLogFile calls pruneOldLogs before creating a new file. logException also
 * reports SQLExceptions to NoteServerSyncManager while a sync runs, and zipRecentLogs packs the
 * newest log files into an in-memory zip. logFilePath is static state shared by all callers, and
 * only rotateLogFile changes it.
 */
package com.huawei.android.dsm.notepad.util;

import android.database.SQLException;
import android.os.Environment;

import com.huawei.android.dsm.notepad.resource.NoteSyncUtils;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.feedback.info.FeedbackActivity;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class NotepadLogger {
    private static String logDirPath = null;
    /**
     * Starts at initLog.txt, whose name lacks the Log2 prefix. So the first rotation looks for the
     * newest existing Log2 file to continue rather than using this one.
     */
    private static String logFilePath = null;

    private NotepadLogger() {
    }

    static {
        logFilePath = Environment.getExternalStorageDirectory() + "/notepad/NSLog/initLog.txt";
        logDirPath = Environment.getExternalStorageDirectory() + "/notepad/NSLog";
    }

    public static void logException(String tag, Exception e) {
        if (e instanceof SQLException) {
            // The SQLException is also queued to the sync manager, but only while a server sync is
            // running. It carries code 2 when the SD card is unmounted, code 3 with a fixed
            // message when storage is low, and code 6 otherwise.
            if (NoteServerSyncManager.getInstance().isRunning()) {
                if (!NotepadUtils.isSdCardMounted()) {
                    NoteServerSyncManager.getInstance().addItem(new SortableItem(2, e.getMessage()));
                } else if (NoteSyncUtils.isStorageLow()) {
                    NoteServerSyncManager.getInstance().addItem(new SortableItem(3, "SD_card_no_space"));
                } else {
                    NoteServerSyncManager.getInstance().addItem(new SortableItem(6, e.getMessage()));
                }
            }
        }
        // The message and each stack frame go out as separate writeLog calls, so every line gets
        // its own timestamp and can trigger a rotation.
        writeLog(tag, "[Exception]" + e.getMessage());
        for (StackTraceElement stackTraceElement : e.getStackTrace()) {
            writeLog(tag, "[Exception]" + stackTraceElement.toString());
        }
    }

    public static void writeLog(String tag, String msg) {
        PrintWriter printWriter = null;
        try {
            String state = Environment.getExternalStorageState();
            File dir = Environment.getExternalStorageDirectory();
            // Nothing is written unless external storage reports "mounted". The check runs on
            // every call, so logging resumes once the card is back.
            if (state.equals("mounted") && dir != null) {
                rotateLogFile();
                printWriter = new PrintWriter(new FileOutputStream(logFilePath, true));
                // Each line is the millisecond timestamp, a space, the tag in brackets, then the
                // message with no separator. For example, tag "NSLog" with message "x" gives
                // "<timestamp> [NSLog]x".
                printWriter.println(new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss:SSS").format(new Date()) + " [" + tag + "]" + msg);
                printWriter.flush();
            }
        } catch (Exception e) {
            // Logging failures are ignored so that callers are never affected.
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }

    public static byte[] zipRecentLogs() {
        // Remains an empty array when the directory is missing, when it holds no Log2 files, or
        // when an IOException occurs before toByteArray runs.
        byte[] data = new byte[0];
        File dir = new File(logDirPath);
        if (dir.exists()) {
            File[] files = dir.listFiles(new Log2FileFilter());
            if (files != null && files.length > 0) {
                // The descending name sort puts the newest year-first timestamp first, so the loop
                // below packs the three latest logs.
                Arrays.sort(files, new ReverseNameComparator());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ZipOutputStream zos = new ZipOutputStream(baos);
                InputStream inputStream = null;
                BufferedInputStream inStream = null;
                try {
                    zos.setLevel(9);
                    byte[] buffer = new byte[1024];
                    // Only the three newest log files are packed.
                    for (int i = 0; i < files.length && i < 3; i++) {
                        inputStream = new FileInputStream(files[i]);
                        inStream = new BufferedInputStream(inputStream);
                        // putNextEntry closes the previous entry itself, so a single closeEntry
                        // after the loop is enough.
                        zos.putNextEntry(new ZipEntry(files[i].getName()));
                        while (true) {
                            int count = inStream.read(buffer);
                            if (count <= 0) {
                                break;
                            }
                            zos.write(buffer, 0, count);
                        }
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            logException("NSLog", e);
                        }
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            logException("NSLog", e);
                        }
                    }
                    zos.closeEntry();
                    zos.close();
                    data = baos.toByteArray();
                    writeLog("NSLog", "Log.zip for server size:" + data.length);
                } catch (IOException e) {
                    logException("NSLog", e);
                } finally {
                    try {
                        zos.close();
                        baos.close();
                    } catch (IOException e) {
                        logException("NSLog", e);
                    }
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            logException("NSLog", e);
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            logException("NSLog", e);
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * synchronized guards the shared logFilePath across threads. Java monitors are reentrant, so
     * logException called from inside this method can reach writeLog and this method again on the
     * same thread without deadlock.
     */
    private static synchronized void rotateLogFile() throws IOException {
        boolean needNewLog = false;
        File file = new File(logFilePath);
        // The directory scan runs only while the current path is not a Log2 file, which normally
        // means only the first call. After that, logFilePath already names a Log2 file.
        if (!file.getName().startsWith("Log2")) {
            File dir = new File(logDirPath);
            if (dir.exists() || dir.mkdirs()) {
                File[] logfiles = dir.listFiles(new Log2FileFilter());
                if (logfiles == null || logfiles.length == 0) {
                    needNewLog = true;
                } else {
                    // LatestLogComparator sorts names in descending order, and the names embed a
                    // year-first timestamp, so the first entry is the most recent log.
                    Arrays.sort(logfiles, new LatestLogComparator());
                    logFilePath = logfiles[0].getAbsolutePath();
                    file = new File(logFilePath);
                }
            }
        }
        // A new file is made when no Log2 file exists, when the current one has vanished, or when
        // it exceeds 92160 bytes. For example, a 92161-byte file triggers rotation.
        if (needNewLog || !file.exists() || file.length() > 92160) {
            pruneOldLogs();
            // The name is "Log" followed by a year-first timestamp. That is what gives it the Log2
            // prefix the filters match, for as long as the year starts with 2.
            String newLogPath = Environment.getExternalStorageDirectory() + "/notepad/NSLog/Log" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".txt";
            File newLogFile = new File(newLogPath);
            File logDir = new File(logDirPath);
            // If the directory can't be made or a file with this name already exists, as with a
            // second rotation within the same second, logFilePath keeps its old value. The line
            // then goes to the previous file.
            if ((logDir.exists() || logDir.mkdirs()) && newLogFile.createNewFile()) {
                logFilePath = newLogPath;
                // A new log file starts with the device and app parameters.
                Map map = FeedbackActivity.buildRequestParams(DsmApp.getGlobalContext());
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(newLogFile);
                    stream.write(map.toString().getBytes());
                    stream.flush();
                } catch (Exception e) {
                    logException("NSLog", e);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            logException("NSLog", e);
                        }
                    }
                }
            }
        }
    }

    private static void pruneOldLogs() {
        int i;
        int totalSize = 0;
        File dir = new File(logDirPath);
        File[] files = dir.listFiles();
        if (!(files == null || files.length == 0)) {
            for (File file : files) {
                totalSize = (int) (((long) totalSize) + file.length());
            }
        }
        // Over the size limit: drop all other files and keep only the three newest Log2 files.
        if (totalSize > 4915200) {
            // Every non-Log2 file is removed here, including initLog.txt, whatever its age.
            files = dir.listFiles(new NonLog2FileFilter());
            if (!(files == null || files.length == 0)) {
                for (File file2 : files) {
                    file2.delete();
                }
            }
            files = dir.listFiles(new Log2FileFilter());
            if (files != null && files.length > 3) {
                // OldestLogComparator orders names descending, newest first, so indices 0 to 2 are
                // the three newest files and everything from index 3 on is deleted.
                Arrays.sort(files, new OldestLogComparator());
                i = 3;
                while (i < files.length) {
                    files[i].delete();
                    i++;
                }
            }
        }
    }
}
