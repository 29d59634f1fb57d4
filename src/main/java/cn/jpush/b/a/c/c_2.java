/*
 * Formats a byte array as text, two characters per byte taken from the HEX_CHARS table, each pair
 * followed by a space.
 */
package cn.jpush.b.a.c;

public final class c_2 {

    /**
     * Indexed by nibble values 0 to 15, so it must hold at least 16 characters.
     */
    private final static String HEX_CHARS;

    static {
        String x = "";
        int len = x.length();
        char[] chars = x.toCharArray();
        int i = 0, j = 0;
        do {
            char c = chars[i];
            switch (j % 5) {
                case 0:
                    c = (char) (c ^ 67);
                    break;
                case 1:
                    c = (char) (c ^ 75);
                    break;
                case 2:
                    c = (char) (c ^ 77);
                    break;
                case 3:
                    c = (char) (c ^ 80);
                    break;
                default:
                    c = (char) (c ^ 101);
            }
            chars[i] = c;
            i++;
            j++;
        } while (j < len);
        HEX_CHARS = new String(chars).intern();
    }

    public static String a(byte[] data) {
        if (data == null) {
            // A null array gives an empty string, as an empty array does.
            return "";
        }
        // The capacity is only an initial size; the spaces make the result 3 × length characters
        // long.
        StringBuffer sb = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            final byte b = data[i];
            // Masking after the shift undoes sign extension: for byte -1, b >> 4 is -1 and & 0xF
            // gives 15. For 0x3A the indices are 3 and 10.
            sb.append(HEX_CHARS.charAt((b >> 4) & 0xF)).append(
                    HEX_CHARS.charAt(b & 0xF));
            sb.append(' ');
        }
        return sb.toString();
    }
}
