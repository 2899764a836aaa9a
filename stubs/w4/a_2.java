// Stands in for a Facebook SDK internal class (the device's attribution identifiers); it finds none.
package w4;

import android.content.Context;

public class a_2 {
    /** The attribution id, which is not found here. */
    public String a() {
        return null;
    }

    public static class a_3 {
        public static a_2 b(Context context) {
            return new a_2();
        }
    }
}
