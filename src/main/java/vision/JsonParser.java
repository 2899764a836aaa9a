/*
 * Gson parses the text, then convert copies Gson's tree node by node into the app.mlkit types,
 * recursing into object members and array items.
 */
package vision;

import app.mlkit.EmptyJsonNull;
import app.mlkit.JsonArray;
import app.mlkit.JsonElement;
import app.mlkit.JsonObject;
import app.mlkit.JsonPrimitive;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzcq;
import com.google.gson.JsonParseException;
import java.util.Map;

/**
 * Parses JSON text into an app.mlkit.JsonElement tree; malformed text throws zzcq.
 */
public final class JsonParser {
    private JsonParser() {
    }

    public static JsonElement parse(String json) {
        try {
            return convert(com.google.gson.JsonParser.parseString(json));
        } catch (JsonParseException e) {
            throw new zzcq(e);
        }
    }

    private static JsonElement convert(com.google.gson.JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> member : element.getAsJsonObject().entrySet()) {
                // Members go in the order Gson's entrySet yields them, and each value is converted
                // before it is stored.
                object.members.put(member.getKey(), convert(member.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (com.google.gson.JsonElement item : element.getAsJsonArray()) {
                array.elements.add(convert(item));
            }
            return array;
        }
        if (element.isJsonNull()) {
            // JSON null becomes the shared EmptyJsonNull.INSTANCE, never a Java null.
            return EmptyJsonNull.INSTANCE;
        }
        // The element is not an object, an array or null, so it is a primitive.
        com.google.gson.JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return new JsonPrimitive(primitive.getAsBoolean());
        }
        // Booleans are checked first; numbers keep Gson's Number object without a choice of int or
        // double, and anything left is taken as its string.
        return new JsonPrimitive(primitive.isNumber() ? primitive.getAsNumber() : primitive.getAsString());
    }
}
