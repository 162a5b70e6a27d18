/*
 * Orders pinned notes by their integer top value, largest first; NoteSorter uses it for the pinned
 * group only.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;

import java.util.Comparator;

final class TopFirstComparator implements Comparator
{
    @Override
    public final int compare(Object lhs, Object rhs)
    {
        lhs = (ContentValues)lhs;
        rhs = (ContentValues)rhs;
        byte order;
        // For top values 3 and 1 this returns -1, so the note with 3 comes first; equal values
        // give 0 and keep their input order.
        if (((ContentValues) (lhs)).getAsInteger("top").intValue() > ((ContentValues) (rhs)).getAsInteger("top").intValue())
            order = -1;
        else
        if (((ContentValues) (lhs)).getAsInteger("top").intValue() == ((ContentValues) (rhs)).getAsInteger("top").intValue())
            order = 0;
        else
            order = 1;
        return order;
    }

    TopFirstComparator(NoteSorter noteSorter)
    {
        sorter = noteSorter;
    }

    final NoteSorter sorter;
}
