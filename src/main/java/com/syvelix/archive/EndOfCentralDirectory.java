package com.syvelix.archive;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The end of central directory record closing the archive.
 */
public final class EndOfCentralDirectory extends ZipRecord {

    private final int signature = 0x06054b50; // The signature of the end record.

    private short entryCount;
    private int centralDirectorySize;
    private int centralDirectoryOffset;

    public final short getEntryCount() {
        return entryCount;
    }

    public final void setEntryCount(short entryCount) {
        this.entryCount = entryCount;
    }

    public final int getCentralDirectorySize() {
        return centralDirectorySize;
    }

    public final void setCentralDirectorySize(int centralDirectorySize) {
        this.centralDirectorySize = centralDirectorySize;
    }

    public final void setCentralDirectoryOffset(int centralDirectoryOffset) {
        this.centralDirectoryOffset = centralDirectoryOffset;
    }

    protected final byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(22);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(signature);
        buffer.putShort((short) 0); // Number of this disk.
        buffer.putShort((short) 0); // Disk where the central directory starts.
        buffer.putShort(entryCount); // Entries on this disk.
        buffer.putShort(entryCount); // Total entries.
        buffer.putInt(centralDirectorySize);
        buffer.putInt(centralDirectoryOffset);
        buffer.putShort((short) 0); // Comment length.
        return buffer.array();
    }
}
