package com.huawei.android.dsm.notepad;

import android.content.ContentValues;

import java.util.Comparator;

/**
 * Puts a higher "top" value first. Both rows need a non-null "top" integer, or unboxing throws.
 */
final class TopFirstComparator implements Comparator
{
    @Override
    public final int compare(Object obj, Object obj1)
    {
        obj = (ContentValues)obj;
        obj1 = (ContentValues)obj1;
        byte byte0;
        if (((ContentValues) (obj)).getAsInteger("top").intValue() > ((ContentValues) (obj1)).getAsInteger("top").intValue())
            byte0 = -1;
        else
        if (((ContentValues) (obj)).getAsInteger("top").intValue() == ((ContentValues) (obj1)).getAsInteger("top").intValue())
            byte0 = 0;
        else
            byte0 = 1;
        return byte0;
    }

    TopFirstComparator(NoteSorter notesorter)
    {
        sorter = notesorter;
    }

    final NoteSorter sorter;
}
