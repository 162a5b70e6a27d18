package com.syvelix.archive;

import java.nio.ByteBuffer;

/**
 * The common attributes of local and central headers.
 */
public abstract class FileHeader extends EntryBase {

    private final short versionNeeded = 20;

    public FileHeader(ZipEntry entry) {
        super(entry);
        
        GeneralPurposeFlags flags = new GeneralPurposeFlags();
        getEntry().flags = flags;
    }
    
    /**
     * Sets the last modification date and time of the entry.
     * @param dateTime dos date/time
     */
    public final void setDateTime(DosDateTime dateTime) {
        getEntry().dateTime = dateTime;
    }

    // Setter for the file name
    public final void setFileName(String fileName) {
        getEntry().fileName = fileName;
    }

    // Setter for the extra field
    public final void setExtraField(String extraField) {
        getEntry().extraField = extraField;
    }

    public final GeneralPurposeFlags getFlags() {
        return getEntry().flags;
    }

    public final CompressionMethod getCompressionMethod() {
        return getEntry().compression;
    }

    public final DosDateTime getDateTime() {
        return getEntry().dateTime;
    }

    public final String getFileName() {
        return getEntry().fileName;
    }

    public final String getExtraField() {
        return getEntry().extraField;
    }

    public final short getFileNameLength() {
        return (short) getEntry().fileName.length();
    }

    public final short getExtraFieldLength() {
        return (short) getEntry().extraField.length();
    }

    public final int getCrc() {
        return getEntry().crc;
    }

    public final void setCrc(int crc) {
        getEntry().crc = crc;
    }

    public final int getCompressedSize() {
        return getEntry().compressedSize;
    }

    public final void setCompressedSize(int compressedSize) {
        getEntry().compressedSize = compressedSize;
    }

    public final int getUncompressedSize() {
        return getEntry().uncompressedSize;
    }

    public final void setUncompressedSize(int uncompressedSize) {
        getEntry().uncompressedSize = uncompressedSize;
    }

    /**
     * Puts the fields that the local and the central header share, from the flags to the extra field's length.
     * @param buffer a little-endian buffer at the field after the version needed to extract
     */
    protected final void putCommonFields(ByteBuffer buffer) {
        buffer.put(getFlags().toBytes());
        buffer.putShort(getCompressionMethod().getMethod());
        buffer.put(getDateTime().toBytes());
        buffer.putInt(getCrc());
        buffer.putInt(getCompressedSize());
        buffer.putInt(getUncompressedSize());
        buffer.putShort(getFileNameLength());
        buffer.putShort(getExtraFieldLength());
    }
}
