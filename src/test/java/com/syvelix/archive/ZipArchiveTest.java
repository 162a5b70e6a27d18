package com.syvelix.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The password ZIP that share-as-ZIP writes: a standard archive whose entries need the password. */
public class ZipArchiveTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Traditional PKWARE decryption of one stored entry's data, header included. */
    public static byte[] decrypt(byte[] data, String password) {
        int[] keys = { 0x12345678, 0x23456789, 0x34567890 };
        for (byte b : password.getBytes(StandardCharsets.US_ASCII)) {
            update(keys, b);
        }
        byte[] plain = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            int temp = (keys[2] | 2) & 0xffff;
            plain[i] = (byte) (data[i] ^ ((temp * (temp ^ 1)) >>> 8));
            update(keys, plain[i]);
        }
        return Arrays.copyOfRange(plain, 12, plain.length);
    }

    private static void update(int[] keys, byte b) {
        keys[0] = crc(keys[0], b);
        keys[1] = (keys[1] + (keys[0] & 0xff)) * 134775813 + 1;
        keys[2] = crc(keys[2], (byte) (keys[1] >>> 24));
    }

    private static int crc(int crc, byte b) {
        int c = (crc ^ b) & 0xff;
        for (int k = 0; k < 8; k++) {
            c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320 : c >>> 1;
        }
        return (crc >>> 8) ^ c;
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    private static long u32(byte[] b, int at) {
        return (u16(b, at) | (long) u16(b, at + 2) << 16) & 0xffffffffL;
    }

    @Test
    public void entriesOpenWithThePasswordOnly() throws Exception {
        File note = folder.newFile("note.txt");
        Files.write(note.toPath(), "Buy milk and eggs".getBytes(StandardCharsets.UTF_8));
        File image = folder.newFile("page.png");
        Files.write(image.toPath(), new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 9 });
        File zip = new File(folder.getRoot(), "share.zip");
        ZipArchive archive = new ZipArchive(zip.getPath());
        CompressionMethod stored = new CompressionMethod();
        stored.reset();
        archive.addEntry(new ZipEntry(note.getPath(), "s3cret", stored));
        archive.addEntry(new ZipEntry(image.getPath(), "s3cret", stored));
        archive.write();

        byte[] all = Files.readAllBytes(zip.toPath());
        int at = 0;
        for (File source : new File[] { note, image }) {
            byte[] plain = Files.readAllBytes(source.toPath());
            CRC32 crc = new CRC32();
            crc.update(plain);
            assertEquals(0x04034b50L, u32(all, at));
            assertEquals(1, u16(all, at + 6) & 1);
            assertEquals(0, u16(all, at + 8));
            assertEquals(crc.getValue(), u32(all, at + 14));
            int size = (int) u32(all, at + 18);
            assertEquals(plain.length + 12, size);
            int nameLength = u16(all, at + 26);
            assertEquals(source.getName(), new String(all, at + 30, nameLength, StandardCharsets.US_ASCII));
            int data = at + 30 + nameLength + u16(all, at + 28);
            byte[] encrypted = Arrays.copyOfRange(all, data, data + size);
            assertArrayEquals(plain, decrypt(encrypted, "s3cret"));
            assertFalse(Arrays.equals(plain, decrypt(encrypted, "guess")));
            at = data + size + 16;
        }
        int end = all.length - 22;
        assertEquals(0x06054b50L, u32(all, end));
        assertEquals(2, u16(all, end + 10));
    }
}
