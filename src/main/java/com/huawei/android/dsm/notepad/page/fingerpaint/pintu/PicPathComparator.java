/*
 * Comparator for folder paths used by PicFolderListActivity. Shallower paths sort first, and paths
 * of equal depth are compared character by character.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import java.util.Comparator;

final class PicPathComparator implements Comparator {
    final PicFolderListActivity activity;

    PicPathComparator(PicFolderListActivity activity) {
        this.activity = activity;
    }

    // Orders paths by their depth first, then character by character.
    @Override
    public final int compare(Object lhs, Object rhs) {
        int order = 1;
        String path1 = (String) lhs;
        String path2 = (String) rhs;
        // Depth is the number of pieces after splitting on SEPARATOR, which String.split treats as
        // a regex and from which it drops trailing empty pieces.
        int depth1 = path1.split(PicFolderListActivity.SEPARATOR).length;
        int depth2 = path2.split(PicFolderListActivity.SEPARATOR).length;
        if (depth1 == depth2) {
            int length1 = path1.length();
            int length2 = path2.length();
            for (int n = 0; n < length1; n++) {
                // Same depth, and path2 is a prefix of the longer path1, so path1 sorts after it.
                if (n >= length2) {
                    return order;
                }
                char c1 = path1.charAt(n);
                char c2 = path2.charAt(n);
                if (c1 != c2) {
                    // Example: "ab" against "ac" differs at n=1, where 'b' < 'c', giving -1.
                    if (c1 <= c2) {
                        order = -1;
                    }
                    return order;
                }
                // All characters of path1 matched up to its last one, so -1 is returned, including
                // for equal strings; 0 is reached only when path1 is empty.
                if (n == length1 - 1) {
                    return -1;
                }
            }
            return 0;
        }
        if (depth1 <= depth2) {
            order = -1;
        }
        return order;
    }
}
