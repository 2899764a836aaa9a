package app.mlscan;

/** Whether the barcode decoder is bundled in the app rather than loaded from a module. */
public final class ModuleInfo {
    public static boolean isBundled() {
        try {
            Class.forName("com.google.zxing.MultiFormatReader");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
