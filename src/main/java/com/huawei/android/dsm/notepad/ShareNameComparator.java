/*
 * Orders share-app map entries by their "name" value with a Collator for Locale.CHINA, so the
 * order follows that locale's collation rather than raw character codes.
 */
package com.huawei.android.dsm.notepad;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

final class ShareNameComparator implements Comparator {
    final ShareActivity activity;

    ShareNameComparator(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {

        Map map1 = (Map)lhs;
        Map map2 = (Map)rhs;
        // Values under "name" must be Strings, or the cast throws.
        String name1 = (String) map1.get("name");
        String name2 = (String) map2.get("name");
        Collator collator = Collator.getInstance(Locale.CHINA);
        return collator.compare(name1, name2);
    }
}
