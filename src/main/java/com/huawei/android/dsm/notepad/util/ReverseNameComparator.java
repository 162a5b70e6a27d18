/*
 * Orders File objects by name, descending; arguments that are not File objects throw
 * ClassCastException.
 */
package com.huawei.android.dsm.notepad.util;

import java.io.File;
import java.util.Comparator;

final class ReverseNameComparator implements Comparator<Object> {
    ReverseNameComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return ((File) o2).getName().compareTo(((File) o1).getName());
    }
}
