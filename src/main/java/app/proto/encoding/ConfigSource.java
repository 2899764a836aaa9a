package app.proto.encoding;

/**
 * Something that supplies a Config and an Encoder, as ConfigHolder does.
 */
public interface ConfigSource {
}
