package com.huawei.termcloud.uniaccount.crypt;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the account SDK's CryptUtil (com.huawei.termcloud.uniaccount.crypt), which no
 * registry serves: the members the app calls, doing the real work. AES-128 with a key made from
 * the SHA-256 of the given key string, text as hex; SHA and MD5 digests of the UTF-8 bytes as hex.
 * Null or empty text in gives the same out; text that does not decrypt gives null.
 */
public final class CryptUtil {
    private static final String UTF8 = "UTF-8";

    private CryptUtil() {
    }

    public static String encryptToAESStr(String plain, String key) {
        if (plain == null || plain.length() == 0) {
            return plain;
        }
        try {
            return toHex(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(UTF8)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptForAESStr(String cipherText, String key) {
        if (cipherText == null || cipherText.length() == 0) {
            return cipherText;
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(fromHex(cipherText)), UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptToSHA(String text, String algorithm) {
        return digest(text, algorithm);
    }

    public static String getMD5HexString(String text) {
        return digest(text, "MD5");
    }

    private static String digest(String text, String algorithm) {
        if (text == null || text.length() == 0) {
            return text;
        }
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(UTF8)));
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(UTF8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"));
        return cipher;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException(hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException(hex);
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }
}
