/*
 * Each shared instance carries a fixed mode number, and each interface method switches on that
 * number to pick its behaviour. One object can therefore act as a JSON adapter, an Rx function,
 * consumer or action, a flag or database callback, or a Tasks continuation or failure listener,
 * depending on the interface a caller uses. Instances hold no mutable state of their own; every
 * effect goes to static fields and singletons of other classes. In each switch, modes not named
 * explicitly fall into the default branch, and parse, onFailure, then and run ignore the mode
 * entirely.
 */
package app.callback;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList;
import com.renlaro.android.hhostore.home.dto.FeedsLikeResponseBean;
import com.renlaro.android.hhostore.home.dto.LikeListBean;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import checks.Preconditions;
import app.ui.actions.ConfigEntry;
import app.ui.actions.ConfigRepository;
import app.ui.actions.FeatureFlags;
import app.ui.actions.ParamParser;
import convert.Converters;
import logging.DebugLogger;
import app.deeplink.FirebaseDeepLinkHandler;
import encoding.DataEncoder;
import events.EventCallback;
import app.feeds.FeedsRepository;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import json.JsonAdapters;
import model.BinaryImage;
import model.Report;
import app.tallara.SlsLogger;
import restriction.RestrictiveParams;
import serialization.ReportSerializer;
import storage.DatabaseHelper;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import util.StringUtils;
import transport.ErrorReporter;
import transport.Transformer;

