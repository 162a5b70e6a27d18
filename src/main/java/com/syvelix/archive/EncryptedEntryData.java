/*
 * Copies an entry's source file into a temporary file while computing its CRC, and, when the entry
 * has a password, rewrites that copy with ZipCrypto encryption. The constructor does all the work:
 * it copies the stored bytes, records the CRC, calls writeEncryptionHeader if a password is set,
 * then records the temporary file's length as the compressed size in the entry's local header.
 * Encryption passes one three-int key array through updateKeys, encrypt and updateCrc, so each
 * output byte depends on every byte before it. readData returns whatever the temporary file holds
 * once construction has finished.
 */
package com.syvelix.archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

/**
 * This class represents the data of ZIP files, which is encrypted with ZipCrypto algorithm.
 */
public class EncryptedEntryData extends ZipElement {
    /**
     * Starts as a plain copy of the source; writeEncryptionHeader replaces it with a new file
     * holding the header plus ciphertext, so after construction its length is the size recorded as
     * the compressed size.
     */
    private File tempFile; // File to hold the raw input data to be written to the archive.
    /**
     * Accumulates the CRC of the unencrypted bytes while they are copied.
     */
    private CRC32 crc; // The CRC32 object
    /**
     * A 256-entry lookup table for updateCrc, indexed by one byte, so any index produced by the
     * 0xff mask falls inside it.
     */
    private int[] crcTable = {
        0x00000000, 0x77073096, 0xEE0E612C, 0x990951BA, 0x076DC419, 
        0x706AF48F, 0xE963A535, 0x9E6495A3, 0x0EDB8832, 0x79DCB8A4, 
        0xE0D5E91E, 0x97D2D988, 0x09B64C2B, 0x7EB17CBD, 0xE7B82D07, 
        0x90BF1D91, 0x1DB71064, 0x6AB020F2, 0xF3B97148, 0x84BE41DE, 
        0x1ADAD47D, 0x6DDDE4EB, 0xF4D4B551, 0x83D385C7, 0x136C9856, 
        0x646BA8C0, 0xFD62F97A, 0x8A65C9EC, 0x14015C4F, 0x63066CD9, 
        0xFA0F3D63, 0x8D080DF5, 0x3B6E20C8, 0x4C69105E, 0xD56041E4, 
        0xA2677172, 0x3C03E4D1, 0x4B04D447, 0xD20D85FD, 0xA50AB56B, 
        0x35B5A8FA, 0x42B2986C, 0xDBBBC9D6, 0xACBCF940, 0x32D86CE3, 
        0x45DF5C75, 0xDCD60DCF, 0xABD13D59, 0x26D930AC, 0x51DE003A, 
        0xC8D75180, 0xBFD06116, 0x21B4F4B5, 0x56B3C423, 0xCFBA9599, 
        0xB8BDA50F, 0x2802B89E, 0x5F058808, 0xC60CD9B2, 0xB10BE924, 
        0x2F6F7C87, 0x58684C11, 0xC1611DAB, 0xB6662D3D, 0x76DC4190, 
        0x01DB7106, 0x98D220BC, 0xEFD5102A, 0x71B18589, 0x06B6B51F, 
        0x9FBFE4A5, 0xE8B8D433, 0x7807C9A2, 0x0F00F934, 0x9609A88E, 
        0xE10E9818, 0x7F6A0DBB, 0x086D3D2D, 0x91646C97, 0xE6635C01, 
        0x6B6B51F4, 0x1C6C6162, 0x856530D8, 0xF262004E, 0x6C0695ED, 
        0x1B01A57B, 0x8208F4C1, 0xF50FC457, 0x65B0D9C6, 0x12B7E950, 
        0x8BBEB8EA, 0xFCB9887C, 0x62DD1DDF, 0x15DA2D49, 0x8CD37CF3, 
        0xFBD44C65, 0x4DB26158, 0x3AB551CE, 0xA3BC0074, 0xD4BB30E2, 
        0x4ADFA541, 0x3DD895D7, 0xA4D1C46D, 0xD3D6F4FB, 0x4369E96A, 
        0x346ED9FC, 0xAD678846, 0xDA60B8D0, 0x44042D73, 0x33031DE5, 
        0xAA0A4C5F, 0xDD0D7CC9, 0x5005713C, 0x270241AA, 0xBE0B1010, 
        0xC90C2086, 0x5768B525, 0x206F85B3, 0xB966D409, 0xCE61E49F, 
        0x5EDEF90E, 0x29D9C998, 0xB0D09822, 0xC7D7A8B4, 0x59B33D17, 
        0x2EB40D81, 0xB7BD5C3B, 0xC0BA6CAD, 0xEDB88320, 0x9ABFB3B6, 
        0x03B6E20C, 0x74B1D29A, 0xEAD54739, 0x9DD277AF, 0x04DB2615, 
        0x73DC1683, 0xE3630B12, 0x94643B84, 0x0D6D6A3E, 0x7A6A5AA8, 
        0xE40ECF0B, 0x9309FF9D, 0x0A00AE27, 0x7D079EB1, 0xF00F9344, 
        0x8708A3D2, 0x1E01F268, 0x6906C2FE, 0xF762575D, 0x806567CB, 
        0x196C3671, 0x6E6B06E7, 0xFED41B76, 0x89D32BE0, 0x10DA7A5A, 
        0x67DD4ACC, 0xF9B9DF6F, 0x8EBEEFF9, 0x17B7BE43, 0x60B08ED5, 
        0xD6D6A3E8, 0xA1D1937E, 0x38D8C2C4, 0x4FDFF252, 0xD1BB67F1, 
        0xA6BC5767, 0x3FB506DD, 0x48B2364B, 0xD80D2BDA, 0xAF0A1B4C, 
        0x36034AF6, 0x41047A60, 0xDF60EFC3, 0xA867DF55, 0x316E8EEF, 
        0x4669BE79, 0xCB61B38C, 0xBC66831A, 0x256FD2A0, 0x5268E236, 
        0xCC0C7795, 0xBB0B4703, 0x220216B9, 0x5505262F, 0xC5BA3BBE, 
        0xB2BD0B28, 0x2BB45A92, 0x5CB36A04, 0xC2D7FFA7, 0xB5D0CF31, 
        0x2CD99E8B, 0x5BDEAE1D, 0x9B64C2B0, 0xEC63F226, 0x756AA39C, 
        0x026D930A, 0x9C0906A9, 0xEB0E363F, 0x72076785, 0x05005713, 
        0x95BF4A82, 0xE2B87A14, 0x7BB12BAE, 0x0CB61B38, 0x92D28E9B, 
        0xE5D5BE0D, 0x7CDCEFB7, 0x0BDBDF21, 0x86D3D2D4, 0xF1D4E242, 
        0x68DDB3F8, 0x1FDA836E, 0x81BE16CD, 0xF6B9265B, 0x6FB077E1, 
        0x18B74777, 0x88085AE6, 0xFF0F6A70, 0x66063BCA, 0x11010B5C, 
        0x8F659EFF, 0xF862AE69, 0x616BFFD3, 0x166CCF45, 0xA00AE278, 
        0xD70DD2EE, 0x4E048354, 0x3903B3C2, 0xA7672661, 0xD06016F7, 
        0x4969474D, 0x3E6E77DB, 0xAED16A4A, 0xD9D65ADC, 0x40DF0B66, 
        0x37D83BF0, 0xA9BCAE53, 0xDEBB9EC5, 0x47B2CF7F, 0x30B5FFE9, 
        0xBDBDF21C, 0xCABAC28A, 0x53B39330, 0x24B4A3A6, 0xBAD03605, 
        0xCDD70693, 0x54DE5729, 0x23D967BF, 0xB3667A2E, 0xC4614AB8, 
        0x5D681B02, 0x2A6F2B94, 0xB40BBE37, 0xC30C8EA1, 0x5A05DF1B, 
        0x2D02EF8D};
    /**
     * The constructor writes the CRC and compressed size back into this entry's local header, and
     * the entry's password and DOS time drive encryption.
     */
    private ZipEntry entry; // The entry, whose data we merely encrypt.

