/*
 * Writes the given file paths into one archive at zipPath through the com.syvelix.archive
 * ZipArchive, passing the same password and compression method object to every entry. It reports
 * the outcome as a boolean; compressFile just wraps a single path in a list.
 */
package com.huawei.android.dsm.notepad.util;

import com.syvelix.archive.CompressionMethod;
import com.syvelix.archive.ZipArchive;
import com.syvelix.archive.ZipEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Archive pack.<BR>
 */
public final class ZipArchiver {

    /**
     * zip file from filePath to zipPath
     * 
     * @param filePath
     * @param password
     * @param zipPath
     * @return
     */
    public static boolean compressFile(String filePath, String password, String zipPath) {
        List arrayList = new ArrayList();
        arrayList.add(filePath);
        return compressFiles(arrayList, password, zipPath);
    }

    /**
     * zip files from list to zipPath
     * 
     * @param list
     * @param password
     * @param zipPath
     * @return
     */
    public static boolean compressFiles(List list, String password, String zipPath) {
        try {
            ZipArchive zipArchive = new ZipArchive(zipPath);
            CompressionMethod compressionMethod = new CompressionMethod();
            compressionMethod.reset();

            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                // Each element is cast to String, so any other type throws ClassCastException,
                // which the IOException handler does not catch.
                String filePath = (String)iterator.next();
                zipArchive.addEntry(new ZipEntry(filePath, password, compressionMethod));
            }

            zipArchive.write();
            // True only once write() returns; an IOException from any step is logged and becomes
            // false.
            return true;
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
            return false;
        }
    }

}
