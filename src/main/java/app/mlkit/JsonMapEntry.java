package app.mlkit;

/**
 * One member of a JsonMap.
 */
public final class JsonMapEntry {
    public final String key;
    public final JsonElement value;

    public JsonMapEntry(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }
}
