/*
 * Packs a list of files into one zip archive and extracts a zip archive into a directory. zipFiles
 * opens the output stream chain and hands each file to addFileToZip, which checks the owning
 * upload task for cancellation before and during copying. A failure there comes back as
 * IllegalStateException and zipFiles turns it into an IOException. unzipFile works on its own: it
 * skips entries that would land outside the target directory and only logs errors instead of
 * throwing them.
 */
package com.huawei.android.dsm.notepad.resource;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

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

/**
 * <p>
 * Zips resource files into a single zip file and unzips zip files into a
 * target directory.
 * </p>
 * 
 */
public final class ZipResourceFile
{

    private static ZipResourceFile instance = new ZipResourceFile();


    private ZipResourceFile()
    {
    }

    /**
     * Writes one file as a top-level entry named only by its file name, so two paths with the same
     * name produce a duplicate entry, which ZipOutputStream rejects with an exception. It returns
     * without writing if the task is already canceled. A cancel seen mid-copy stops the copy and
     * leaves the entry truncated. Any error is logged and rethrown as IllegalStateException.
     */
    private static void addFileToZip(File file, ZipOutputStream zos, ResourceUploadTask owner)
    {
        InputStream in = null;
        BufferedInputStream bufIn = null;

        if (owner.isCanceled())
        {
            NotepadLogger.writeLog("ZipResourceFile", "canceled waiting zip files 0");
            return;
        }

        byte[] buf = new byte[8192];
        try
        {
            String fileName = file.getName();

            in = new FileInputStream(file);
            bufIn = new BufferedInputStream(in);

            ZipEntry entry = new ZipEntry(fileName);
            zos.putNextEntry(entry);

            int contentCount;
            while ((contentCount = bufIn.read(buf)) > 0)
            {
                if (owner.isCanceled())
                {
                    NotepadLogger.writeLog("ZipResourceFile", "canceled when zip files 1");
                    break;
                }
                zos.write(buf, 0, contentCount);
            }
        }
        catch (Exception e)
        {
            NotepadLogger.logException("ZipResourceFile", e);
            throw new IllegalStateException(e);
        }
        finally
        {
            try
            {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close be attempted.
                if (in != null)
                    in.close();
            }
            catch (IOException e)
            {
            	NotepadLogger.logException("ZipResourceFile", e);
            }

            try
            {
                if (bufIn != null)
                    bufIn.close();
            }
            catch (IOException e)
            {
            	NotepadLogger.logException("ZipResourceFile", e);
            }
        }

    }

    /**
     * @param dirPath 将要unzip的文件路径
     * @param destDirPath 解压到的目标文件夹目录
     * 
     */
    @SuppressWarnings("rawtypes")
    public static void unzipFile(String dirPath, String destDirPath)
    {
        // Errors stop the extraction but are only logged, so a caller cannot tell a failed or
        // partial unzip from a complete one.
        File outFile = null;
        ZipFile zipFile = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        File destDir = new File(destDirPath);
        // The mkdirs result only decides whether a log line is written; if creation failed, the
        // later file creation throws and the catch below ends the run.
        if (!destDir.exists())
        {
            if (destDir.mkdirs())
            	NotepadLogger.writeLog("", "create dirs");
        }
        try
        {
            zipFile = new ZipFile(dirPath);
            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();)
            {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                // An entry named ../a.txt resolves above destDir, fails the canonical-path test
                // below and is skipped. The appended separator also rejects sibling directories
                // whose names start with the destination's name.
                String outPath = destDir.getPath() + File.separator + zipEntryName;

                outFile = new File(outPath);
                // 跳过解压到目标目录之外的条目
                if (!outFile.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator))
                {
                    continue;
                }
                // 创建输出文件
                outFile.createNewFile();
                // 打开压缩文件中的一条
                inputStream = zipFile.getInputStream(entry);

                // 把输入流的文件传到输出流中
                fos = new FileOutputStream(outFile);

                // The entry is copied in 8 KB chunks until read returns -1.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = inputStream.read(buffer)) != -1)
                {
                    fos.write(buffer, 0, len);
                }
                // Streams are closed and set to null after each entry, so the finally block closes
                // only what is still open after a failure in the middle of an entry.
                fos.flush();
                fos.close();
                fos = null;
                inputStream.close();
                inputStream = null;
            }
        }
        catch (Exception e)
        {
            NotepadLogger.logException("ZipResourceFile", e);
        }
        finally
        {
            try
            {
                if (fos != null)
                    fos.close();
            }
            catch (IOException e)
            {
            	NotepadLogger.logException("ZipResourceFile", e);
            }

            try
            {
                if (inputStream != null)
                    inputStream.close();
            }
            catch (IOException e)
            {
            	NotepadLogger.logException("ZipResourceFile", e);
            }
            try
            {
                if (zipFile != null)
                    zipFile.close();
            }
            catch (IOException e)
            {
            	NotepadLogger.logException("ZipResourceFile", e);
            }

        }

    }

    /**
     * Zip the files.
     * 
     * @param resFileList
     *            absolute file path list.
     * @param zipFilePath
     *            the zip file absolute path.
     * @throws IOException
     *             IOException
     */
    public static void zipFiles(List resFileList, String zipFilePath, ResourceUploadTask owner) throws IOException
    {
        // Any existing archive at the path is deleted first; the FileOutputStream below would
        // truncate it anyway.
        File zipFileObj = new File(zipFilePath);
        if (zipFileObj.exists())
        {
            zipFileObj.delete();
        }

        FileOutputStream fos = new FileOutputStream(zipFilePath);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        ZipOutputStream zos = new ZipOutputStream(bos);

        // The raw list is cast to List<String>, so a non-String element throws ClassCastException,
        // which is not caught here. An empty list yields an archive with no entries.
        for (String filePath : (List<String>) resFileList)
        {
            try
            {
                addFileToZip(new File(filePath), zos, owner);
            }
            catch (IllegalStateException e)
            {
                // On failure only the underlying file stream is closed, and the original message
                // is carried into the IOException.
                fos.close();
                throw new IOException(e.getMessage());
            }
        }
        
        // Closes the last entry before the stream; close also writes the zip central directory and
        // closes the wrapped streams.
        zos.closeEntry();
        
        zos.close();
    }
    
}
