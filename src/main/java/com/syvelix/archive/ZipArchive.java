package com.syvelix.archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * The ZipArchive class represents a ZIP file to be archived.
 * It consists of the entries (local file headers, data and data descriptors),
 * the central directory file headers and the end of central directory record.
 */
public final class ZipArchive extends ZipElement {

    private File file; // The actual archive file.
    private List entries; // List of entries in the ZIP archive.
    private EndOfCentralDirectory endRecord; // End of central directory.

    public ZipArchive(String filePath) {
        file = new File(filePath);

        entries = new ArrayList();

        // Initial end of central directory record.
        endRecord = new EndOfCentralDirectory();
    }

    /**
     * Writes the ZIP archive.
     * It fills in the zip file entries, headers and the end of central directory record.
     * @throws IOException
     */
    public final void write() throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
        // Writing and archiving the entries.
        for (Object o : entries) {
            ZipEntry entry = (ZipEntry) o;
            // Setting the header offset field in the central header.  
            entry.getCentralHeader().setLocalHeaderOffset((int) fos.getChannel().position());

            // Write local file header.
            byte[] localHeader = entry.getLocalHeader().toBytes();
            fos.write(localHeader, 0, localHeader.length);

            // Write entry data.
            byte[] data = entry.getData().readData();
            fos.write(data, 0, data.length);

            // Write data descriptor.
            DataDescriptor descriptor = entry.getDataDescriptor();

            ByteBuffer buffer = ByteBuffer.allocate(16);
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            buffer.putInt(134695760); // Data descriptor signature.
            buffer.putInt(descriptor.getCrc());
            buffer.putInt(descriptor.getCompressedSize());
            buffer.putInt(descriptor.getUncompressedSize());

            byte[] descriptorBytes = buffer.array();
            fos.write(descriptorBytes, 0, descriptorBytes.length);
        }

        // Offset of the central directory.
        endRecord.setCentralDirectoryOffset((int) fos.getChannel().position());

        // Write the entries to the central file header.
        for (Object o : entries) {
            ZipEntry entry = (ZipEntry) o;
            byte[] centralHeader = entry.getCentralHeader().toBytes();
            endRecord.setEntryCount((short) (endRecord.getEntryCount() + 1));
            endRecord.setCentralDirectorySize(endRecord.getCentralDirectorySize() + centralHeader.length);
            fos.write(centralHeader, 0, centralHeader.length);
        }

        byte[] endCentralDirectory = endRecord.toBytes();
        fos.write(endCentralDirectory, 0, endCentralDirectory.length);

        } finally {
            fos.close();
        }
    }

    public final void addEntry(ZipEntry entry) {
        entry.setArchive(this);
        entries.add(entry);
    }
}
