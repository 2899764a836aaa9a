package app.barcode;

/**
 * The event a ResultListener receives.
 */
public final class LogEvent {
    /** Nonzero for events that BarcodeScannerImpl2 sends through k5.c_2.d, zero for k5.c_2.e. */
    public int kind;

    /** The event's bytes for a Firelog transport type; what an event holds is not known yet. */
    public byte[] serialize(int transportType, boolean flag) {
        throw new UnsupportedOperationException("LogEvent content not known");
    }
}
