/*
 * Holds one entry's order, priority and title with plain getters and setters, tied for life to the
 * NoteBookRestorer passed at construction. Entries sort ascending by order.
 */
package com.huawei.android.dsm.notepad.storage.database;

final class NoteEntry
    implements Comparable
{

    private NoteEntry(NoteBookRestorer restorer)
    {
        owner = restorer;
    }

    NoteEntry(NoteBookRestorer restorer, byte unused)
    {
        this(restorer);
    }

    public final int getOrder()
    {
        return order;
    }

    public final void setOrder(int value)
    {
        order = value;
    }

    public final void setTitle(String value)
    {
        title = value;
    }

    public final int getPriority()
    {
        return priority;
    }

    public final void setPriority(int value)
    {
        priority = value;
    }

    public final String getTitle()
    {
        return title;
    }

    public final int compareTo(Object obj)
    {
        NoteEntry other = (NoteEntry)obj;
        // The result is the difference of the two orders, so 2 against 5 gives -3 and the lower
        // order sorts first. Priority and title play no part.
        return order - other.order;
    }

    private int order;
    private int priority;
    private String title;
    final NoteBookRestorer owner;
}
