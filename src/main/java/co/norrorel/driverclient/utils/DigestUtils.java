/*
 * Hashes a string's default-charset bytes or a byte array with one of five listed algorithm names
 * and renders the digest as lowercase hex; any other name yields null rather than an exception.
 */
package co.norrorel.driverclient.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 消息摘要工具
 * <p>
 * 生成十六进制的摘要字符串
 */
public class DigestUtils {


    public static String hashString(String string, String algorithm) {
        // getBytes uses the platform default charset, so non-ASCII text hashes according to that
        // charset.
        return digest(string.getBytes(), algorithm);
    }

    public static String toHex(final byte[] buf) {
        String result = "";
        for (byte aBuf : buf) {
            // Masking with 0xFF keeps negative bytes in 0..255; single digits get a leading zero,
            // so 0x0a becomes "0a".
            String hex = Integer.toHexString(0x00FF & aBuf);
            if (hex.length() == 1) {
                result += "0" + hex;
            } else {
                result += hex;
            }
        }
        return result;
    }

    public static String digest(byte[] bytes, String algorithm) {
        String shaResult = null;

        // Names are matched case-sensitively, so "md5" returns null.
        if (algorithm.equals("MD5") || algorithm.equals("SHA-1") || algorithm.equals("SHA-256") ||
                algorithm.equals("SHA-384") || algorithm.equals("SHA-512")) {
            try {
                MessageDigest sha = MessageDigest.getInstance(algorithm);
                sha.update(bytes);
                shaResult = toHex(sha.digest());
            } catch (NoSuchAlgorithmException e) {
                LogUtils.logException(e);
            }
        }
        return shaResult;
    }

}
