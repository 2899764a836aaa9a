// Stands in for the Go side of lorredex (its native library can't be had): stubs/gojni hands every native call here.
package go;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import env.EnvConfig;
import lorredex.ConfigService;
import lorredex.InitParams;
import lorredex.LogService;
import lorredex.LoginCallback;
import lorredex.LoginEventListener;
import lorredex.LoginService;
import lorredex.Lorredex;
import lorredex.NetService;
import lorredex.OfflinePackageService;
import lorredex.RawJson;
import lorredex.SpService;
import lorredex.UserInfo;
import lorredex.UserInfoUpdateCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each Go object is the field map kept under its refnum (refnum 0: the package's globals). The login
 * (token, uid, user info) is kept in the SpService store; user info comes from the app's server set
 * by hhostore.baseUrl. No remote config, no offline packages. A null answer reaches Java as Go's
 * zero value (0, false, "").
 */
public final class NativeSide {
    private static final String[][] INIT_FIELDS = {{"WorkDir", "WORK_DIR"}, {"WorkExtDir", "WORK_EXT_DIR"},
            {"AppLevel", "APP_LEVEL"}, {"DeviceId", "DEVICE_ID"}, {"AppVersion", "APP_VERSION"},
            {"SystemVersion", "SYSTEM_VERSION"}, {"PlatformType", "PLATFORM"}, {"UserAgent", "USER_AGENT"},
            {"NetEnv", "NetEnv"}};

    private static int lastRefnum;
    private static final Map<Integer, Map<String, Object>> objects = new HashMap<>();
    private static final Map<String, Object> services = new HashMap<>();
    private static final Properties sp = new Properties();
    private static File spFile;
    private static String userInfoJson;
    private static UserInfo userInfo;

    private NativeSide() {}

    /** name is "Class.method"; refnum the receiver's, 0 for a static method. */
    public static synchronized Object call(String name, int refnum, Object a, Object b, Object c) {
        String cls = name.substring(0, name.indexOf('.'));
        String method = name.substring(cls.length() + 1);
        Map<String, Object> self = fields(refnum);
        if (method.equals("__New")) {
            return nextRefnum();
        }
        if (cls.equals("SpService")) {
            return sp(method, (String) a, b);
        }
        switch (name) {
            case "Lorredex.init":
                init(fields(((Seq.Proxy) a).incRefnum()));
                return null;
            case "Lorredex.config":
                return service(name, ConfigService::new);
            case "Lorredex.log":
                return service(name, LogService::new);
            case "Lorredex.net":
            case "Lorredex.graphqlClient":
                return service(name, NetService::new);
            case "Lorredex.sp":
                return service(name, SpService::new);
            case "Lorredex.login":
                return service(name, LoginService::new);
            case "Lorredex.offlinePackage":
                return service(name, OfflinePackageService::new);
            case "Lorredex.isDebug":
                return appLevel() == Lorredex.APP_LEVEL_DEBUG;
            case "Lorredex.isRelease":
                return appLevel() == Lorredex.APP_LEVEL_RELEASE;
            case "Lorredex.getValidExtDir":
                return validExtDir();
            case "Lorredex.getValidExtDirPath":
                return new File(validExtDir(), (String) a).getPath();
            case "ConfigService.getBoolean":
            case "ConfigService.getInt":
            case "ConfigService.getString":
                return b;
            case "LoginService.login":
            case "LoginService.setLoginInfo":
                setLogin(self, (String) a, (String) b);
                return null;
            case "LoginService.loginAsync":
                setLogin(self, (String) a, (String) b);
                ((LoginCallback) c).onLoginComplete();
                return null;
            case "LoginService.isLogin":
                return !sp.getProperty(Lorredex.SP_KEY_TOKEN, "").isEmpty();
            case "LoginService.getUid":
                return sp.getProperty(Lorredex.SP_KEY_UID);
            case "LoginService.getToken":
                return sp.getProperty(Lorredex.SP_KEY_TOKEN);
            case "LoginService.getUserInfo":
                return userInfo(sp.getProperty(Lorredex.SP_KEY_INFO));
            case "LoginService.logout":
                logout(self);
                return null;
            case "LoginService.updateUserInfoAsync":
                updateUserInfoAsync(self, (UserInfoUpdateCallback) a);
                return null;
            case "StringList.length":
                return (long) list(self).size();
            case "StringList.get":
                return ((Long) a) < list(self).size() ? list(self).get(((Long) a).intValue()) : null;
            case "StringList.remove":
                list(self).remove(((Long) a).intValue());
                return null;
            case "StringList.push":
                list(self).add((String) a);
                return null;
            case "StringList.set":
                list(self).set(((Long) a).intValue(), (String) b);
                return null;
            case "StringMap.unmarshalJSON":
                self.put("map", new Gson().fromJson(new String((byte[]) a, StandardCharsets.UTF_8),
                        new TypeToken<LinkedHashMap<String, String>>() {}.getType()));
                return null;
            case "StringMap.marshalJSON":
                return new Gson().toJson(self.getOrDefault("map", new LinkedHashMap<>())).getBytes(StandardCharsets.UTF_8);
            case "RawJson.unmarshalJSON":
                self.put("Data", a == null ? null : ((byte[]) a).clone());
                return null;
            case "RawJson.marshalJSON":
                return self.get("Data") != null ? self.get("Data") : "null".getBytes(StandardCharsets.UTF_8);
        }
        // Field accessors (and Lorredex's getX/setX on the globals). The rest (checkNewestPackage,
        // queryOfflineResource, log calls, loadData, ...) does nothing and finds nothing.
        if (method.length() > 3 && Character.isUpperCase(method.charAt(3))) {
            if (method.startsWith("get")) {
                return self.get(method.substring(3));
            }
            if (method.startsWith("set")) {
                self.put(method.substring(3), a);
            }
        }
        return null;
    }

    private static int nextRefnum() {
        return ++lastRefnum;
    }

    private static Map<String, Object> fields(int refnum) {
        return objects.computeIfAbsent(refnum, k -> new HashMap<>());
    }

    private static Object service(String name, java.util.function.IntFunction<Object> wrap) {
        return services.computeIfAbsent(name, k -> wrap.apply(nextRefnum()));
    }

    @SuppressWarnings("unchecked")
    private static List<String> list(Map<String, Object> self) {
        return (List<String>) self.computeIfAbsent("list", k -> new ArrayList<String>());
    }

    /** Copies the params into the globals and opens the key-value store kept under the work dir. */
    private static void init(Map<String, Object> params) {
        Map<String, Object> globals = fields(0);
        for (String[] f : INIT_FIELDS) {
            globals.put(f[1], params.get(f[0]));
        }
        sp.clear();
        String workDir = (String) params.get("WorkDir");
        spFile = workDir == null || workDir.isEmpty() ? null : new File(workDir, "sp.properties");
        if (spFile != null && spFile.isFile()) {
            try (InputStream in = new FileInputStream(spFile)) {
                sp.load(in);
            } catch (IOException ignored) {
            }
        }
    }

    private static long appLevel() {
        Object level = fields(0).get("APP_LEVEL");
        return level == null ? Lorredex.APP_LEVEL_RELEASE : (Long) level;
    }

    private static String validExtDir() {
        String ext = (String) fields(0).get("WORK_EXT_DIR");
        if (ext != null && !ext.isEmpty() && (new File(ext).isDirectory() || new File(ext).mkdirs())) {
            return ext;
        }
        return (String) fields(0).get("WORK_DIR");
    }

    /** getInt/getString/getBoolean, setInt/..., and their User forms, kept apart under a "user." prefix. */
    private static Object sp(String method, String key, Object value) {
        boolean user = method.startsWith("User", 3);
        String type = method.substring(user ? 7 : 3);
        key = (user ? "user." : "") + key;
        if (method.startsWith("set")) {
            sp.setProperty(key, value == null ? "" : value.toString());
            store();
            return null;
        }
        String stored = sp.getProperty(key);
        if (stored == null || type.equals("String")) {
            return stored == null ? value : stored;
        }
        if (type.equals("Boolean")) {
            return Boolean.valueOf(stored);
        }
        try {
            return Long.valueOf(stored);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static void store() {
        if (spFile != null) {
            spFile.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(spFile)) {
                sp.store(out, null);
            } catch (IOException ignored) {
            }
        }
    }

    /** Keeps token and uid; another user's sign-in drops the last user's info and is told to the listener. */
    private static void setLogin(Map<String, Object> self, String token, String uid) {
        boolean newUser = sp.getProperty(Lorredex.SP_KEY_TOKEN, "").isEmpty() || !uid.equals(sp.getProperty(Lorredex.SP_KEY_UID));
        if (newUser) {
            sp.remove(Lorredex.SP_KEY_INFO);
        }
        sp.setProperty(Lorredex.SP_KEY_TOKEN, token);
        sp.setProperty(Lorredex.SP_KEY_UID, uid);
        store();
        if (newUser && !token.isEmpty() && self.get("LoginEventListener") != null) {
            ((LoginEventListener) self.get("LoginEventListener")).onLogin();
        }
    }

    private static void logout(Map<String, Object> self) {
        boolean loggedIn = !sp.getProperty(Lorredex.SP_KEY_TOKEN, "").isEmpty();
        sp.remove(Lorredex.SP_KEY_TOKEN);
        sp.remove(Lorredex.SP_KEY_UID);
        sp.remove(Lorredex.SP_KEY_INFO);
        store();
        if (loggedIn && self.get("LoginEventListener") != null) {
            ((LoginEventListener) self.get("LoginEventListener")).onLogout();
        }
    }

    /** Asks the server for the signed-in user's info on a thread of its own, keeps it, then calls back. */
    private static void updateUserInfoAsync(Map<String, Object> self, UserInfoUpdateCallback callback) {
        String uid = sp.getProperty(Lorredex.SP_KEY_UID, "");
        String token = sp.getProperty(Lorredex.SP_KEY_TOKEN, "");
        Object listener = self.get("LoginEventListener");
        new Thread(() -> {
            String info = token.isEmpty() ? null : fetchUserInfo(uid, token);
            synchronized (NativeSide.class) {
                if (info != null && uid.equals(sp.getProperty(Lorredex.SP_KEY_UID))) {
                    sp.setProperty(Lorredex.SP_KEY_INFO, info);
                    store();
                }
            }
            if (listener != null) {
                ((UserInfoUpdateCallback) listener).onUserInfoUpdate();
            }
            callback.onUserInfoUpdate();
        }, "lorredex-user-info").start();
    }

    /** The user's info as the server's JSON, or null when no server is set or it refuses. */
    private static String fetchUserInfo(String uid, String token) {
        String base = EnvConfig.localBaseUrl();
        if (base == null) {
            return null;
        }
        Request request = new Request.Builder().url(base + "/user/v2/userInfo")
                .header("HHO-USER-ID", uid).header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonElement data = response.isSuccessful()
                    ? JsonParser.parseString(response.body().string()).getAsJsonObject().get("data") : null;
            return data == null || data.isJsonNull() ? null : data.toString();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The kept user info as a UserInfo object, made again only when the kept JSON changes. */
    private static UserInfo userInfo(String json) {
        if (json == null) {
            return null;
        }
        if (!json.equals(userInfoJson)) {
            JsonObject info = JsonParser.parseString(json).getAsJsonObject();
            int ref = nextRefnum();
            Map<String, Object> f = fields(ref);
            for (String name : new String[] {"Email", "NickName", "Photo"}) {
                JsonElement value = info.get(Character.toLowerCase(name.charAt(0)) + name.substring(1));
                f.put(name, value == null || value.isJsonNull() ? null : value.getAsString());
            }
            f.put("VerifyEmail", info.has("verifyEmail") && info.get("verifyEmail").getAsBoolean());
            int meta = nextRefnum();
            fields(meta).put("Data", info.has("metaFields") ? info.get("metaFields").toString().getBytes(StandardCharsets.UTF_8) : null);
            f.put("MetaFields", new RawJson(meta));
            userInfo = new UserInfo(ref);
            userInfoJson = json;
        }
        return userInfo;
    }
}
