/*
 * Holds shared, mode-numbered callbacks for common API responses, feature flags, cursor checks,
 * feed paging and like flags, switching on mode inside each method. The feed-paging branch records
 * the next page cursor in FeedsRepository and, for logged-out users, also in ClickTabStore. DNS
 * lookup and JSON parsing ignore the mode.
 */
package app.callback;

import android.database.Cursor;
import android.util.JsonReader;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList;
import com.renlaro.android.hhostore.home.dto.CommonResponseBean;
import com.renlaro.android.hhostore.home.dto.FeedsLikeResponseBean;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import fenvato.HomeTabFragment;
import checks.Preconditions;
import app.ui.actions.FeatureFlags;
import app.ui.actions.ParamParser;
import app.feeds.FeedsRepository;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import integrity.IntegrityCheck;
import integrity.IntegrityDetector;
import json.JsonAdapters;
import okhttp3.Dns;
import app.pageview.ClickTabStore;
import app.tallara.SlsLogger;
import session.AuthSession;
import storage.DatabaseHelper;
import util.StringUtils;

public final class ResponseCallback implements FeatureFlags.FlagListener, DatabaseHelper.DatabaseCallback, JsonAdapters.JsonAdapter, Function, Consumer, Dns {
	public static final ResponseCallback RESPONSE_0 = new ResponseCallback(0);
	public static final ResponseCallback RESPONSE_1 = new ResponseCallback(1);
	public static final ResponseCallback RESPONSE_3 = new ResponseCallback(3);
	public static final ResponseCallback RESPONSE_4 = new ResponseCallback(4);
	public static final ResponseCallback RESPONSE_5 = new ResponseCallback(5);
	public static final ResponseCallback RESPONSE_6 = new ResponseCallback(6);
	public static final ResponseCallback RESPONSE_7 = new ResponseCallback(7);
	public static final ResponseCallback RESPONSE_8 = new ResponseCallback(8);
	public static final ResponseCallback RESPONSE_9 = new ResponseCallback(9);
	public static final ResponseCallback RESPONSE_10 = new ResponseCallback(10);
	/**
	 * Alias of RESPONSE_6; no instance exists for mode 2.
	 */
	public static final ResponseCallback ON_ERROR = RESPONSE_6;
	public final int mode;

	@Override
	public Object parse(JsonReader reader) throws IOException {
		return JsonAdapters.parseEntry(reader);
	}

	@Override
	public void accept(Object value) {
		switch (this.mode) {
			case 5:
				Throwable tabError = (Throwable) value;
				int i = HomeTabFragment.TAB_INDEX_FEEDS;
				return;
			case 6:
				Throwable error = (Throwable) value;
				FeedsRepository instance = FeedsRepository.INSTANCE;
                return;
			default:
				CommonResponseBean response = (CommonResponseBean) value;
				if (!response.getSuccess()) {
					String errorCode = response.getErrorCode();
					String errorMessage = response.getErrorMessage();
					if (SlsLogger.instance == null) {
						synchronized (SlsLogger.class) {
							if (SlsLogger.instance == null) {
								SlsLogger.instance = new SlsLogger(null);
							}
						}
					}
					SlsLogger logger = SlsLogger.instance;
					Preconditions.checkNotNull(logger);
					logger.sendEvent("error", null, null, "link_id=pref_update_photo", "type=1", StringUtils.concat("errorCode=", errorCode), "error=" + errorMessage + "}");
					return;
				}
				return;
		}
	}

	@Override
	public void onCompleted(boolean z) {
		switch (this.mode) {
			case 0:
				AppRuntime util = AppRuntime.INSTANCE;
				if (z) {
					AppRuntime.switchEnabled = true;
					return;
				}
				return;
			default:
				if (z) {
					IntegrityDetector integrityDetector = IntegrityDetector.INSTANCE;
					IntegrityCheck integrityCheck = IntegrityCheck.DEFAULT;
					ParamParser.execute(integrityCheck);
					return;
				}
				return;
		}
	}

	@Override
	public Object apply(Object obj) {
		int i = this.mode;
		boolean z = false;
		switch (i) {
			case 3:
				return Boolean.valueOf(((Cursor) obj).moveToNext());
			case 7:
				FenvaToFeedsList response = (FenvaToFeedsList) obj;
				FeedsRepository instance = FeedsRepository.INSTANCE;
				String nextCursor = response.nextCursor;
				if (nextCursor != null) {
					AuthSession session = AuthSession.INSTANCE;
					// The cursor is stored under "visitor_cursor" only for a logged-out user with
					// a non-empty value. A logged-out user with "" stores nothing, yet
					// FeedsRepository.cursor still becomes "".
					if (!AuthSession.isLoggedIn() && nextCursor.length() > 0) {
						z = true;
					}
					if (z) {
						HashSet<String> hashSet = ClickTabStore.cachedKeys;
						ClickTabStore.putString("visitor_cursor", nextCursor);
					}
					FeedsRepository.cursor = nextCursor;
				}
				// This runs after the assignment above, so whenever hasMore is false,
				// FeedsRepository.cursor ends up null whatever nextCursor held.
				if (!response.hasMore) {
					FeedsRepository.cursor = null;
				}
				return response.dataList;
			default:
				Boolean bool = ((FeedsLikeResponseBean) obj).isLike();
				return bool != null ? bool.booleanValue() : false;
		}
	}

	public ResponseCallback(int mode) {
		this.mode = mode;
	}

	@Override
	public List lookup(String str) throws java.net.UnknownHostException {
		return Dns.SYSTEM.lookup(str);
	}
}
