/*
 * Orders File objects by name, descending, so a sort puts the largest name first, not the
 * smallest.
 */
package com.huawei.android.dsm.notepad.util;

import java.io.File;
import java.util.Comparator;

final class OldestLogComparator implements Comparator<Object> {
    OldestLogComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return ((File) o2).getName().compareTo(((File) o1).getName());
    }
}
