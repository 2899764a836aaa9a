package codec;

/**
 * The encoder a ConfigHolder carries; no file calls anything on it.
 */
public interface Encoder {
}
