/*
 * Parses one error report file into its message and timestamp when constructed; the object can
 * also delete the file or turn its fields back into JSON.
 */
package errorreport;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// An error report file: {"error_message": ..., "timestamp": ...}. Unreadable files give null fields.
public final class ErrorReport {
    public final File file;
    public String data;
    public Long timestamp;

    public ErrorReport(File file) {
        this.file = file;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // A missing key gives null rather than an empty string.
            data = json.optString("error_message", null);
            // Any read or parse failure, including a timestamp that is not a number, sets both
            // fields to null.
            timestamp = json.has("timestamp") ? json.getLong("timestamp") : null;
        } catch (Exception e) {
            data = null;
            timestamp = null;
        }
    }

    public void clear() {
        file.delete();
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("error_message", data);
            // put with a null value removes the key, so a report without a timestamp prints only
            // its message.
            json.put("timestamp", timestamp);
        } catch (Exception e) {
            return "{}";
        }
        return json.toString();
    }
}
