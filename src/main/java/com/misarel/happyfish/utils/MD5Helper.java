/*
 * Hashes text with MD5 and hex-encodes the 16-byte digest into 32 lowercase characters.
 */
package com.misarel.happyfish.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Helper {
    /** The lowercase hex MD5 of the text's UTF-8 bytes. */
    public static String MD5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Negative bytes format unsigned, with two digits each: -1 gives "ff" and 10 gives
            // "0a".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
