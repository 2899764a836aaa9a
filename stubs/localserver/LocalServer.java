// Stands in for the app's backend (api host, OSS object storage): answers on a local port from src/main/resources/localserver/backend.json and from what the app sends.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The app's server on this machine. Catalogue, tag, activity and remote config come from the data
 * file; likes, tags, points, watch time, device tokens, meta fields, feedback and uploaded objects
 * are kept from the requests and answered from that record. Callers are told apart by the
 * HHO-USER-ID header, else by the device-id header; a user's token must be that of its account in
 * the data file, else the answer is 401.
 */
public final class LocalServer {
    /**
     * One Gson instance serves every handler; it turns Java sets and maps into JSON trees and
     * writes each response body.
     */
    private static final Gson GSON = new Gson();

    /**
     * The data file is kept as raw text because start() can only parse it once the base URL is
     * known. Until then data is null.
     */
    private final String dataText;
    /**
     * Returned for any GET under /objects/video/ that has no uploaded object of its own.
     */
    private final byte[] video;
    private JsonObject data;
    private final MockWebServer server = new MockWebServer();
    /**
     * Built from System.nanoTime() when the server is constructed, so signatures from /oss/sign
     * differ between server instances.
     */
    private final byte[] signingKey = Long.toHexString(System.nanoTime()).getBytes(StandardCharsets.UTF_8);

    /**
     * Keyed by "contentType:contentId", then by caller, mapped to the mark request that made the
     * like. Insertion order is kept, so likeList shows likers in the order they liked. Someone who
     * cancels and likes again moves to the end.
     */
    private final Map<String, Map<String, JsonObject>> likes = new HashMap<>();
    /**
     * Each caller's saved tag codes; every save replaces the whole set.
     */
    private final Map<String, Set<String>> tags = new HashMap<>();
    /**
     * Each caller's avatar URL. It is either given in a tag save or points at a photo uploaded
     * through /user/v2/updateUserPhoto.
     */
    private final Map<String, String> avatars = new HashMap<>();
    /**
     * Caller to ISO date to the points added that day; pointInfo sums these for the total.
     */
    private final Map<String, Map<String, Integer>> pointsByDay = new HashMap<>();
    /**
     * The "bizType:bizId" keys that already earned this caller points, so each key pays only once.
     */
    private final Map<String, Set<String>> pointRecords = new HashMap<>();
    /**
     * Keyed by "caller@date", so counts start afresh each day. Each entry maps a bizId to the
     * longest watch time reported for it.
     */
    private final Map<String, Map<String, Integer>> watchSeconds = new HashMap<>();
    /**
     * The dates on which a caller reached the required watch time; only activityReport adds to it.
     */
    private final Map<String, Set<String>> achievedDays = new HashMap<>();
    private final Map<String, Set<String>> checkInDays = new HashMap<>();
    /**
     * Feed ids the caller reported through /user_feeds/report_status. marked() reads them as
     * readStatus.
     */
    private final Map<String, Set<String>> seenFeeds = new HashMap<>();
    /**
     * Device id to the last registration body sent for it.
     */
    private final Map<String, JsonObject> deviceTokens = new HashMap<>();
    /**
     * Keyed by "d:deviceId" or "u:userId/namespace", taken from the request body rather than from
     * the caller.
     */
    private final Map<String, Map<String, String>> metaFields = new HashMap<>();
    private final Map<String, JsonArray> feedback = new HashMap<>();
    /**
     * Uploaded object bodies by encoded path. objectTypes holds their content types under the same
     * keys.
     */
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> objectTypes = new HashMap<>();

