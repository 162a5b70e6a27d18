/*
 * Accepts every file name not starting with "Log2", the exact complement of Log2FileFilter.
 */
package com.huawei.android.dsm.notepad.util;

import java.io.File;
import java.io.FilenameFilter;

final class NonLog2FileFilter implements FilenameFilter {
    NonLog2FileFilter() {
    }

    @Override
    public final boolean accept(File dir, String filename) {
        return !filename.startsWith("Log2");
    }
}
