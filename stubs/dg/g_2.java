// Stand-in for Flutter's MethodChannel (io.flutter.plugin.common): no Dart side runs here, so nothing reaches a page.
package dg;

import app.mlkit.u8_2;

public class g_2 {

    public interface c_2 {
        void a(u8_2 call, d_2 result);
    }

    public interface d_2 {
        void b(String errorCode, String errorMessage, Object errorDetails);

        void c(Object result);
    }

    public final Object messenger;
    public final String name;
    public final Object codec;
    public c_2 handler;

    public g_2(Object messenger, String name, Object codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void b(c_2 handler) {
        this.handler = handler;
    }

    public void invokeMethod(String method, Object arguments, d_2 callback) {
    }
}
