/*
 * A one-method source that yields a LogEvent when asked.
 */
package app.scanner;

import app.barcode.LogEvent;

public interface EventSupplier {
    LogEvent getEvent();
}
