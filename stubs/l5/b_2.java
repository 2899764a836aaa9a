// Stands in for datatransport's CCT backend as the shrinker left it: its encoder, read timeout, request and response.
package l5;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public final class b_2 {
    public final DataEncoder a;
    public final int g;

    /**
     * Only stores its arguments; unlike datatransport's CCT backend, which posts logs over HTTP,
     * this stub sends nothing.
     */
    public b_2(DataEncoder encoder, int readTimeout) {
        this.a = encoder;
        this.g = readTimeout;
    }

    public static final class a_2 {
        public final URL a;
        public final m5.o_2 b;
        public final String c;

        public a_2(URL url, m5.o_2 body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int code, URL redirectUrl, long nextRequestMillis) {
            this.a = code;
            this.b = redirectUrl;
            this.c = nextRequestMillis;
        }
    }
}
