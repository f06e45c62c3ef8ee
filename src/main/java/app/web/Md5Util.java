package app.web;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utility class for generating MD5 hashes.
 */
public abstract class Md5Util {

    public static final int defaultValue = 0;

    // Fails class loading early when MD5 is not available.
    static {
        try {
            MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Fast MD5 algorithm not available", e);
        }
    }

    /**
     * Generates an MD5 hash for the given string.
     *
     * This method takes a string input, computes its MD5 hash, and returns the resulting hash as an
     * upper-case hexadecimal string. The process involves converting the input string into bytes, hashing these
     * bytes using the MD5 algorithm, and then converting the hash bytes into a hexadecimal string.
     *
     * @param str The string for which the MD5 hash needs to be computed.
     * @return The MD5 hash of the input string in hexadecimal format, or null if the MD5 algorithm is not available.
     */
    public static String md5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] md5Bytes = md5.digest(str.getBytes());
            StringBuilder md5Sb = new StringBuilder();
            for (byte b : md5Bytes) {
                md5Sb.append(String.format("%02x", b));
            }
            return md5Sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
