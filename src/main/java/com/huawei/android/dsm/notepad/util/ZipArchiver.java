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
     * zip file from str to str1
     * 
     * @param str
     * @param baseDirectory
     * @param str1
     * @return
     */
    public static boolean compressFile(String str, String baseDirectory, String str1) {
        List arrayList = new ArrayList();
        arrayList.add(str);
        return compressFiles(arrayList, baseDirectory, str1);
    }

    /**
     * zip files from list to str
     * 
     * @param list
     * @param baseDirectory
     * @param str
     * @return
     */
    public static boolean compressFiles(List list, String baseDirectory, String str) {
        try {
            ZipArchive zipArchive = new ZipArchive(str);
            CompressionMethod compressionMethod = new CompressionMethod();
            compressionMethod.reset();

            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                String filePath = (String)iterator.next();
                zipArchive.addEntry(new ZipEntry(filePath, baseDirectory, compressionMethod));
            }

            zipArchive.write();
            return true;
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
            return false;
        }
    }

}
