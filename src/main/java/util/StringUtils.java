package util;

public final class StringUtils {
    private StringUtils() {
    }

    /** a followed by b; null gives "null", as string concatenation does. */
    public static String concat(String a, Object b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Whether other occurs in s; the last argument is unused. */
    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase, int unused) {
        return ignoreCase ? s.toString().toLowerCase().contains(other.toString().toLowerCase())
                : s.toString().contains(other.toString());
    }
}
