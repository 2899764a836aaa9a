/*
 * Immutable value holding a logger name, a Firelog on/off flag and a Firelog event type, read
 * through ScanOptions' getters.
 */
package app.barcode;

public final class ScanOptionsValue extends ScanOptions {
    private final String name;
    private final boolean enableFirelog;
    private final int firelogEventType;

    public ScanOptionsValue(String name, boolean enableFirelog, int firelogEventType) {
        this.name = name;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isEnabled() {
        return enableFirelog;
    }

    @Override
    public int getTransportType() {
        return firelogEventType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality holds against any ScanOptions, not just this class, by comparing through the
        // getters; name must be non-null, or equals and hashCode throw.
        if (!(o instanceof ScanOptions)) {
            return false;
        }
        ScanOptions other = (ScanOptions) o;
        return name.equals(other.getName()) && enableFirelog == other.isEnabled()
                && firelogEventType == other.getTransportType();
    }

    @Override
    public int hashCode() {
        // Folds the three fields with the multiplier 1000003, mapping the flag to 1231 for true
        // and 1237 for false as Boolean.hashCode does.
        return ((name.hashCode() ^ 1000003) * 1000003 ^ (enableFirelog ? 1231 : 1237)) * 1000003 ^ firelogEventType;
    }
}
