package com.huawei.android.dsm.notepad.download.util;

import java.text.DecimalFormat;

/**
 * Byte counts as shown in the download lists: "512B", "1.5K", "3.25M".
 */
public final class FileSizeFormatter {
    public static String format(long size) {
        DecimalFormat df = new DecimalFormat("###.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024f) + "K";
        }
        return df.format(size / (1024f * 1024f)) + "M";
    }

    public static String formatSize(long size) {
        return format(size);
    }
}
