/*
 * Wraps a single string, number or boolean; equality and hash defer to that value.
 */
package app.mlkit;

/**
 * A JSON string, number or boolean.
 */
public final class JsonPrimitive extends JsonElement {
    public final Object value;

    public JsonPrimitive(Object value) {
        this.value = value;
    }

    public String getAsString() {
        // Non-string values go through String.valueOf, so 3 gives "3" and true gives "true".
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj instanceof JsonPrimitive && value.equals(((JsonPrimitive) obj).value));
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
