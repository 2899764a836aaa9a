package jwt;

import org.json.JSONException;
import org.json.JSONObject;

/** The claims of a JWT payload that are read: exp and iat, in seconds; null when absent. */
public final class TokenPayload {
    public Long expiration;
    public Long issuedAt;

    public static TokenPayload parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            TokenPayload payload = new TokenPayload();
            payload.expiration = object.has("exp") ? Long.valueOf(object.getLong("exp")) : null;
            payload.issuedAt = object.has("iat") ? Long.valueOf(object.getLong("iat")) : null;
            return payload;
        } catch (JSONException e) {
            throw new RuntimeException("Unable to parse token payload", e);
        }
    }
}
