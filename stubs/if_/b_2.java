// Stands in for the TikTok Business SDK's entry class (the SDK is not served here): it keeps the config and sends nothing.
package if_;

import android.content.Context;

import java.math.BigInteger;

public class b_2 {
    /** The SDK's config: the app context, app id and TikTok app id. */
    public static class a_2 {
        public final Context a;
        public String b;
        public BigInteger c;
        public Object d;

        public a_2(Context context) {
            this.a = context.getApplicationContext();
        }
    }

    public static volatile b_2 a;
    public static com.tiktok.appevents.c_2 c;

    public final a_2 config;

    public b_2(a_2 config) {
        this.config = config;
    }

    public static Context b() {
        return a == null ? null : a.config.a;
    }

    /** Would start sending the queued events; this stand-in has nowhere to send them. */
    public static void e() {
    }
}
