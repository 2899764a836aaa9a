package app.barcode;

/** Options of a barcode logger: its name, whether Firelog is on, and the Firelog event type. */
public abstract class ScanOptions {

    public abstract String getName();

    public abstract boolean isEnabled();

    public abstract int getTransportType();
}
