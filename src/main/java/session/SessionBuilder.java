package session;

/**
 * The values an app.barcode.ScanSession is built from.
 */
public final class SessionBuilder {
    public Object config;
    public Object store;
    public Object cache;
    public Object session;
    public Object clock;
    public Object listener;
}
