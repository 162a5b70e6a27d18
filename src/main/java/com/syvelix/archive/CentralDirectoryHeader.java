package com.syvelix.archive;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * The central directory file header of an entry.
 */
public final class CentralDirectoryHeader extends FileHeader {

    private final int signature = 0x02014b50; // The signature of the central header.

    private int localHeaderOffset; // Offset of the entry's local header in the archive.

    public CentralDirectoryHeader(ZipEntry entry) {
        super(entry);
    }

    public final void setLocalHeaderOffset(int localHeaderOffset) {
        this.localHeaderOffset = localHeaderOffset;
    }

    protected final byte[] toBytes() {
        Charset ascii = Charset.forName("US-ASCII");
        ByteBuffer buffer = ByteBuffer.allocate(46 + getFileNameLength() + getExtraFieldLength());
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(signature);
        buffer.putShort((short) 20); // Version made by.
        buffer.putShort((short) 20); // Version needed to extract.
        putCommonFields(buffer);
        buffer.putShort((short) 0); // File comment length.
        buffer.putShort((short) 0); // Disk number start.
        buffer.putShort((short) 0); // Internal file attributes.
        buffer.putInt(0); // External file attributes.
        buffer.putInt(localHeaderOffset);
        buffer.put(getFileName().getBytes(ascii));
        buffer.put(getExtraField().getBytes(ascii));
        return buffer.array();
    }
}