public final class ModeCallback
		implements FeatureFlags.FlagListener, DatabaseHelper.DatabaseCallback, JsonAdapters.JsonAdapter, Transformer,
		SuccessContinuation, Converters.Converter, OnFailureListener, Function,
		Action, Consumer, EventCallback {
	public static final ModeCallback MODE_0 = new ModeCallback(0);
	public static final ModeCallback MODE_1 = new ModeCallback(1);
	public static final ModeCallback MODE_2 = new ModeCallback(2);
	public static final ModeCallback MODE_3 = new ModeCallback(3);
	public static final ModeCallback MODE_4 = new ModeCallback(4);
	public static final ModeCallback MODE_5 = new ModeCallback(5);
	public static final ModeCallback MODE_6 = new ModeCallback(6);
	public static final ModeCallback MODE_7 = new ModeCallback(7);
	public static final ModeCallback MODE_8 = new ModeCallback(8);
	public static final ModeCallback MODE_9 = new ModeCallback(9);
	public static final ModeCallback MODE_10 = new ModeCallback(10);
	public static final ModeCallback MODE_11 = new ModeCallback(11);
	/**
	 * Alias of MODE_8, the same instance, so as a consumer it runs the mode-8 branch of accept.
	 */
	public static final ModeCallback ON_NEXT = MODE_8;
	/**
	 * Chooses the branch in every switch below; it is set once in the constructor and never
	 * changes.
	 */
	public final int mode;

	@Override
	public Object parse(JsonReader reader) throws IOException {
		DataEncoder adapter = JsonAdapters.ENCODER;
		reader.beginObject();
		Long baseAddress = null;
		Long size = null;
		String name = null;
		String uuid = null;
		while (reader.hasNext()) {
			String key = reader.nextName();
			switch (key) {
				case "baseAddress":
					baseAddress = reader.nextLong();
					break;
				case "size":
					size = reader.nextLong();
					break;
				case "name":
					name = reader.nextString();
					Objects.requireNonNull(name, "Null name");
					break;
				case "uuid":
					// The uuid arrives base64-encoded (NO_WRAP) and is turned into text with
					// Report.CHARSET; it is the only optional field.
					byte[] bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP);
					uuid = new String(bytes, Report.CHARSET);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		// Missing names are collected first so a single exception lists all of them; for example,
		// an object holding only "name" fails with "Missing required properties: baseAddress
		// size".
		String missingProperties = "";
		if (baseAddress == null) {
			missingProperties = missingProperties + " baseAddress";
		}
		if (size == null) {
			missingProperties = StringUtils.concat(missingProperties, " size");
		}
		if (name == null) {
			missingProperties = StringUtils.concat(missingProperties, " name");
		}
		if (!missingProperties.isEmpty()) {
			throw new IllegalStateException(StringUtils.concat("Missing required properties:", missingProperties));
		}
		return new BinaryImage(baseAddress, size, name, uuid, null);
	}

	@Override
	public void accept(Object value) {
		switch (this.mode) {
			case 8:
				FenvaToFeedsList feedsList = (FenvaToFeedsList) value;
				FeedsRepository instance = FeedsRepository.INSTANCE;
				return;
			default:
				String msg = ((Throwable) value).getMessage();
				// The instance is created lazily and checked again inside the lock, so a thread
				// that waited on the lock keeps the instance another thread just created instead
				// of replacing it.
				if (SlsLogger.instance == null) {
					synchronized (SlsLogger.class) {
						if (SlsLogger.instance == null) {
							SlsLogger.instance = new SlsLogger(null);
						}
					}
				}
				SlsLogger logger = SlsLogger.instance;
				Preconditions.checkNotNull(logger);
				logger.sendEvent("error", null, null, "link_id=pref_update_photo", "type=1", "errorCode=null",
						"error=" + msg + "}");
				return;
		}
	}

	@Override
	public void onCompleted(boolean z) {
		int i = this.mode;
		switch (i) {
			case 0:
				AppRuntime util = AppRuntime.INSTANCE;
				if (z) {
					AppRuntime.flagEnabled = true;
					return;
				}
				return;
			default:
				if (z) {
					RestrictiveParams appHitDetector = RestrictiveParams.INSTANCE;
					RestrictiveParams.enabled = true;
					try {
						ConfigRepository configRepository = ConfigRepository.INSTANCE;
						AppRuntime util2 = AppRuntime.INSTANCE;
						// A missing config or a null or empty restrictiveParams string returns
						// before the clears below, so the rules already loaded stay in place; any
						// exception is swallowed while enabled stays true.
						ConfigEntry config = ConfigRepository.getSettings(AppRuntime.getAppId(), false);
						if (config != null) {
							String hitUrl = config.restrictiveParams;
							if (hitUrl != null && hitUrl.length() != 0) {
								// The string is a JSON object keyed by event name; for example
								// {"purchase":{"restrictive_param":{"a":"b"}}} yields one entry
								// for "purchase" with params {a=b} and adds nothing to
								// processEventNames.
								JSONObject settings = new JSONObject(hitUrl);
								((ArrayList) RestrictiveParams.entries).clear();
								((CopyOnWriteArraySet) RestrictiveParams.processEventNames).clear();
								Iterator<String> keys = settings.keys();
								while (keys.hasNext()) {
									String key = keys.next();
									JSONObject data = settings.getJSONObject(key);
									if (data != null) {
										JSONObject paramJson = data.optJSONObject("restrictive_param");
										Preconditions.checkNotNullValue(key, "key");
										HashMap<String, String> params = new HashMap<>();
										RestrictiveParams.Entry detectedItem = new RestrictiveParams.Entry(key, params);
										// An entry joins entries only when it has a
										// restrictive_param object, while process_event_name is
										// tested only for presence, never for its value. A key can
										// therefore land in either collection, in both, or in
										// neither.
										if (paramJson != null) {
											detectedItem.params = ParamParser.toStringMap(paramJson);
											((ArrayList) RestrictiveParams.entries).add(detectedItem);
										}
										if (data.has("process_event_name")) {
											((CopyOnWriteArraySet) RestrictiveParams.processEventNames).add(detectedItem.eventName);
										}
									}
								}
								return;
							}
							return;
						}
						return;
					} catch (Exception e) {
						return;
					}
				}
				return;
		}
	}

	@Override
	public Object apply(Object obj) {
		int i = this.mode;
		switch (i) {
			case 2:
				Cursor cursor = (Cursor) obj;
				ErrorReporter reporter = DatabaseHelper.REPORTER;
				if (!cursor.moveToNext()) {
					return null;
				}
				return Long.valueOf(cursor.getLong(0));
			case 4:
				return ReportSerializer.JSON.encode((Report) obj).getBytes(Charset.forName("UTF-8"));
			default:
				FeedsLikeResponseBean response = (FeedsLikeResponseBean) obj;
				LikeListBean list = new LikeListBean();
				Boolean bool = response.isLike();
				list.setLike(bool != null ? bool.booleanValue() : false);
				list.setTotalMarkCount(response.getTotalMarkCount());
				return list;
		}
	}

	@Override
	public void onFailure(Exception error) {
		FirebaseDeepLinkHandler firebaseDeep = FirebaseDeepLinkHandler.instance;
		Preconditions.checkNotNullParameter(error, "error");
		if (SlsLogger.instance == null) {
			synchronized (SlsLogger.class) {
				if (SlsLogger.instance == null) {
					SlsLogger.instance = new SlsLogger(null);
				}
			}
		}
		SlsLogger logger = SlsLogger.instance;
		Preconditions.checkNotNull(logger);
		logger.sendEvent("deep_link", "error", FirebaseDeepLinkHandler.instance.source,
				String.valueOf(error.getMessage()));
		DebugLogger.e((FirebaseDeepLinkHandler.instance.getLogTag() + ", fetch failure:") + error.getMessage());
	}

	@Override
	public Task then(Object obj) {
		com.google.firebase.remoteconfig.internal.a_2.a_3 it = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
		return Tasks.forResult(null);
	}

	@Override
	public void run() {
		FeedsRepository.loadingFlag.set(false);
	}

	public ModeCallback(int mode) {
		this.mode = mode;
	}
}
