/*
 * Base node of a JSON tree, with a checked downcast to an object and text rendering.
 */
package app.mlkit;

import java.io.IOException;
import java.io.StringWriter;

public class JsonElement {
    public final JsonObject asJsonObject() {
        if (this instanceof JsonObject) {
            return (JsonObject) this;
        }
        // Any non-object node is rejected, and its rendered JSON is included in the message.
        throw new IllegalStateException("Not a JSON Object: ".concat(toString()));
    }

    /**
     * Serializes this node through JsonElementTypeAdapter into a Gson JsonWriter with lenient mode
     * relaxing its strict checks. A StringWriter cannot itself fail, so an IOException is treated
     * as impossible and rethrown as AssertionError.
     */
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            com.google.gson.stream.JsonWriter jsonWriter = new com.google.gson.stream.JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            JsonElementTypeAdapter.INSTANCE.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
