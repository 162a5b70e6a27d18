package com.huawei.android.dsm.notepad;

import android.content.ContentValues;

import java.text.Collator;
import java.util.Locale;

/**
 * Wraps one note's values for sorting. The field, the order and the direction all come from static
 * state in SortOrderDialog, so set those before sorting.
 */
final class NoteSortEntry implements Comparable
{
    /**
     * Two nulls return 0. Otherwise a null first argument returns -1 and a null second argument returns 1.
     * So nulls come before values in either direction.
     */
    private static int compareNullable(Long long1, Long long2)
    {
        int i;
        if (long1 == null && long2 == null)
        {
            i = 0;
        } else
        if (long1 == null)
        {
            i = -1;
        } else
        if (long2 == null)
        {
            i = 1;
        } else
        if (SortOrderDialog.isAscendingForMode())
        {
            i = long1.compareTo(long2);
        } else
        {
            i = long2.compareTo(long1);
        }
        return i;
    }

    public NoteSortEntry(ContentValues contentvalues)
    {
        values = contentvalues;
    }

    public final ContentValues getValues()
    {
        return values;
    }

    @Override
    public final int compareTo(Object obj)
    {
        int i = 0;
        ContentValues contentvalues = ((NoteSortEntry)obj).values;
        // 0 sorts by modify time, 1 by build time, 2 by subject and 3 by reminder time. Any other
        // type returns 0, which keeps the order unchanged.
        switch (SortOrderDialog.sortOrder)
        {
        default:
            break;

        case 0:
            i = compareNullable(values.getAsLong("modify_time"), contentvalues.getAsLong("modify_time"));
            break;

        case 1:
            i = compareNullable(values.getAsLong("build_time"), contentvalues.getAsLong("build_time"));
            break;

        case 2:
            obj = values.getAsString("subject");
            String s = contentvalues.getAsString("subject");
            // Subjects are compared with a Chinese-locale collator rather than by raw character
            // order.
            Collator collator = Collator.getInstance(Locale.CHINA);
            if (obj == null && s == null)
                i = 0;
            else
            if (obj == null)
                i = -1;
            else
            if (s == null)
                i = 1;
            else
            if (SortOrderDialog.isAscendingForMode())
                i = collator.compare(((String) (obj)), s);
            else
                i = collator.compare(s, ((String) (obj)));
            break;

        case 3:
            obj = values.getAsLong("remind_time_long");
            Long long1 = contentvalues.getAsLong("remind_time_long");
            // Equal reminder times fall back to modify time, in the same direction.
            if (obj != null && long1 != null && ((Long) (obj)).equals(long1))
                return compareNullable(values.getAsLong("modify_time"), contentvalues.getAsLong("modify_time"));
            i = compareNullable(((Long) (obj)), long1);
            break;
        }
        return i;
    }

    private ContentValues values;
}
