// Stand-in for Flutter's StandardMethodCodec (io.flutter.plugin.common).
package dg;

public final class d_2 {
    public static final d_2 a = new d_2();

    private d_2() {
    }
}
