/*
 * Appends the name and suffix character to buffer, returning the buffer's full contents.
 */
package text;

public final class TextUtil {

    public static String appendSuffixed(StringBuilder buffer, String plainName, char suffix) {
        buffer.append(plainName);
        buffer.append(suffix);
        return buffer.toString();
    }

}
