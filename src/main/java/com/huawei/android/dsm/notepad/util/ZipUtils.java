/*
 * Packs one or more files into a single archive at zipOutputPath using ZIPFile, giving every entry
 * the same password and method object. The single-path overload wraps its path in a list; the list
 * version returns true after CreateZIP completes, and false, with the trace printed, on
 * IOException.
 */
package com.huawei.android.dsm.notepad.util;

import com.huwei.dsm.notepad.zip.FileEntry;
import com.huwei.dsm.notepad.zip.Method;
import com.huwei.dsm.notepad.zip.ZIPFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ZipUtils {
    
    public static boolean genZip(String filePath, String passwd, String zipOutputPath) {
        List<String> filePaths = new ArrayList<String>();
        filePaths.add(filePath);
        return genZip(filePaths, passwd, zipOutputPath);
    }
    
    public static boolean genZip(List<String> filePaths, String passwd, String zipOutputPath) {
        try {
            ZIPFile zip = new ZIPFile(zipOutputPath);
            Method meth = new Method();
            meth.setMethodValue((short)0);
            for(String filePath:filePaths) {
                FileEntry file = new FileEntry(filePath, passwd, meth);
                zip.AddFile(file);
            }
            zip.CreateZIP();
            return true;
         } catch (IOException e) {
            e.printStackTrace();
        }
        
        return false;
    }
}
