package app.proto.encoding;

/**
 * The configuration a ConfigHolder carries; no file reads anything from it.
 */
public final class Config {
}
