// Stands in for a library-internal font holder whose default font manager the merged Runnable prefetches.
package uf;

public class c_2 {
    public static class Fonts {
        public void prefetchDefaultFontManager() {
        }
    }

    public static class Holder {
        public final Fonts e = new Fonts();
    }

    public final Holder S = new Holder();
}
