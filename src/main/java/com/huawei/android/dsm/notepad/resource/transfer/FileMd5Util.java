package com.huawei.android.dsm.notepad.resource.transfer;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of an attachment file, as the resource rows store it (lower-case hex).
 */
public final class FileMd5Util {
    private FileMd5Util() {
    }

    /** The file's MD5, or null when it cannot be read. */
    public static String computeMd5(String filePath) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(filePath);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException e) {
            NotepadLogger.logException("FileMd5Util", e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            NotepadLogger.logException("FileMd5Util", e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    NotepadLogger.logException("FileMd5Util", e);
                }
            }
        }
    }
}
