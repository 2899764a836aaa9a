// Stands in for datatransport's SQLiteEventStore internals as the shrinker left them: the metadata row type.
package s5;

public final class k_2 {
    public static final class c_2 {
        public final String a;
        public final String b;

        public c_2(String key, String value, Object unused) {
            this.a = key;
            this.b = value;
        }
    }
}
