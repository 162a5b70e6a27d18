/*
 * Pairs an integer order with a label. compareTo sorts ascending by order alone, so 3 against 7
 * gives -4, while equals and hashCode use both fields. Items with the same order but different
 * labels therefore compare as 0 yet are unequal, and equals gives false for any argument that
 * isn't a SortableItem.
 */
package com.huawei.android.dsm.notepad.nssync.model;

public final class SortableItem implements Comparable {
    private String label;
    private final int order;

    public SortableItem(int order, String label) {
        this.order = order;
        this.label = label;
    }

    public final int getOrder() {
        return this.order;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final int compareTo(Object item) {
        return this.order - ((SortableItem) item).order;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof SortableItem) {
            return this.label.equals(((SortableItem) o).label) && this.order == ((SortableItem) o).order;
        }
        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return 31 * this.order + (this.label == null ? 0 : this.label.hashCode());
    }
}
