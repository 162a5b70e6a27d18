/*
 * Reports whether external storage is mounted and, if it is, how many bytes are free there. It
 * returns -1 when storage is not mounted.
 */
package com.huawei.android.dsm.notepad.util;

import android.os.Environment;
import android.os.StatFs;

public final class StorageUtils {
    public static boolean isExternalStorageMounted() {
        return "mounted".equals(Environment.getExternalStorageState());
    }

    public static long getExternalAvailableBytes() {
        if (isExternalStorageMounted()) {
            StatFs externalStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Multiplying with a long keeps large sizes from overflowing int: 4096 × 1,000,000
            // blocks is 4,096,000,000 bytes.
            return externalStatFs.getBlockSize() * ((long) externalStatFs.getAvailableBlocks());
        }
        return -1;
    }
}
