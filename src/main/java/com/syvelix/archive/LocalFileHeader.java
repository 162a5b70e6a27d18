package com.syvelix.archive;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Local file header represents a single file entry in the ZIP archive.
 */
public final class LocalFileHeader extends FileHeader {

    private final int signature = 0x04034b50; // The signature of the local-header.

    /**
     * Initialises a new local header.
     * @param file the actual file being archived.
     * @param entry the entry this header belongs to.
     */
    public LocalFileHeader(File file, ZipEntry entry) {
        super(entry); 
        
        // No extra field.
        setExtraField("");
        setFileName(file.getName());
        // Set the last modification date, and time.        
        Date lastModificationDate = new Date(file.lastModified());
        setDateTime(new DosDateTime(lastModificationDate));
        // Set the uncompressed size into the header.    
        setUncompressedSize((int) file.length());
    }

    protected final byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(getFileNameLength() + 30 + getExtraFieldLength());
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(signature);
        buffer.putShort((short) 20);
        putCommonFields(buffer);
        if (getFileNameLength() > 0) {
            try {
                buffer.put(getFileName().getBytes("US-ASCII"));
            } catch (UnsupportedEncodingException ex) {
                Logger.getLogger(EndOfCentralDirectory.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        if (getExtraFieldLength() > 0) {
            try {
                buffer.put(getExtraField().getBytes("US-ASCII"));
            } catch (UnsupportedEncodingException ex) {
                Logger.getLogger(EndOfCentralDirectory.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return buffer.array();
    }
}
