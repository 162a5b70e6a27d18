/*
 * Wraps one note's values so that Collections.sort can order them by the mode in the static
 * SortOrderDialog.sortOrder: modify time, build time, subject or reminder time. The direction
 * comes from SortOrderDialog.isAscendingForMode(), so these statics must be set before sorting, as
 * NoteSorter does.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;

import java.text.Collator;
import java.util.Locale;

final class NoteSortEntry implements Comparable
{
    /**
     * Two nulls return 0. Otherwise a null first argument returns -1 and a null second argument returns 1.
     * So nulls come before values in either direction.
     */
    private static int compareNullable(Long first, Long second)
    {
        // Ascending returns first.compareTo(second) and descending swaps the arguments, so 5 and 9
        // give a negative result ascending and a positive one descending.
        int result;
        if (first == null && second == null)
        {
            result = 0;
        } else
        if (first == null)
        {
            result = -1;
        } else
        if (second == null)
        {
            result = 1;
        } else
        if (SortOrderDialog.isAscendingForMode())
        {
            result = first.compareTo(second);
        } else
        {
            result = second.compareTo(first);
        }
        return result;
    }

    public NoteSortEntry(ContentValues noteValues)
    {
        values = noteValues;
    }

    public final ContentValues getValues()
    {
        return values;
    }

    @Override
    public final int compareTo(Object obj)
    {
        int result = 0;
        ContentValues otherValues = ((NoteSortEntry)obj).values;
        // Any sortOrder outside 0 to 3 leaves result at 0, so every pair compares equal and the
        // stable Collections.sort keeps the input order.
        switch (SortOrderDialog.sortOrder)
        {
        default:
            break;

        case 0:
            result = compareNullable(values.getAsLong("modify_time"), otherValues.getAsLong("modify_time"));
            break;

        case 1:
            result = compareNullable(values.getAsLong("build_time"), otherValues.getAsLong("build_time"));
            break;

        case 2:
            obj = values.getAsString("subject");
            String otherSubject = otherValues.getAsString("subject");
            // Subjects are compared with the Chinese-locale Collator rather than String.compareTo;
            // nulls still go first in both directions.
            Collator collator = Collator.getInstance(Locale.CHINA);
            if (obj == null && otherSubject == null)
                result = 0;
            else
            if (obj == null)
                result = -1;
            else
            if (otherSubject == null)
                result = 1;
            else
            if (SortOrderDialog.isAscendingForMode())
                result = collator.compare(((String) (obj)), otherSubject);
            else
                result = collator.compare(otherSubject, ((String) (obj)));
            break;

        case 3:
            obj = values.getAsLong("remind_time_long");
            Long otherRemindTime = otherValues.getAsLong("remind_time_long");
            // Equal reminder times fall back to the modify time comparison, so notes sharing a
            // reminder are ordered by modify time in the current direction.
            if (obj != null && otherRemindTime != null && ((Long) (obj)).equals(otherRemindTime))
                return compareNullable(values.getAsLong("modify_time"), otherValues.getAsLong("modify_time"));
            result = compareNullable(((Long) (obj)), otherRemindTime);
            break;
        }
        return result;
    }

    private ContentValues values;
}
