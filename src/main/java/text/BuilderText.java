/*
 * Appends each string in order to the given builder and returns that same builder.
 */
package text;

public final class BuilderText {

    public static StringBuilder append(StringBuilder builder, String... strings) {
        for (String s : strings) {
            builder.append(s);
        }
        return builder;
    }
}
