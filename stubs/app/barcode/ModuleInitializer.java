// Stands in for ML Kit's logging-module initializer: no file shows its work, so it does nothing.
package app.barcode;

public final class ModuleInitializer {

    public static void initialize() {
    }
}
