// Stands in for gomobile's go.Seq, the Java side of the Go bindings of lorredex (its native library can't be had here).
package go;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class Seq {
    public interface Proxy {
        int incRefnum();
    }

    private static boolean loaded;

    /** Loads libgojni (stubs/gojni) when it is there; without it the native methods stay unlinked. */
    public static synchronized void touch() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            System.loadLibrary("gojni");
        } catch (UnsatisfiedLinkError e) {
            loadCopy();
        }
    }

    /** A JVM ties a library to one class loader: another one (a second Robolectric sandbox) loads a copy. */
    private static void loadCopy() {
        String name = System.mapLibraryName("gojni");
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File lib = new File(dir, name);
            if (!lib.isFile()) {
                continue;
            }
            try {
                Path copy = Files.createTempFile("gojni", ".so");
                copy.toFile().deleteOnExit();
                Files.copy(lib.toPath(), copy, StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.toString());
            } catch (Exception | UnsatisfiedLinkError ignored) {
            }
            return;
        }
    }

    /** The Go objects live in NativeSide under their refnums, which it hands out once each: nothing to count here. */
    public static void incGoRef(int refnum, Object obj) {
    }

    public static void trackGoRef(int refnum, Object obj) {
    }
}
