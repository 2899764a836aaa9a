/*
 * Ordered list of JSON elements; equality and hash follow the element list, so arrays with equal
 * elements in the same order are equal.
 */
package app.mlkit;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array.
 */
public final class JsonArray extends JsonElement {
    public final List<JsonElement> elements = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj instanceof JsonArray && elements.equals(((JsonArray) obj).elements));
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }
}
