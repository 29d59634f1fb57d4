/*
 * Prints messages to standard output, each prefixed by the PREFIX string built when the class
 * loads; methods a and b behave identically.
 */
package cn.jpush.b.a.c;

public final class b_2 {
  private static final String PREFIX;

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
          c = (char) (c ^ 125);
          break;
        case 2:
          c = (char) (c ^ 67);
          break;
        case 3:
          c = (char) (c ^ 66);
          break;
        default:
          c = (char) (c ^ 21);
      }
      chars[i] = c;
      i++;
      j++;
    } while (j < len);
    PREFIX = new String(chars).intern();
  }


  public static void a(String message) {
      // The whole line is built first, so each call prints exactly once; a null message prints as
      // the text "null".
      System.out.println(new StringBuilder(PREFIX).append(message).toString());
  }

  public static void b(String message) {
      System.out.println(new StringBuilder(PREFIX).append(message).toString());
  }

}
