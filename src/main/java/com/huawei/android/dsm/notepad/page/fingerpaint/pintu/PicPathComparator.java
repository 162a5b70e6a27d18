package com.huawei.android.dsm.notepad.page.fingerpaint.pintu;

import java.util.Comparator;

/**
 * Pure function of the two strings; the held activity is never read during compare.
 */
final class PicPathComparator implements Comparator {
    final PicFolderListActivity activity;

    PicPathComparator(PicFolderListActivity paramPicFolderListActivity) {
        this.activity = paramPicFolderListActivity;
    }

    // Orders paths by their depth first, then character by character.
    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        int l1 = 1;
        String str1 = (String) paramObject1;
        String str2 = (String) paramObject2;
        // String.split treats SEPARATOR as a regex and drops trailing empty segments, so a
        // trailing separator adds no depth.
        int i = str1.split(PicFolderListActivity.SEPARATOR).length;
        int j = str2.split(PicFolderListActivity.SEPARATOR).length;
        if (i == j) {
            int k = str1.length();
            int m = str2.length();
            for (int n = 0; n < k; n++) {
                if (n >= m) {
                    return l1;
                }
                char c1 = str1.charAt(n);
                char c2 = str2.charAt(n);
                if (c1 != c2) {
                    if (c1 <= c2) {
                        l1 = -1;
                    }
                    return l1;
                }
                if (n == k - 1) {
                    return -1;
                }
            }
            return 0;
        }
        // Fewer segments sort first, e.g. a 2-segment path before a 3-segment one.
        if (i <= j) {
            l1 = -1;
        }
        return l1;
    }
}
