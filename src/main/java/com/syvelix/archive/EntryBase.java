package com.syvelix.archive;

/**
 * A part of a ZIP entry (header or descriptor) that reads and writes the fields kept in its entry.
 */
public abstract class EntryBase extends ZipRecord {

    private final ZipEntry2 entry; // The entry this part belongs to.

    public EntryBase(ZipEntry2 entry) {
        this.entry = entry;
    }

    public final ZipEntry2 getEntry() {
        return entry;
    }
}