    public LocalServer() {
        // Both resources are read in full here, so a read error comes up as an
        // IllegalStateException at construction and not on a request.
        try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/backend.json")) {
            dataText = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("backend.json", e);
        }
        try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/video.mp4")) {
            video = in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException("video.mp4", e);
        }
        // Every request is handled while holding the LocalServer's lock, so only one request reads
        // or changes the record maps at a time. Any RuntimeException from a handler (unparsable
        // JSON, a missing field, a bad number) becomes a 400 with an error body.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (LocalServer.this) {
                    try {
                        return handle(request);
                    } catch (RuntimeException e) {
                        return new MockResponse().setResponseCode(400).setBody(error("bad_request", String.valueOf(e)).toString());
                    }
                }
            }
        });
    }

    /** Starts listening on a free local port and returns the base URL, ending in '/'. */
    public String start() throws IOException {
        server.start();
        // The base URL must exist before the data is parsed. For example, a value "/objects/a.jpg"
        // becomes base + "objects/a.jpg". The match includes the opening quote, so only strings
        // that begin with /objects/ are rewritten.
        String base = server.url("/").toString();
        // Object paths in the data file ("/objects/...") are served from here.
        data = JsonParser.parseString(dataText.replace("\"/objects/", "\"" + base + "objects/")).getAsJsonObject();
        return base;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /**
     * The order of steps matters: a PUT is stored before any caller or token check. Then the POST
     * body is read, the caller is found, a user caller's token is checked, and only after that is
     * the path dispatched.
     */
    private MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String method = request.getMethod();
        // A PUT to any path stores or overwrites the object at that path. The ETag is the byte
        // length in quotes: a 2048-byte upload gets ETag "2048".
        if ("PUT".equals(method)) {
            objects.put(path, request.getBody().readByteArray());
            String type = request.getHeader("Content-Type");
            objectTypes.put(path, type != null ? type : "application/octet-stream");
            return new MockResponse().setResponseCode(200).setHeader("ETag", "\"" + objects.get(path).length + "\"");
        }
        // Only a POST body is read; other methods get "". A handler that parses the body therefore
        // fails on a GET, and that failure ends as a 400.
        String body = "POST".equals(method) ? request.getBody().readUtf8() : "";
        String caller = caller(request, url);
        // Only user callers have an account. Device callers keep a null account, which lets them
        // past the token check below.
        JsonObject account = caller.startsWith("u:") ? data.getAsJsonObject("accounts").getAsJsonObject(caller.substring(2)) : null;
        // A user caller whose id is not in the accounts, or whose Authorization header is not
        // exactly "Bearer " + token, gets 401 before any route runs. For a token abc the header
        // must be "Bearer abc".
        if (caller.startsWith("u:") && (account == null || !("Bearer " + str(account, "token")).equals(request.getHeader("Authorization")))) {
            return new MockResponse().setResponseCode(401).setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(error("unauthorized", "not signed in").toString());
        }
        switch (path) {
            case "/user_feeds/v2/fenvato/list":
            case "/user_feeds/sns":
                return json(page(caller, feedsWhere(null, null), url));
            case "/user_feeds/category":
                // The feed's category field is compared as a string with categoryCode. A feed
                // without that field never matches.
                return json(page(caller, feedsWhere("category", url.queryParameter("categoryCode")), url));
            case "/user_feeds/associate": {
                // findItem searches this same list of copies, so removing its result drops the
                // named item from the related items it belongs to.
                JsonArray list = feedsWhere("associateCode", url.queryParameter("associateCode"));
                list.remove(findItem(list, url.queryParameter("itemId")));
                return json(marked(caller, list));
            }
            case "/user_feeds/detail": {
                JsonArray result = new JsonArray();
                // The body is an array of requests, and each one is checked against every feed.
                // Results follow request order. A feed matched by two requests appears twice, and
                // a request that matches nothing adds nothing.
                for (JsonElement req : JsonParser.parseString(body).getAsJsonArray()) {
                    for (JsonElement feed : data.getAsJsonArray("feeds")) {
                        // A GOODS request names the item by its item id.
                        if (str(feed, "feedId").equals(str(req, "feedId"))
                                || "GOODS".equals(str(req, "bizType")) && str(req, "feedId").equals(str(feed, "itemId"))) {
                            result.add(feed.deepCopy());
                        }
                    }
                }
                return json(marked(caller, result));
            }
            case "/user_feeds/report_status": {
                JsonObject report = JsonParser.parseString(body).getAsJsonObject();
                // After this, marked() reports readStatus 1 for this feed to this caller. The
                // report body is sent back as it came.
                seenFeeds.computeIfAbsent(caller, k -> new LinkedHashSet<>()).add(str(report, "feedsId"));
                return json(report);
            }
            case "/user_feeds/config":
                return json(data.get("categories"));
            case "/user_feeds/v2/promote":
                return json(data.get("promotion"));
            case "/user_feeds/user_pref_info": {
                JsonObject config = new JsonObject();
                config.add("config", data.get("tagConfig"));
                // A caller with no saved tags gets an empty list. With Gson's default of leaving
                // out null members, the avatar is omitted when none is set.
                config.add("userPreList", GSON.toJsonTree(tags.getOrDefault(caller, new LinkedHashSet<>())));
                config.addProperty("avatar", avatars.get(caller));
                return json(config);
            }
            case "/user_feeds/user_pref":
            case "/user/device/saveTag": {
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                // Codes are taken from "tags", or from "tagCodes" when tags is absent or null. If
                // neither is an array the saved set is empty, so that save clears the caller's
                // tags. The avatar changes only when one is given.
                JsonElement codes = req.has("tags") && !req.get("tags").isJsonNull() ? req.get("tags") : req.get("tagCodes");
                Set<String> saved = new LinkedHashSet<>();
                if (codes != null && codes.isJsonArray()) {
                    for (JsonElement code : codes.getAsJsonArray()) saved.add(code.getAsString());
                }
                tags.put(caller, saved);
                if (req.has("avatar") && !req.get("avatar").isJsonNull()) avatars.put(caller, req.get("avatar").getAsString());
                return json(GSON.toJsonTree(saved));
            }
            case "/user/v2/updateUserPhoto": {
                // A body that is not valid Base64 throws here and becomes a 400. The object path
                // comes from the caller's hash, so a later upload by the same caller overwrites
                // the earlier photo. The default branch serves it on GET.
                byte[] photo = Base64.getDecoder().decode(str(JsonParser.parseString(body), "base64Photo"));
                String objectPath = "/objects/avatar/" + Math.abs(caller.hashCode()) + ".jpg";
                objects.put(objectPath, photo);
                objectTypes.put(objectPath, "image/jpeg");
                avatars.put(caller, server.url(objectPath).toString());
                return json(ok(GSON.toJsonTree(avatars.get(caller))));
            }
            case "/user_feeds/feed_back/save": {
                // Feedback is appended per caller, and the answer is that caller's whole history.
                feedback.computeIfAbsent(caller, k -> new JsonArray()).add(JsonParser.parseString(body));
                return json(feedback.get(caller));
            }
            case "/user_favourite/detail/jump_id": {
                // The jumpId is looked up as an itemId; saleMode is always NORMAL_SALE.
                JsonObject item = findItem(data.getAsJsonArray("feeds"), url.queryParameter("jumpId"));
                if (item == null) return notFound();
                JsonObject result = new JsonObject();
                result.add("itemId", item.get("itemId"));
                result.addProperty("saleMode", "NORMAL_SALE");
                return json(result);
            }
            case "/user/device/saveMetaFields":
            case "/user/v2/batchSaveUserMetaFields": {
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                // The presence of deviceId picks a device key. Otherwise userId 7 with namespace
                // app gives "u:7/app". Fields come from metaFields, else from keyValues. They are
                // merged into what is stored, so a save adds or overwrites keys and never removes
                // any. The answer is every field stored under the key.
                String key = req.has("deviceId") ? "d:" + str(req, "deviceId") : "u:" + str(req, "userId") + "/" + str(req, "namespace");
                JsonObject fields = req.has("metaFields") ? req.getAsJsonObject("metaFields") : req.getAsJsonObject("keyValues");
                Map<String, String> stored = metaFields.computeIfAbsent(key, k -> new LinkedHashMap<>());
                for (Map.Entry<String, JsonElement> e : fields.entrySet()) stored.put(e.getKey(), e.getValue().getAsString());
                return json(GSON.toJsonTree(stored));
            }
            case "/user/v2/userInfo": {
                // Device callers get 404. The token is removed from the copy, so it never leaves
                // the server, and an uploaded photo replaces the account's photo.
                if (account == null) return notFound();
                JsonObject info = account.deepCopy();
                info.remove("token");
                if (avatars.containsKey(caller)) info.addProperty("photo", avatars.get(caller));
                return json(ok(info));
            }
            case "/user/v2/checkAlive": {
                // The token from the query is sent back under data, with no check of its own.
                JsonObject token = new JsonObject();
                token.addProperty("token", url.queryParameter("token"));
                JsonObject wrap = new JsonObject();
                wrap.add("data", token);
                return json(wrap);
            }
            case "/push/device/register": {
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                // A new registration for the same deviceId replaces the old one.
                // /push/device/token returns the latest body, or 404 if there is none.
                deviceTokens.put(str(req, "deviceId"), req);
                return json(req);
            }
            case "/push/device/token": {
                JsonObject token = deviceTokens.get(url.queryParameter("deviceId"));
                return token == null ? notFound() : json(token);
            }
            case "/config/fetchConfig":
                return json(data.get("remoteConfig"));
            case "/firebase/remoteconfig/fetch": {
                JsonObject fetched = new JsonObject();
                fetched.add("entries", data.get("firebaseRemoteConfig"));
                return json(fetched);
            }
            case "/point/info":
            case "/point/visitor/info":
                // The visitor and user routes both read the record of whoever calls, a device or a
                // user.
                return json(ok(pointInfo(caller)));
            case "/point/add":
            case "/point/visitor/add": {
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                String bizType = str(req, "bizType");
                // The amount is pointsNum when given and not null, else the rule for bizType (0
                // when there is none, which addPoints refuses). bizType FENVATO_VIDEO_OVER with
                // bizId 42 makes the key "FENVATO_VIDEO_OVER:42", which marked() reports as
                // hasPointRecord on item 42.
                int amount = req.has("pointsNum") && !req.get("pointsNum").isJsonNull()
                        ? req.get("pointsNum").getAsInt() : rule(bizType);
                JsonObject result = new JsonObject();
                result.addProperty("addResult", addPoints(caller, bizType + ":" + str(req, "bizId"), amount));
                return json(result);
            }
            case "/point/records":
            case "/point/visitor/records": {
                JsonArray records = new JsonArray();
                Set<String> mine = pointRecords.getOrDefault(caller, new LinkedHashSet<>());
                // Only reports whether each pair's key was already rewarded; nothing is added.
                for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("bizTypeIds")) {
                    JsonObject record = new JsonObject();
                    record.addProperty("bizId", str(e, "bizId"));
                    record.addProperty("hasPointRecord", mine.contains(str(e, "bizType") + ":" + str(e, "bizId")));
                    records.add(record);
                }
                JsonObject result = new JsonObject();
                result.add("effectivePointRecords", records);
                return json(result);
            }
            case "/point/signIn/gainPoint": {
                JsonObject result = new JsonObject();
                // Today's date is part of the key, so sign-in can earn points once per day.
                result.addProperty("addResult", addPoints(caller, "SIGN_IN:" + LocalDate.now(), rule("SIGN_IN")));
                return json(ok(result));
            }
            case "/point/premium/checkIn": {
                // The count is the number of distinct dates recorded, whatever the gaps between
                // them. Two check-ins on one day still count once.
                Set<String> days = checkInDays.computeIfAbsent(caller, k -> new LinkedHashSet<>());
                days.add(LocalDate.now().toString());
                JsonObject result = new JsonObject();
                result.addProperty("constantCheckInDays", days.size());
                return json(ok(result));
            }
            case "/point/challenge":
                // Same numbers as /point/info, but not wrapped in the ok envelope.
                return json(pointInfo(caller));
            case "/point/activity/entry":
                return json(data.get("activityEntry"));
            case "/point/activity/config":
                return json(ok(activityConfig(caller)));
            case "/point/activity/report": {
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                // The per-video maximum means repeated reports do not add up. Reports of 30, then
                // 20, then 50 seconds for one video leave 50. A missing videoSec throws and
                // becomes a 400.
                watchSeconds.computeIfAbsent(caller + "@" + LocalDate.now(), k -> new HashMap<>())
                        .merge(str(req, "bizId"), req.get("videoSec").getAsInt(), Math::max);
                // Called after storing the report, so this report can already mark today as
                // achieved.
                return json(ok(activityReport(caller)));
            }
            case "/user_like/mark": {
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                // A LIKE stores the request under the caller, and any other markType removes it. A
                // repeated LIKE therefore still counts once.
                Map<String, JsonObject> marks = likes.computeIfAbsent(str(req, "contentType") + ":" + str(req, "contentId"), k -> new LinkedHashMap<>());
                if ("LIKE".equals(str(req, "markType"))) marks.put(caller, req); else marks.remove(caller);
                return json(likeStatus(caller, str(req, "contentType"), str(req, "contentId")));
            }
            case "/user_like/status":
                return json(likeStatus(caller, url.queryParameter("contentType"), url.queryParameter("contentId")));
            case "/user_like/list":
                // The key is built as in /user_like/mark. Missing query parameters give
                // "null:null", which matches nothing that was stored.
                return json(ok(likeList(caller, url.queryParameter("contentType") + ":" + url.queryParameter("contentId"))));
            case "/user_orders/my_order/unpaid":
            case "/im/unreadCount":
            case "/cart/summaryInfo": {
                // Badge counts from the data file: a signed-in caller's own entry, else the visitors' one.
                JsonObject badges = data.getAsJsonObject("badges");
                // A user without an entry under users, like the no-entry case in general, gets an
                // empty object.
                JsonElement mine = caller.startsWith("u:") ? badges.getAsJsonObject("users").get(caller.substring(2)) : badges.get("visitor");
                return json(mine != null ? mine : new JsonObject());
            }
            case "/collection/review/queryCollectionReviews": {
                // An item without reviews in the data file gets an empty array.
                JsonElement reviews = data.getAsJsonObject("reviews").get(url.queryParameter("pcItemId"));
                return json(ok(reviews != null ? reviews : new JsonArray()));
            }
            case "/user/v2/queryAppUpgradeSuggestion":
                return json(ok(data.get("upgradeSuggestion")));
            case "/attribution/blurry":
                return json(data.get("attribution"));
            case "/oss/sign": {
                // The body is form-encoded. The signature is a Base64 HMAC-SHA1 of the content
                // field, made with this instance's signingKey.
                String content = formField(body, "content");
                JsonObject result = new JsonObject();
                result.addProperty("signedContent", "OSS local:" + sign(content));
                return json(result);
            }
            default:
                // A stored object wins over the built-in video at the same path. Any other path,
                // POSTs to unknown paths included, gets 404.
                if ("GET".equals(method) && objects.containsKey(path)) {
                    return new MockResponse().setHeader("Content-Type", objectTypes.get(path))
                            .setBody(new Buffer().write(objects.get(path)));
                }
                // A feed video nothing was uploaded for: a header-only MP4 of 20 s.
                if ("GET".equals(method) && path.startsWith("/objects/video/")) {
                    return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(video));
                }
                return notFound();
        }
    }

    /**
     * A non-empty HHO-USER-ID gives "u:id". Otherwise the device-id header or the deviceId query
     * gives "d:id". With neither, the caller is "d:null", so all such callers share one record.
     */
    private static String caller(RecordedRequest request, HttpUrl url) {
        String user = request.getHeader("HHO-USER-ID");
        if (user != null && !user.isEmpty()) return "u:" + user;
        String device = request.getHeader("device-id");
        if (device == null || device.isEmpty()) device = url.queryParameter("deviceId");
        return "d:" + device;
    }

    /**
     * A null field returns every feed. Each result is a deep copy, so marked() can add properties
     * without changing the feeds in data.
     */
    private JsonArray feedsWhere(String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement feed : data.getAsJsonArray("feeds")) {
            JsonObject item = feed.getAsJsonObject();
            if (field == null || (item.has(field) && item.get(field).getAsString().equals(value))) {
                result.add(item.deepCopy());
            }
        }
        return result;
    }

    /**
     * Returns the first element whose itemId equals the one given, or null. Every element must
     * have an itemId.
     */
    private static JsonObject findItem(JsonArray list, String itemId) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("itemId").getAsString().equals(itemId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Adds what this caller's record says about each item: seen, liked, points gained. */
    private JsonArray marked(String caller, JsonArray items) {
        // Changes the given items in place and returns the same array, which is why callers pass
        // copies. An item counts as rewarded if either video biz type was recorded for its itemId.
        Set<String> seen = seenFeeds.getOrDefault(caller, new LinkedHashSet<>());
        Set<String> records = pointRecords.getOrDefault(caller, new LinkedHashSet<>());
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String itemId = item.get("itemId").getAsString();
            item.addProperty("readStatus", seen.contains(item.get("feedId").getAsString()) ? 1 : 0);
            item.addProperty("hasPointRecord", records.contains("FENVATO_VIDEO_OVER:" + itemId)
                    || records.contains("NEW_FIND_VIDEO_OVER:" + itemId));
        }
        return items;
    }

    /** A page of items: the cursor is the index of the page's first item. */
    private JsonObject page(String caller, JsonArray items, HttpUrl url) {
        // Take 40 items. Cursor 15 with the default size 15 gives items 15 to 29, with hasMore
        // true (30 < 40) and nextCursor "30". Cursor 30 gives items 30 to 39 and hasMore false. A
        // cursor past the end gives an empty page, and a non-numeric one throws, giving a 400.
        String cursor = url.queryParameter("cursor");
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        String sizeParam = url.queryParameter("size");
        int size = sizeParam == null ? 15 : Integer.parseInt(sizeParam);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) list.add(items.get(i));
        JsonObject page = new JsonObject();
        page.add("dataList", marked(caller, list));
        boolean hasMore = from + size < items.size();
        page.addProperty("hasMore", hasMore);
        page.addProperty("nextCursor", hasMore ? String.valueOf(from + size) : null);
        return page;
    }

    /**
     * An entry missing from pointRules counts as 0. If dailyLimit is missing, every gain is
     * refused.
     */
    private int rule(String bizType) {
        JsonElement amount = data.getAsJsonObject("pointRules").get(bizType);
        return amount == null ? 0 : amount.getAsInt();
    }

    /** Records a point gain once per key, within the daily limit; false when it is not added. */
    private boolean addPoints(String caller, String key, int amount) {
        // Take a limit of 100 with 90 already earned today. Adding 10 is accepted (100 is not over
        // 100), but 11 is refused. A refused gain records no key, so it can be tried again later.
        // The key is recorded before the day total changes.
        Set<String> records = pointRecords.computeIfAbsent(caller, k -> new LinkedHashSet<>());
        Map<String, Integer> days = pointsByDay.computeIfAbsent(caller, k -> new LinkedHashMap<>());
        String today = LocalDate.now().toString();
        if (amount <= 0 || records.contains(key) || days.getOrDefault(today, 0) + amount > rule("dailyLimit")) {
            return false;
        }
        records.add(key);
        days.merge(today, amount, Integer::sum);
        return true;
    }

    private JsonObject pointInfo(String caller) {
        // The total covers all days. Pending is always 0. hasNewUserPointsRecord turns true once
        // any day has points.
        Map<String, Integer> days = pointsByDay.getOrDefault(caller, new LinkedHashMap<>());
        int total = 0;
        for (int amount : days.values()) total += amount;
        int today = days.getOrDefault(LocalDate.now().toString(), 0);
        JsonObject info = new JsonObject();
        info.addProperty("totalNum", total);
        info.addProperty("totalPendingNum", 0);
        info.addProperty("todayTotalNum", today);
        info.addProperty("canContinueGainPoints", today < rule("dailyLimit"));
        info.addProperty("hasNewUserPointsRecord", !days.isEmpty());
        return info;
    }

    private int playedToday(String caller) {
        int played = 0;
        // Sums, over all of today's videos, the largest watch time reported for each.
        for (int seconds : watchSeconds.getOrDefault(caller + "@" + LocalDate.now(), new HashMap<>()).values()) {
            played += seconds;
        }
        return played;
    }

    /**
     * Only reads the record: getOrDefault creates no entries, and the summary is a copy, so data
     * stays unchanged.
     */
    private JsonObject activityConfig(String caller) {
        JsonObject activity = data.getAsJsonObject("pointActivity");
        int required = activity.get("requiredVideoSec").getAsInt();
        int played = playedToday(caller);
        Set<String> days = achievedDays.getOrDefault(caller, new LinkedHashSet<>());
        JsonObject summary = activity.getAsJsonObject("activitySummary").deepCopy();
        summary.addProperty("userAchievedDays", days.size());
        summary.addProperty("userCompleteAchieved", days.size() >= summary.get("activityRequiredDays").getAsInt());
        JsonObject progress = new JsonObject();
        progress.addProperty("todayAchieved", played >= required);
        progress.addProperty("requiredVideoSec", required);
        progress.addProperty("playedVideoSec", played);
        progress.addProperty("unachievedVideoSec", Math.max(0, required - played));
        progress.add("userDisplayImage", activity.get("displayImage"));
        progress.add("taskLimitedSec", activity.get("taskLimitedSec"));
        progress.add("rightsAmount", activity.get("rightsAmount"));
        JsonObject config = new JsonObject();
        config.add("activitySummary", summary);
        config.add("todayProgress", progress);
        return config;
    }

    /**
     * Today is added to the achieved days when played reaches required; the set keeps each date
     * once. With required 300 and played 120, the report gives achievedVideoSec 120 and
     * unAchievedVideoSec 180. With played 400 it gives 300 and 0.
     */
    private JsonObject activityReport(String caller) {
        JsonObject activity = data.getAsJsonObject("pointActivity");
        int required = activity.get("requiredVideoSec").getAsInt();
        int played = playedToday(caller);
        Set<String> days = achievedDays.computeIfAbsent(caller, k -> new LinkedHashSet<>());
        if (played >= required) days.add(LocalDate.now().toString());
        JsonObject result = new JsonObject();
        result.addProperty("todayAchieved", played >= required);
        result.add("achievedImg", activity.get("achievedImg"));
        result.addProperty("achievedVideoSec", Math.min(played, required));
        result.addProperty("requiredVideoSec", required);
        result.addProperty("unAchievedVideoSec", Math.max(0, required - played));
        result.add("displayImage", activity.get("displayImage"));
        result.addProperty("completeAchieved",
                days.size() >= activity.getAsJsonObject("activitySummary").get("activityRequiredDays").getAsInt());
        result.add("openSysNoticeImage", activity.get("openSysNoticeImage"));
        result.add("dialogJumpUrl", activity.get("dialogJumpUrl"));
        result.add("enableDialogJump", activity.get("enableDialogJump"));
        return result;
    }

    private JsonObject likeStatus(String caller, String contentType, String contentId) {
        Map<String, JsonObject> marks = likes.getOrDefault(contentType + ":" + contentId, new LinkedHashMap<>());
        JsonObject result = new JsonObject();
        result.addProperty("contentType", contentType);
        result.addProperty("contentId", contentId);
        // The caller counts as liking when its key is present. totalMarkCount is the number of
        // callers liking.
        result.addProperty("markType", marks.containsKey(caller) ? "LIKE" : "CANCEL");
        result.addProperty("totalMarkCount", marks.size());
        return result;
    }

    private JsonObject likeList(String caller, String content) {
        Map<String, JsonObject> marks = likes.getOrDefault(content, new LinkedHashMap<>());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> mark : marks.entrySet()) {
            JsonObject like = new JsonObject();
            // The id drops the two-character "u:" or "d:" prefix, and it also serves as the
            // nickname. degree comes from the stored like request and is 1 when absent.
            String id = mark.getKey().substring(2);
            like.addProperty("userId", id);
            like.addProperty("nickName", id);
            like.addProperty("userAvatar", avatars.get(mark.getKey()));
            String degree = str(mark.getValue(), "degree");
            like.addProperty("degree", degree == null ? 1 : Integer.parseInt(degree));
            like.addProperty("_isTop", false);
            list.add(like);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalMarkCount", marks.size());
        // Here a caller who does not like gets "UNLIKE", while likeStatus answers "CANCEL".
        result.addProperty("status", marks.containsKey(caller) ? "LIKE" : "UNLIKE");
        result.add("listVOList", list);
        return result;
    }

    private String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the first pair whose name matches, URL-decoded, so '+' becomes a space. Pairs with
     * no '=' or an empty name are skipped. A missing field throws, and the dispatcher turns that
     * into a 400.
     */
    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("missing form field " + name);
    }

    /**
     * Gives null for a missing or JSON-null member. It throws when the element is not an object.
     */
    private static String str(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * The success envelope the app's user, point and review routes are wrapped in.
     */
    private static JsonObject ok(JsonElement data) {
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.addProperty("success", true);
        return response;
    }

    private static JsonObject error(String code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("success", false);
        response.addProperty("errorCode", code);
        response.addProperty("errorMessage", message);
        return response;
    }

    /**
     * MockResponse keeps its default status of 200.
     */
    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    private static MockResponse notFound() {
        return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(error("not_found", "no such resource").toString());
    }
}
