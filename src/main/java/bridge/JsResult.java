/*
 * Every public factory funnels into success or failure, so the many names are aliases. ok, empty
 * and defaultResult send a bare success, the failure names leave out code and message, and the
 * error family fills in code "100".
 */
package bridge;

import com.blankj.utilcode.util.StringUtils;
import com.renlaro.android.hhostore.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies of the JS APIs: {"success": true, "data": ...} or {"success": false, "code": ..., "message": ...}.
 * Code "100" is the general error, whose default message is error_code_100.
 */
public final class JsResult {

    private JsResult() {
    }

    public static JSONObject success() {
        return success(null);
    }

    public static JSONObject success(Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("success", true);
            // A null data leaves the key out rather than storing JSON null, so callers see no
            // "data" field.
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            // put throws only for invalid values such as a NaN double; the trace is printed and
            // the partly built object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject ok() {
        return success();
    }

    public static JSONObject defaultResult() {
        return success();
    }

    public static JSONObject successWithData(Object data) {
        return success(data);
    }

    public static JSONObject successResult(Object data) {
        return success(data);
    }

    public static JSONObject withData(Object data) {
        return success(data);
    }

    /** Done, with nothing to hand back. */
    public static JSONObject empty() {
        return success();
    }

    /** No value to give: success is false, with no code or message. */
    public static JSONObject emptyResult() {
        return failure(null, null);
    }

    public static JSONObject fail() {
        return failure(null, null);
    }

    public static JSONObject failure() {
        return failure(null, null);
    }

    public static JSONObject failureResult(String message) {
        return failure(null, message);
    }

    public static JSONObject error() {
        return error(null);
    }

    /** General error, code "100"; a null message gives the error_code_100 text. */
    public static JSONObject error(String message) {
        return failure("100", message != null ? message : StringUtils.getString(R.string.error_code_100));
    }

    public static JSONObject errorResult(String message) {
        return error(message);
    }

    /**
     * The caller's code is used as is, and a null message gets no default text here, unlike error.
     */
    public static JSONObject errorWithCode(String code, String message) {
        return failure(code, message);
    }

    public static JSONObject lineErrorResult(String code, String message) {
        return failure(code, message);
    }

    /**
     * The three parameter errors all go through error, so they carry code "100" with a fixed
     * English message instead of the resource text.
     */
    public static JSONObject missingParam() {
        return error("missing param");
    }

    public static JSONObject invalidType() {
        return error("invalid param type");
    }

    public static JSONObject invalidParams() {
        return error("invalid params");
    }

    public static JSONObject argsError() {
        return invalidParams();
    }

    public static JSONObject paramError() {
        return invalidParams();
    }

    private static JSONObject failure(String code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("success", false);
            // A null code or message is left out, so failure(null, null) yields only {"success":
            // false}.
            if (code != null) {
                json.put("code", code);
            }
            if (message != null) {
                json.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
