// Stands in for gomobile's go.Seq, the Java side of the Go bindings of lorredex (its native library can't be had here).
package go;

public class Seq {
    public interface Proxy {
        int incRefnum();
    }

    private static boolean loaded;

    /** Loads the Go library when the device has it; without it the native methods stay unlinked. */
    public static synchronized void touch() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            System.loadLibrary("gojni");
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    public static void incGoRef(int refnum, Object obj) {
    }

    public static void trackGoRef(int refnum, Object obj) {
    }
}
