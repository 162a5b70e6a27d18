/*
 * Collects distinct SortableItems under the instance lock. addItem ignores an item already present
 * by equals, and empty turns false only when an item is actually added. getItems returns the list
 * itself, not a copy.
 */
package com.huawei.android.dsm.notepad.nssync.model;

import java.util.ArrayList;
import java.util.List;

public final class SyncResult {
    private boolean empty;
    private List items;

    public SyncResult() {
        this.items = new ArrayList();
        this.empty = true;
    }

    public final synchronized void addItem(SortableItem sortableItem) {
        if (!this.items.contains(sortableItem)) {
            this.empty = false;
            this.items.add(sortableItem);
        }
    }

    public final synchronized boolean isEmpty() {
        return this.empty;
    }

    public final synchronized List getItems() {
        return this.items;
    }
}
