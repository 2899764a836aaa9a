// Stands in for firebase-encoders' ObjectEncoder as the shrinker left it (encode renamed a, types erased).
package na;

public interface d_2 {
    void a(Object obj, Object context);
}
