/*
 * Unpacks a Worker's primary, secondary and tertiary slots by casting them to a config value, an
 * Integer status code and metadata.
 */
package app.mlkit;

import app.installation.Worker;

public final class FetchResult {
    public final ConfigValue entry;
    public final Integer statusCode;
    public final ConfigMetadata config;

    /**
     * A slot holding another type fails here with ClassCastException.
     */
    public FetchResult(Worker httpConnection) {
        this.entry = (ConfigValue) httpConnection.primary;
        this.statusCode = (Integer) httpConnection.secondary;
        this.config = (ConfigMetadata) httpConnection.tertiary;
    }
}
