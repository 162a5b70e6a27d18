/*
 * Reorders the caller's list of note values: pinned notes first, ordered by their top value, then
 * the rest ordered by NoteSortEntry. The constructor splits the list and sets
 * SortOrderDialog.sortOrder, and sort sets sortMode before sorting, because the comparison reads
 * both statics.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NoteSorter
{

    public NoteSorter(List list, int sortOrder)
    {
        otherNotes = new ArrayList();
        notes = list;
        SortOrderDialog.sortOrder = sortOrder;
        topNotes = new ArrayList();
        // pinned notes are kept apart and placed first when sorting
        for (Object obj : list)
        {
            ContentValues values = (ContentValues)obj;
            if (SortOrderDialog.isTop(values))
            {
                topNotes.add(values);
                continue;
            }
            otherNotes.add(new NoteSortEntry(values));
        }

    }

    public final void sort(int sortMode)
    {
        SortOrderDialog.sortMode = sortMode;
        Collections.sort(otherNotes);
        // The list passed to the constructor is cleared and refilled here, so it is changed in
        // place rather than copied.
        notes.clear();
        if (topNotes.size() > 0)
        {
            Collections.sort(topNotes, new TopFirstComparator(this));
            notes.addAll(topNotes);
        }
        for (Object obj : otherNotes)
            notes.add(((NoteSortEntry)obj).getValues());

    }

    private final List notes;
    private final ArrayList otherNotes;
    private final ArrayList topNotes;
}
