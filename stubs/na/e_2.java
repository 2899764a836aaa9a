// Stands in for firebase-encoders' ObjectEncoderContext as the shrinker left it (no member of it is used here).
package na;

public interface e_2 {
}
