// Stands in for Flutter's KeyboardManager (io.flutter.embedding.android) as the shrinker left it: the key-event callbacks only.
package io.flutter.embedding.android;

public final class c_2 {
    public static final class b_2 {
        public interface a_2 {
            void a(boolean handled);
        }
    }

    public static final class c_3 {
        public interface a_2 {
        }
    }
}
