/*
 * Static helpers that format doubles as strings and check user input such as names, plate numbers,
 * phone numbers and card numbers with length tests or regular expressions.
 */
package co.norrorel.driverclient.utils;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class StringUtils {
    /**
     * Rounds by formatting with a US-locale NumberFormat. Grouping commas are removed
     * before parsing. If parsing fails, the input is returned unchanged.
     */
    public static double round(double value, int maxFractionDigits) {
        double v = value;
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(maxFractionDigits);
            // Example: round(1234.5678, 2) formats to "1,234.57", the comma is removed, and the
            // result parses to 1234.57.
            String str = numberFormat.format(value);
            str = str.replaceAll(",", "");
            v = Double.parseDouble(str);
        } catch (Exception ignored) {
        }
        return v;
    }

    public static String formatDecimal(double value) {
        return format(value, 2, false);
    }

    public static String format(double value, int maxFractionDigits, boolean hideZero) {
        // A zero or negative digit count casts to int, which cuts toward zero, so 3.9 gives "3"
        // and -3.9 gives "-3".
        if (maxFractionDigits <= 0) {
            return String.valueOf((int) value);
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        // Allows up to 100 fraction digits so every digit shows. The code below then pads or cuts
        // to the exact count. US grouping commas stay in the result, e.g. "1,234.50".
        numberFormat.setMaximumFractionDigits(100);
        String str = numberFormat.format(value);

        if (!str.contains(".")) {//是否包含小数点
            str += ".0";
        }
        // Counts the digits after the point. For "1.5" this is 1, so maxFractionDigits 2 appends
        // one zero, giving "1.50".
        int decimalPlaces = str.length() - str.indexOf(".") - 1;

        if (decimalPlaces != maxFractionDigits) {
            if (decimalPlaces < maxFractionDigits) {
                StringBuilder sb = new StringBuilder(str);
                int count = maxFractionDigits - decimalPlaces;
                for (int i = 0; i < count; i++) {
                    sb.append("0");
                }
                str = sb.toString();
            } else {
                // Cuts off extra digits without rounding. For "1.239" with 2 digits: sub = 5 - 3 =
                // 2, end = 4, giving "1.23".
                int sub = str.length() - decimalPlaces;
                int end = sub + maxFractionDigits;
                str = str.substring(0, end);
            }
        }
        if (hideZero) {
            // Removes trailing zeros and a bare point: "1.50" becomes "1.5", and "10.00" becomes
            // "10".
            str = str.replaceAll("\\.?0+$", "");
        }
        return str;
    }

    public static String formatDecimal(double value, boolean hideZero) {
        return format(value, 2, hideZero);
    }

    public static boolean isValidPassword(String password) {
        int len = password.length();
        return len >= 6 && len <= 20;
    }

    public static String formatDigits(double value, int precision) {
        return format(value, precision, false);
    }

    public static boolean isChineseName(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Accepts 2 to 12 characters, all in the CJK range U+4E00 to U+9FFF.
        return str.matches("^[\\u4E00-\\u9FFF]{2,12}$");
    }

    public static boolean isPlateNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        str = str.replaceAll("\\s", "");
        // After whitespace is removed, this needs exactly 7 characters: one listed region
        // character, one Latin letter, then five letters or digits.
        return str.matches("^[京津沪渝冀晋辽吉黑苏浙皖闽赣鲁豫鄂湘粤琼川贵云陕甘青藏桂蒙宁新港澳台][A-Za-z][A-Za-z0-9]{5}$");
    }

    public static boolean isPhoneNumber(String str) {
        // An optional 0, 86 or 17951 prefix, then one listed three-digit start, then 8 digits. For
        // example, 13812345678 and 8613812345678 match.
        return str.matches("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57]|199)[0-9]{8}$");
    }

    public static boolean isIdCardNumber(String str) {
        int len = str.length();
        // Only the length is checked: 15 or 18 characters of any kind.
        return len == 18 || len == 15;
    }

    public static boolean isBankCard(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (TextUtils.isDigitsOnly(str)) {
            int len = str.length();
            // Digits only, 16 to 19 of them. Empty input fails the check above.
            return len >= 16 && len <= 19;
        }
        return false;
    }
}
