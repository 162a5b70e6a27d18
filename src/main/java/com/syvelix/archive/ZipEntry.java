package com.syvelix.archive;

import java.io.File;
import java.io.IOException;

/**
 * Represents a single entry in the ZIP file.
 * An entry consists of a local file header, the (encrypted) entry data, a data descriptor and a central directory header.
 */
public final class ZipEntry {

    private ZipArchive archive; // The archive it belongs to.
    private File file; // The file.
    private String password; // The password, or null if the entry is not encrypted.

    protected String fileName; // The file name.
    protected String extraField; // The extra field.
    protected GeneralPurposeFlags flags;
    protected DosDateTime dateTime;
    protected CompressionMethod compression; // The compression method to use.

    private LocalFileHeader localHeader;
    private CentralDirectoryHeader centralHeader;
    private DataDescriptor dataDescriptor;
    private EncryptedEntryData data; // The data contained within this entry.

    protected int crc;
    protected int compressedSize;
    protected int uncompressedSize;

    /**
     * Creates a ZIP entry object.
     * @param filePath the path of the file to archive
     * @param password the password, or null for no encryption
     * @param compression the compression method
     */
    public ZipEntry(String filePath, String password, CompressionMethod compression) throws IOException {
        file = new File(filePath);
        this.password = password;
        this.compression = compression;

        // An entry consists of a local header, an (encrypted) entry data, and a data descriptor.
        localHeader = new LocalFileHeader(file, this);
        centralHeader = new CentralDirectoryHeader(this);
        dataDescriptor = new DataDescriptor(this);
        data = new EncryptedEntryData(this);

        // Setting general purpose flags.
        if (password != null) {
            localHeader.getFlags().addFlag((short) 1); // Bit 0 on means the data is encrypted.
        }
        localHeader.getFlags().addFlag((short) 8); // Bit 3 on means that the CRC and sizes are written in the data descriptor.
    }

    public final LocalFileHeader getLocalHeader() {
        return localHeader;
    }

    // Setter for the ZIP archive to which the entry belongs.
    public final void setArchive(ZipArchive archive) {
        this.archive = archive;
    }

    public final CentralDirectoryHeader getCentralHeader() {
        return centralHeader;
    }

    public final EncryptedEntryData getData() {
        return data;
    }

    public final File getFile() {
        return file;
    }

    public final String getPassword() {
        return password;
    }

    public final DataDescriptor getDataDescriptor() {
        return dataDescriptor;
    }
}
