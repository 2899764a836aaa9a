/*
 * Every method forwards its arguments unchanged to Intrinsics. checkNotNullValue and
 * checkNotNullExpressionValue make the same call, and each null check throws NullPointerException.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

// Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics) under the names the code uses.
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-aware equality: two nulls are equal, and otherwise first.equals(second) decides.
        return Intrinsics.areEqual(first, second);
    }

    public static String stringPlus(String self, Object other) {
        // A null self or other is written as "null", as Java string concatenation does.
        return Intrinsics.stringPlus(self, other);
    }
}
