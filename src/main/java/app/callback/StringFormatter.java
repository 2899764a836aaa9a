/*
 * Formats using only the first count entries of args; a count above args.length pads with nulls,
 * so two args with count 3 give a null third.
 */
package app.callback;

import java.util.Arrays;

import checks.Preconditions;

public final class StringFormatter {
    public static String formatString(Object[] args, int count, String format, String message) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Preconditions.checkNotNullExpressionValue(result, message);
        return result;
    }
}
