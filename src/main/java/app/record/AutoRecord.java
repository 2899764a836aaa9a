/*
 * Holds the concrete builder that EventRecord.builder() returns; the holder itself cannot be
 * instantiated.
 */
package app.record;

public final class AutoRecord {
    private AutoRecord() {
    }

    public static final class Builder extends EventRecord.Builder {
        public byte[] extras;

        @Override
        public EventRecord build() {
            // The name is the only required property; priority keeps its default and extras may
            // stay null.
            if (name == null) {
                throw new IllegalStateException("Missing required properties: backendName");
            }
            return new EventRecord(name, priority, extras);
        }
    }
}
