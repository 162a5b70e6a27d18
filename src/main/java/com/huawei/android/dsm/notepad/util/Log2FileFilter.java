/*
 * Accepts only file names starting with "Log2", the prefix of the timestamped log files.
 */
package com.huawei.android.dsm.notepad.util;

import java.io.File;
import java.io.FilenameFilter;

final class Log2FileFilter implements FilenameFilter {
    Log2FileFilter() {
    }

    @Override
    public final boolean accept(File dir, String filename) {
        return filename.startsWith("Log2");
    }
}
