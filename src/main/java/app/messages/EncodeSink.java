/*
 * Callback that receives plain and error log messages as strings.
 */
package app.messages;

public interface EncodeSink {
    void log(String msg);

    void logError(String msg);
}
