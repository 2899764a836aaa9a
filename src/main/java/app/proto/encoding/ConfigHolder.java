/*
 * ConfigSource with public, mutable Config and Encoder fields, both null until assigned.
 */
package app.proto.encoding;

import codec.Encoder;

public final class ConfigHolder implements ConfigSource {
    public Config config;
    public Encoder encoder;
}
