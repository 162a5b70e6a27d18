package com.syvelix.archive;

/**
 * A part of a ZIP entry (header or descriptor) that reads and writes the fields kept in its entry.
 */
public abstract class EntryBase extends ZipRecord {

    private final ZipEntry entry; // The entry this part belongs to.

    public EntryBase(ZipEntry entry) {
        this.entry = entry;
    }

    public final ZipEntry getEntry() {
        return entry;
    }
}
