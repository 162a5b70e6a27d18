package com.huawei.android.dsm.notepad.download.util;

import java.text.DecimalFormat;

/**
 * 文件大小格式化: 字节数转换成 B、KB、MB、GB
 * 
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("###.##");
        if (size < 1024) {
            return size + "B";
        }
        float kilobyte = size / 1024f;
        if (kilobyte < 1024) {
            return df.format(kilobyte) + "KB";
        }
        float megabyte = kilobyte / 1024;
        if (megabyte < 1024) {
            return df.format(megabyte) + "MB";
        }
        return df.format(megabyte / 1024) + "GB";
    }

    public static String format(long size) {
        return formatSize(size);
    }
}
