/*
 * Declares one callback, onSortChanged, that receives a single int.
 */
package com.huawei.android.dsm.notepad;

public interface SortListener
{
    public abstract void onSortChanged(int i);
}
