/*
 * Named list holder: it starts with an empty ArrayList, and setItems swaps in the caller's list
 * object, which getItems then hands back without copying.
 */
package com.huawei.android.dsm.notepad.nssync.model;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
    private List items;
    private String name;

    public ItemList() {
        this.items = new ArrayList();
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final List getItems() {
        return this.items;
    }
}
