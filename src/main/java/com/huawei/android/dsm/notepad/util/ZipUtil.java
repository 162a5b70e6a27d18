/*
 * Builds a zip archive from a list of files and folders, and extracts an archive into a folder,
 * using java.util.zip. zip() opens the output streams and, for each listed path, calls addToZip(),
 * which walks folders recursively and names each entry by its path with the basePath prefix
 * removed. A static cancelled flag, reset at the start of zip(), is checked between buffers, files
 * and listed paths so a run can stop early. A stopped or failed run deletes its output. unzip()
 * copies every entry that resolves inside the destination folder.
 */
package com.huawei.android.dsm.notepad.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {

    /**
     * Shared by every call in the process; volatile so a change made on another thread is seen by
     * a running loop.
     */
    private static volatile Boolean cancelled = false;

    private static ZipUtil instance = new ZipUtil();

    private ZipUtil() {
    }

    /**
     * Only the length of path is used, so it must be a prefix of every file path reached for the
     * entry names to be right.
     */
    private static void addToZip(File file, String path, ZipOutputStream zos) throws IOException {
        File[] files;
        // A folder contributes its children and a plain file contributes itself; the caller adds
        // the folder's own entry.
        if (file.isDirectory()) {
            files = file.listFiles();
        } else {
            files = new File[] {
                file
            };
        }

        BufferedInputStream bi = null;
        InputStream fileInputStream = null;
        int bufferSize = 1024;
        // One 1 KB buffer is reused for every file in this call; each recursive call allocates its
        // own.
        byte[] data = new byte[bufferSize];
        try {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Example: path "/sdcard/notes" and folder "/sdcard/notes/img" give entry
                    // "/img/"; the trailing slash marks a folder entry.
                    String s = f.getPath().substring(path.length()) + "/";
                    ZipEntry zipEntry = new ZipEntry(s);
                    zos.putNextEntry(zipEntry);
                    addToZip(f, path, zos);
                } else {
                    String s = f.getPath().substring(path.length());
                    // 将文件流写入到zipOutputStream里保存
                    try {
                        // A file that cannot be opened is logged and skipped, and the loop moves
                        // on to the next one.
                        fileInputStream = new FileInputStream(f);
                    } catch (IOException e) {
                        NotepadLogger.logException("ZipFileOrDerectory", e);
                        continue;
                    }
                    bi = new BufferedInputStream(fileInputStream);
                    ZipEntry zipEntry = new ZipEntry(s);
                    zos.putNextEntry(zipEntry);
                    int read = 0;
                    while ((read = bi.read(data)) > 0) {
                        // Cancelling mid-file leaves this entry holding only the bytes written so
                        // far; the check after the file then returns.
                        if (cancelled) {
                            break;
                        }
                        zos.write(data, 0, read);
                    }

                    // Closed per file so handles do not pile up over a large folder; the finally
                    // closes the last pair again for when an exception skips these lines.
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        NotepadLogger.logException("ZipFileOrDerectory", e);
                    }
                    try {
                        bi.close();
                    } catch (IOException e) {
                        NotepadLogger.logException("ZipFileOrDerectory", e);
                    }
                }
                if (cancelled) {
                    return;
                }
            }
        } catch (IOException e) {
            // A read or write error fails the whole archive: zip() deletes it.
            NotepadLogger.logException(null, e);
            throw e;
        } catch (Exception e) {
            // Any other exception is only logged, so zip() carries on with the next listed path.
            NotepadLogger.logException(null, e);
        } finally {
            if (bi != null) {
                try {
                    bi.close();
                } catch (Exception e) {
                    NotepadLogger.logException(null, e);
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    NotepadLogger.logException(null, e);
                }
            }

        }
    }

    /**
     * 解压缩功能.
     * 解压指定zip档案到指定位置.
     * 
     * @param zipFile
     * @param desPath
     * @throws IOException
     */
    public static void unzip(String zipFile, String desPath) throws IOException {
        // Creates the destination tree when missing; the mkdirs result only decides whether a log
        // line is written.
        File dir = new File(desPath);
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (result) {
                NotepadLogger.writeLog("ZipFileOrDerectory", "create dirs");
            }
        }
        // 目标目录的规范路径，用于跳过指向目录之外的条目
        String destRoot = dir.getCanonicalPath() + File.separator;

        // The outer finally closes the ZipFile whether extraction finishes or throws.
        ZipFile z = new ZipFile(new File(zipFile));
        try {
            int bufferSize = 2048;
            for (Enumeration<? extends ZipEntry> entries = z.entries(); entries.hasMoreElements();) {

                ZipEntry e = entries.nextElement();
                if (e.isDirectory()) {
                    String s = e.getName();
                    // Drops the trailing slash of a folder entry name, so "img/" becomes "img".
                    s = s.substring(0, s.length() - 1);
                    File f = new File(dir.getPath() + File.separator + s);
                    if (!f.getCanonicalPath().startsWith(destRoot)) {
                        continue;
                    }
                    if (!(f.exists())) {
                        boolean result = f.mkdirs();
                        if (result) {
                            NotepadLogger.writeLog("ZipFileOrDerectory", "create dirs");
                        }
                    }
                } else {
                    File f = new File(dir.getPath() + File.separator + e.getName());
                    if (!f.getCanonicalPath().startsWith(destRoot)) {
                        continue;
                    }
                    // createNewFile makes no parent folders, so the entry's folder must already
                    // exist, from the destination or an earlier folder entry, or IOException
                    // leaves unzip; an existing file is overwritten by the stream below.
                    f.createNewFile();
                    InputStream is = z.getInputStream(e);
                    FileOutputStream fos = new FileOutputStream(f);
                    try {
                        int len = 0;
                        byte[] ch = new byte[bufferSize];
                        while ((len = is.read(ch)) != -1) {
                            fos.write(ch, 0, len);
                        }
                    } catch (IOException e2) {
                        NotepadLogger.logException("ZipFileOrDerectory", e2);
                        // Copy errors are logged and rethrown, so one bad entry stops the whole
                        // extraction after both streams close.
                        throw e2;
                    } finally {
                        fos.close();
                        is.close();
                    }
                }
            }
        } finally {
            try {
                z.close();
            } catch (IOException e) {
                NotepadLogger.logException("ZipFileOrDerectory", e);
            }
        }
    }

    /**
     * 压缩功能.
     * 将指定list转换为压缩包archive.
     * list传入的是路径须为绝对路径.
     * 
     * @param basePath
     * @param list
     * @param generatePath
     */
    public static void zip(String basePath, List list, String generatePath) {
        // Removes any archive already at generatePath before writing a new one.
        File zipFile = new File(generatePath);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        // Cleared here so a cancel from an earlier run does not stop this one.
        cancelled = false;
        boolean failed = false;

        ZipOutputStream zipOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(generatePath);
            bufferedOutputStream = new BufferedOutputStream(out);
            zipOutputStream = new ZipOutputStream(bufferedOutputStream);
            int size = list.size();
            // Each element must be a String path that starts with basePath.
            for (int i = 0; i < size; i++) {
                File f = new File((String)list.get(i));
                // Top-level folders get their entry here because addToZip only writes entries for
                // a folder's contents.
                if (f.isDirectory()) {
                    String s = f.getPath().substring(basePath.length()) + "/";
                    ZipEntry zipEntry = new ZipEntry(s);
                    zipOutputStream.putNextEntry(zipEntry);
                }
                addToZip(f, basePath, zipOutputStream);
                // 将数据同步到磁盘
                out.getFD().sync();
                if (cancelled) {
                    break;
                }
            }
            // Finishes the last open entry, and does nothing if none is open.
            zipOutputStream.closeEntry();
        } catch (Exception e) {
            NotepadLogger.logException(null, e);
            // Any exception, including an IOException rethrown by addToZip, ends the loop and
            // marks the run failed.
            failed = true;
        } finally {

            if (zipOutputStream != null) {
                try {
                    // Closing writes the archive's central directory, so a failure here also marks
                    // the run failed.
                    zipOutputStream.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                    failed = true;
                }
            }
            // Closing the zip stream already closes the streams beneath it, and closing these
            // again does nothing; these calls matter when the outer stream was never created.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
            if (out != null) {
                try {
                    // 关闭流
                    out.close();

                } catch (IOException e) {
                    NotepadLogger.logException(null, e);
                }
            }
        }

        if (cancelled || failed) {
            // A cancelled or failed run leaves no partial archive behind, so the caller finds none.
            File f = new File(generatePath);
            if (f.exists()) {
                f.delete();
            }
        }
    }
}
