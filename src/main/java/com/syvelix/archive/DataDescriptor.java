package com.syvelix.archive;

/**
 * The data descriptor written after the entry data: CRC and sizes of the entry.
 */
public final class DataDescriptor extends EntryBase {

    public DataDescriptor(ZipEntry entry) {
        super(entry);
    }

    public final int getCrc() {
        return getEntry().crc;
    }

    public final int getCompressedSize() {
        return getEntry().compressedSize;
    }

    public final int getUncompressedSize() {
        return getEntry().uncompressedSize;
    }
}
