/*
 * JSON object node whose members live in a JsonMap; equality and hash follow the members alone.
 */
package app.mlkit;

public final class JsonObject extends JsonElement {
    public final JsonMap members = new JsonMap();

    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonObject) && ((JsonObject) obj).members.equals(this.members));
    }

    public final int hashCode() {
        return this.members.hashCode();
    }

    /**
     * Returns the member's value, or null when the name is absent. A member that is not a
     * primitive fails the cast.
     */
    public final JsonPrimitive getMember(String str) {
        JsonMapEntry jsonMapEntry = this.members.getEntry(str);
        return (JsonPrimitive) (jsonMapEntry != null ? jsonMapEntry.value : null);
    }

    /**
     * Looks up the "authToken" member and casts it to a nested object; returns null when it is
     * absent.
     */
    public final JsonObject getAuthToken() {
        JsonMapEntry jsonMapEntry = this.members.getEntry("authToken");
        return jsonMapEntry != null ? (JsonObject) jsonMapEntry.value : null;
    }
}
