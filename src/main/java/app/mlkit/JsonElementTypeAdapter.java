/*
 * Serializes a JsonElement tree to a Gson JsonWriter, recursing into arrays and object members. A
 * null element and EmptyJsonNull both write a JSON null.
 */
package app.mlkit;

import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Writes a JsonElement tree as JSON text.
 */
public final class JsonElementTypeAdapter {
    public static final JsonElementTypeAdapter INSTANCE = new JsonElementTypeAdapter();

    public void write(JsonWriter out, JsonElement element) throws IOException {
        if (element == null || element instanceof EmptyJsonNull) {
            out.nullValue();
        } else if (element instanceof JsonPrimitive) {
            Object value = ((JsonPrimitive) element).value;
            // Numbers and booleans are written unquoted; any other primitive value is written as
            // its string form.
            if (value instanceof Number) {
                out.value((Number) value);
            } else if (value instanceof Boolean) {
                out.value((Boolean) value);
            } else {
                out.value(String.valueOf(value));
            }
        } else if (element instanceof JsonArray) {
            out.beginArray();
            // Each item goes through this same method, so nested arrays and objects are written
            // depth first.
            for (JsonElement item : ((JsonArray) element).elements) {
                write(out, item);
            }
            out.endArray();
        } else if (element instanceof JsonObject) {
            out.beginObject();
            // Members come out in JsonMap's insertion order.
            for (JsonMapEntry entry : ((JsonObject) element).members.entries()) {
                out.name(entry.key);
                write(out, entry.value);
            }
            out.endObject();
        } else {
            // Any other JsonElement subclass is rejected; element cannot be null here because that
            // case was handled first.
            throw new IllegalArgumentException("Couldn't write " + element.getClass());
        }
    }
}
