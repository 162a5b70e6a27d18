/*
 * Pairs an int index with a raw List of items. The list starts empty, and setItems replaces the
 * reference.
 */
package com.huawei.android.dsm.notepad.util;

import java.util.ArrayList;
import java.util.List;

public final class ItemBundle {
    private int index;
    private List items = new ArrayList();

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final List getItems() {
        return this.items;
    }
}
