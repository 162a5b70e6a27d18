/*
 * Orders File objects by name, descending, so a sort puts the largest name first.
 */
package com.huawei.android.dsm.notepad.util;

import java.io.File;
import java.util.Comparator;

final class LatestLogComparator implements Comparator<Object> {
    LatestLogComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return ((File) o2).getName().compareTo(((File) o1).getName());
    }
}
