// Stands in for a Facebook SDK internal class (the tables that map app-event fields to conversions API fields); the tables are empty here.
package i4;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    /** A conversions API field name. */
    public static class Field {
        public final String R;

        public Field(String name) {
            this.R = name;
        }
    }

    /** Where a parameter goes: its section (0 user data, 1 app data) and its field. */
    public static class Mapping {
        public final k_2 a;
        public final Field b;

        public Mapping(k_2 section, Field field) {
            this.a = section;
            this.b = field;
        }
    }

    public enum a_2 {
        INSTALL_TIMESTAMP("install_timestamp");

        public final String R;

        a_2(String key) {
            this.R = key;
        }
    }

    public static final Map<b_2, Mapping> b = new HashMap<>();
    public static final Map<text.m_2, Mapping> c = new HashMap<>();
    public static final Map<String, Field> d = new HashMap<>();

    public static Object a(String key, Object value) {
        return value;
    }
}
