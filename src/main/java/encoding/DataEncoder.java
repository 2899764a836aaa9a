package encoding;

// Encodes a value for a JSON report.
public interface DataEncoder {
    String encode(Object value);
}
