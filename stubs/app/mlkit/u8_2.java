// Stand-in for Flutter's MethodCall (io.flutter.plugin.common): the method name and its argument.
package app.mlkit;

public class u8_2 {
    public final Object S;
    public final Object T;

    public u8_2(String method, Object arguments) {
        this.S = method;
        this.T = arguments;
    }
}
