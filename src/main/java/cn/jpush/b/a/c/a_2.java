/*
 * Reads and writes strings and integers as bytes. Strings are decoded from a ByteBuffer with a
 * length taken from g.b or from a 2-byte short, and encoded with a 2-byte big-endian length
 * prefix, all using the CHARSET name built when the class loads. Other helpers write a 4-byte
 * big-endian int or raw default-charset string bytes into a caller's array at an offset, and drain
 * what remains of a buffer. CHARSET is the only state the methods share.
 */
package cn.jpush.b.a.c;

import cn.jpush.android.util.g;
import cn.jpush.b.a.a.i;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * String codec. Supports for multi-byte characters
 */
public final class a_2 {
    /**
     * Charset name used by the prefixed string methods; a(byte[], String, int) does not use it and
     * takes the platform default charset instead.
     */
    private static final String CHARSET;

    static {
        String x = "";
        int len = x.length();;
        char[] chars = x.toCharArray();
        int i=0, j=0;
        do {
            char c = chars[i];
            switch(j%5) {
                case 0:
                    c = (char)(c ^ 27);
                    break;
                case 1:
                    c = (char)(c ^ 101);
                    break;
                case 2:
                    c = (char)(c ^ 83);
                    break;
                case 3:
                    c = (char)(c ^ 25);
                    break;
                default:
                    c = (char)(c ^ 67);
            }
            chars[i] = c;
            i++;
            j++;
        } while(j < len);
        CHARSET = new String(chars).intern();
    }

    /**
     * Sizes the array from the int g.b returns and hands it to g.a to fill, then decodes it with
     * CHARSET; returns null if CHARSET names an unsupported charset.
     */
    public static String a(ByteBuffer buffer, i dataDecoder) {
        int len = g.b(buffer, dataDecoder);
        byte[] bytes = new byte[len];
        g.a(buffer, bytes, dataDecoder);
        try {
            return new String(bytes, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String b(ByteBuffer buf) {
        // Read as a signed short in the buffer's byte order, so a stored value above 32767 comes
        // back negative and the array allocation throws.
        int bytesLength = buf.getShort();
        byte[] bytes = new byte[bytesLength];
        buf.get(bytes);
        try {
            return new String(bytes, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Encodes a string as a 2-byte big-endian length followed by its bytes.
     * A null or empty string is encoded as <i>00 00</i>.
     */
    public static byte[] a(String value) {
        byte [] buffer;
        if (value != null && !"".equals(value)) {
            byte[] encoded = null;
            try {
                encoded = value.getBytes(CHARSET);
            } catch (UnsupportedEncodingException e) {
            }
            // Callers must keep the encoded form within 32767 bytes, since the length passes
            // through a short; for 300 bytes the prefix is 01 2C.
            short s = (short)encoded.length;
            buffer = new byte[s+2] ;
            System.arraycopy(new byte[]{(byte) (s >>> 8), (byte) s}, 0, buffer, 0, 2);
            System.arraycopy(encoded, 0, buffer, 2, s);
        } else {
            buffer = new byte[]{0, 0};
        }
        return buffer;
    }

    public static void a(byte[] buffer, int value, int start) {
        // Writes the int big-endian, so 0x01020304 lands as 01 02 03 04 at start; start + 4 must
        // not exceed buffer.length.
        byte[] encoded = new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
        System.arraycopy(encoded, 0, buffer, start, 4);
    }

    public static void a(byte[] buffer, String value, int start) {
        // Copies the platform-default bytes with no length prefix, so the caller must leave room
        // for all of them.
        byte[] b = value.getBytes();
        System.arraycopy(b, 0, buffer, start, b.length);
    }

    public static byte[] a(ByteBuffer buffer) {
        // Takes the bytes from position to limit and leaves the position at the limit.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }
}