    public EncryptedEntryData(ZipEntry entry) throws IOException {
        this.entry = entry;
        tempFile = File.createTempFile("zip", null);

        // Encrypting bytes according to the compression method chosen.
        switch (entry.getLocalHeader().getCompressionMethod().getMethod()) {
            // Only method 0 is copied; 8 and every other value throw
            // UnsupportedOperationException.
            case 8:
                // Deflate
                throw new UnsupportedOperationException("Deflate compression not yet supported");
            case 0:
                // Stored (no compression)
                FileInputStream is = null;
                FileOutputStream fos = null;
                // Set only after the copy and CRC succeed; if anything throws first, the finally
                // block deletes the partial temporary file.
                boolean done = false;
                try {
                    crc = new CRC32();

                    is = new FileInputStream(entry.getFile());
                    fos = new FileOutputStream(tempFile);
                    byte buffer[] = new byte[1024];
                    for (;;) {
                        // read may return fewer than 1024 bytes, so only the returned count is
                        // hashed and written; -1 marks end of input.
                        int read = is.read(buffer, 0, 1024);
                        if (read == -1) {
                            // If at end of file
                            break;
                        }
                        // Update CRC32.
                        crc.update(buffer, 0, read);

                        fos.write(buffer, 0, read);
                    }
                    long crcValue = crc.getValue();
                    // Store the CRC in the local header.
                    entry.getLocalHeader().setCrc((int) crc.getValue());
                    done = true;
                } finally {
                    // The nested finally makes the temporary file cleanup run even if closing a
                    // stream throws.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        if (!done) {
                            tempFile.delete();
                        }
                    }
                }
                break;
            default:
                // Unsupported compression method. Throw.
                throw new UnsupportedOperationException("Not supported yet.");
        }

        // Without a password the temporary file stays a plain copy; with one it grows by the
        // 12-byte header, so a 100-byte source gives a compressed size of 112.
        if (entry.getPassword() != null) {
            // If a password is set.
            writeEncryptionHeader();
        }

        // Set compressed size.
        entry.getLocalHeader().setCompressedSize((int) tempFile.length());
    }

    /**
     * Encrypts a byte using ZipCrypto.
     * @param keys the 3 keys to generate the pseudorandom key stream.
     * @param b the byte to encrypt
     * @return the encrypted byte
     */
    private byte encrypt(int[] keys, byte b) {
        // The keystream byte comes from keys[2] before the update: its low 16 bits with bit 1
        // forced on, multiplied by the same value with bit 0 flipped, and bits 8-15 of that
        // product taken as the byte.
        short temp = (short) (keys[2] | 2);
        // Keys advance with the plaintext byte, not the output, so a reader that decrypts first
        // and updates afterwards stays in step.
        updateKeys(keys, b);
        return (byte) ((byte) (temp * (temp ^ 1) >> 8) ^ b);
    }

    /**
     * Updates a CRC32 value with a single byte.
     * @param crc the current CRC value
     * @param rawByte the byte to add
     * @return the updated CRC value
     */
    private int updateCrc(int crc, byte rawByte) {
        // Widening to an unsigned long makes the right shift below fill with zeros instead of the
        // sign bit.
        long c3 = crc & 0xffffffffL;
        long temp;
        temp = c3 >> 8;
        // rawByte is sign-extended, but masking with 0xff keeps only the low byte of crc XOR
        // rawByte, so the index stays in 0..255; for crc 0 and byte -1 the index is 255.
        temp ^= crcTable[(int) ((c3 ^ rawByte) & 0xff)];
        return (int) (temp & 0xffffffffL);
    }

    /**
     * Encrypts a 12-byte header and then the whole temporary file with one continuing key state,
     * and swaps the result in as tempFile; it needs the plain copy to exist first.
     */
    private void writeEncryptionHeader() throws IOException {
        String password = entry.getPassword();

        int keys[] = new int[3];
        Random random = new SecureRandom();
        // Initial keys.
        keys[0] = 0x12345678;
        keys[1] = 0x23456789;
        keys[2] = 0x34567890;
        // Each password byte, taken as US-ASCII, advances the keys once before any output is
        // produced, so the same password always yields the same starting state.
        byte[] passwordBytes = password.getBytes("US-ASCII");
        for (byte b : passwordBytes) {
            updateKeys(keys, b);
        }

        // Generate header.
        byte random12[] = new byte[12];
        // Eleven of these random bytes are kept; the twelfth is overwritten next.
        random.nextBytes(random12);

        // The last header byte is bits 8-15 of the entry's DOS time, a value a reader can compare
        // after decrypting the header to check the password.
        random12[11] = (byte) (entry.getLocalHeader().getDateTime().getDosTime() >> 8);

        // Encrypt header.
        for (int i = 0; i < random12.length; i++) {
            // The header is encrypted first, so the data's keystream continues from the state left
            // after these 12 bytes.
            random12[i] = encrypt(keys, random12[i]);
        }

        File newFile = File.createTempFile("zip", null);
        FileOutputStream fos = new FileOutputStream(newFile);
        FileInputStream is = null;
        try {
            // Write header.
            fos.write(random12, 0, random12.length);

            // Encrypt and write data.
            is = new FileInputStream(tempFile);
            FileChannel fc = is.getChannel();

            // Maps the whole plain copy read-only and feeds it byte by byte through encrypt,
            // writing each result after the header.
            MappedByteBuffer buffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

            while (buffer.hasRemaining()) {
                fos.write(encrypt(keys, buffer.get()));
            }
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                fos.close();
            }
        }
        
        // The plain copy is deleted and the encrypted file takes its place, so readData and the
        // compressed-size step both see the encrypted bytes.
        tempFile.delete();
        tempFile = newFile;
    }

    /**
     * Updates the three keys with a byte.
     * @param keys the keys to update
     * @param rawByte the plain byte
     */
    private void updateKeys(int[] keys, byte rawByte) {
        // Update keys.
        keys[0] = updateCrc(keys[0], rawByte);
        // Adds the low byte of the new keys[0], then applies a multiply-and-add step whose int
        // overflow wraps modulo 2^32.
        keys[1] += keys[0] & 0xff;
        keys[1] = keys[1] * 134775813 + 1;
        // The byte cast after >> 24 keeps bits 24-31 of keys[1], which then feed keys[2].
        keys[2] = updateCrc(keys[2], (byte) (keys[1] >> 24));
    }
    
    // Reads the entry data from the temporary file.
    protected final byte[] readData() throws IOException {
        // The array is sized to the whole temporary file, so the file's length must fit in an int.
        byte[] fileContents = new byte[(int) tempFile.length()];

        FileInputStream fis = null;
        try { 
            fis = new FileInputStream(tempFile);        
            fis.read(fileContents, 0, fileContents.length);
        } catch (FileNotFoundException ex) {
            // Open and read failures are logged and rethrown to the caller; a failure while
            // closing is only logged.
            Logger.getLogger(EncryptedEntryData.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        } catch (IOException ex) {
            Logger.getLogger(EncryptedEntryData.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        } finally {    
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(EncryptedEntryData.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return fileContents;
    }
}
