package com.huawei.android.dsm.notepad.util;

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
            com.b.a.a.a.m zipArchive = new com.b.a.a.a.m(str);
            com.b.a.a.a.l compressionMethod = new com.b.a.a.a.l();
            compressionMethod.b();

            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                String filePath = (String)iterator.next();
                zipArchive.a(new com.b.a.a.a.g(filePath, baseDirectory, compressionMethod));
            }

            zipArchive.a();
            return true;
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
            return false;
        }
    }

}
