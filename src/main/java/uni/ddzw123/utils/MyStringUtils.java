/*
 * Null-tolerant string helpers: an emptiness test that ignores whitespace, and a double parse that
 * falls back to a caller-given default.
 */
package uni.ddzw123.utils;

public class MyStringUtils {
    public static double stringToDouble(String str, double defauleNum) {
        if (isEmpty(str)) {
            return defauleNum;
        } else {
            try {
                // The input is trimmed, so " 2.5 " gives 2.5; "abc" throws and the default is
                // returned.
                return Double.parseDouble(str.trim());
            } catch (Exception e) {
                return defauleNum;
            }
        }
    }

    public static boolean isEmpty(String content) {
        // Null, "" and whitespace-only strings such as "  " all count as empty.
        if (content == null || "".equals(content.trim())) {
            return true;
        }
        return false;
    }
}
