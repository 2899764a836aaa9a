/*
 * Maps member names to key-value entries and keeps insertion order for output. Putting an existing
 * name replaces its entry but keeps its original position.
 */
package app.mlkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Members of a JsonObject by name, in insertion order.
 */
public final class JsonMap {
    private final Map<String, JsonMapEntry> entries = new LinkedHashMap<>();

    public JsonMapEntry getEntry(String key) {
        return entries.get(key);
    }

    public void put(String key, JsonElement value) {
        entries.put(key, new JsonMapEntry(key, value));
    }

    /**
     * Live view of the entries, iterated in insertion order.
     */
    public Collection<JsonMapEntry> entries() {
        return entries.values();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof JsonMap)) {
            return false;
        }
        Map<String, JsonMapEntry> other = ((JsonMap) obj).entries;
        if (other.size() != entries.size()) {
            return false;
        }
        for (JsonMapEntry entry : entries.values()) {
            JsonMapEntry match = other.get(entry.key);
            // Members are matched by key lookup, so two maps with the same members in different
            // orders are equal.
            if (match == null || !entry.value.equals(match.value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (JsonMapEntry entry : entries.values()) {
            // Each entry adds key hash XOR value hash, so the sum does not depend on order, which
            // keeps it consistent with equals.
            hash += entry.key.hashCode() ^ entry.value.hashCode();
        }
        return hash;
    }
}
