/*
 * Holds shared, mode-numbered callbacks for error reporting, point errors, feature flags, device
 * type and feed lists, switching on mode inside each method. Mode 0's flag callback registers
 * further feature checks, one of which is REPORT_2. That makes this class's default onCompleted
 * branch the step that collects, sorts and uploads error report files. The feed mappers enrich
 * items with parsed mask data and move deep-link items to the front of a page.
 */
package app.callback;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList;
import com.renlaro.android.hhostore.home.dto.ExtensionBean;
import com.renlaro.android.hhostore.home.dto.MaskDataBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import checks.Preconditions;
import app.ui.actions.ConfigEntry;
import app.ui.actions.ConfigRepository;
import app.ui.actions.FeatureFlags;
import app.ui.actions.ParamParser;
import app.deeplink.FacebookDeepLinkHandler;
import app.deeplink.FirebaseDeepLinkHandler;
import errorreport.ErrorReport;
import errorreport.ReportComparator;
import errorreport.ReportFileFilter;
import features.FeatureState;
import app.feeds.FeedsRepository;
import app.feeds.PointRepository;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.home.callback.HomeCallbacks;
import instrument.CrashDirs;
import json.JsonAdapters;
import platform.Networking;
import app.tallara.SlsLogger;
import app.points.TieredPointManager;
import storage.DatabaseHelper;
import transport.ErrorReporter;

public final class ReportCallback implements FeatureFlags.FlagListener, DatabaseHelper.DatabaseCallback, Networking.NetworkCallback, JsonAdapters.JsonAdapter, Function, Consumer {
	public static final ReportCallback REPORT_0 = new ReportCallback(0);
	public static final ReportCallback REPORT_1 = new ReportCallback(1);
	public static final ReportCallback REPORT_2 = new ReportCallback(2);
	public static final ReportCallback REPORT_3 = new ReportCallback(3);
	public static final ReportCallback REPORT_4 = new ReportCallback(4);
	public static final ReportCallback REPORT_5 = new ReportCallback(5);
	public static final ReportCallback REPORT_6 = new ReportCallback(6);
	public static final ReportCallback REPORT_7 = new ReportCallback(7);
	public static final ReportCallback REPORT_8 = new ReportCallback(8);
	public static final ReportCallback REPORT_9 = new ReportCallback(9);
	/**
	 * ITEMS_MAPPER and LIST_MAPPER are aliases of REPORT_7 and REPORT_0, the same instances, so
	 * their apply calls take the mode-7 branch and the default branch.
	 */
	public static final ReportCallback ITEMS_MAPPER = REPORT_7;
	public static final ReportCallback LIST_MAPPER = REPORT_0;
	public final int mode;

	@Override
	public Object parse(JsonReader reader) throws IOException {
		return JsonAdapters.parseItem(reader);
	}

	@Override
	public void accept(Object value) {
		Class<SlsLogger> cls = SlsLogger.class;
		switch (this.mode) {
			case 6:
				Throwable error = (Throwable) value;
				TieredPointManager instance = TieredPointManager.INSTANCE;
				error.printStackTrace();
				if (SlsLogger.instance == null) {
					synchronized (cls) {
						if (SlsLogger.instance == null) {
							SlsLogger.instance = new SlsLogger(null);
						}
					}
				}
				SlsLogger pointLogger = SlsLogger.instance;
				Preconditions.checkNotNull(pointLogger);
				pointLogger.sendEvent("tiered_point_activity", "visitor", "add_point_error", "errorCode=request_error", "errorMessage=" + error.getMessage());
				Log.i("TieredPointActivity", "report,error:" + error.getMessage());
				return;
			default:
				Throwable signError = (Throwable) value;
				PointRepository pointRepository = PointRepository.INSTANCE;
				if (SlsLogger.instance == null) {
					synchronized (cls) {
						if (SlsLogger.instance == null) {
							SlsLogger.instance = new SlsLogger(null);
						}
					}
				}
				SlsLogger signLogger = SlsLogger.instance;
				Preconditions.checkNotNull(signLogger);
				signLogger.sendEvent("point", "sign_error", signError.getMessage());
				return;
		}
	}

	@Override
	public String extract(Object obj) {
		Context context = (Context) obj;
		int i = Build.VERSION.SDK_INT;
		return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (i < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
	}

	@Override
	public void onCompleted(boolean z) {
		int i = this.mode;
		switch (i) {
			case 0:
				AppRuntime util = AppRuntime.INSTANCE;
				if (z && AppRuntime.isInitialized()) {
					FeatureFlags flags = FeatureFlags.INSTANCE;
					FeatureFlags.checkFeature(FeatureFlags.FeatureFlag.CrashReport, HomeCallbacks.CRASH_SHIELD_CALLBACK);
					FeatureFlags.checkFeature(FeatureFlags.FeatureFlag.ErrorReport, REPORT_2);
					FeatureFlags.checkFeature(FeatureFlags.FeatureFlag.AnrReport, ReportFlagCallback.ANR_REPORT);
					return;
				}
				return;
			// Mode 1 copies the feature config when settings exist. Enabled becomes true whenever
			// any config is present, including one left from an earlier call, and this branch
			// never sets it back to false.
			case 1:
				if (z) {
					ConfigRepository configRepository = ConfigRepository.INSTANCE;
					AppRuntime util2 = AppRuntime.INSTANCE;
					ConfigEntry configFlagResponse = ConfigRepository.getSettings(AppRuntime.getAppId(), false);
					if (configFlagResponse != null) {
						FeatureState.config = configFlagResponse.featureConfig;
					}
					if (FeatureState.config != null) {
						FeatureState.enabled = true;
					}
					return;
				}
				return;
			default:
				if (z) {
					AppRuntime util3 = AppRuntime.INSTANCE;
					if (AppRuntime.isInitialized() && !ParamParser.isRestricted()) {
						File reportDir = CrashDirs.getReportDir();
						// A null report directory becomes an empty array, so sendReports still
						// runs, with an empty batch.
						File[] files = reportDir == null ? new File[0] : reportDir.listFiles(ReportFileFilter.INSTANCE);
						Preconditions.checkNotNullValue(files, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
						ArrayList arrayList = new ArrayList();
						int length = files.length;
						int fileIndex = 0;
						while (fileIndex < length) {
							File file = files[fileIndex];
							fileIndex++;
							ErrorReport instrument = new ErrorReport(file);
							// Reports whose data or timestamp could not be read are left out of
							// the batch; they are not deleted here.
							boolean isValid = !(instrument.data == null || instrument.timestamp == null);
							if (isValid) {
								arrayList.add(instrument);
							}
						}
						ReportComparator sortCallback = ReportComparator.INSTANCE;
						// Sorting is skipped when there are fewer than two reports, since the
						// order cannot change.
						if (arrayList.size() > 1) {
							Collections.sort(arrayList, sortCallback);
						}
						// At most 1000 reports are sent in one batch.
						JSONArray reportArray = new JSONArray();
						int index = 0;
						while (index < arrayList.size() && index < 1000) {
							reportArray.put(arrayList.get(index));
							index++;
						}
						// The upload callback gets the whole list, including any reports past the
						// first 1000 that are not in this batch.
						CrashDirs.sendReports("error_reports", reportArray, new ReportUploadCallback(arrayList));
						return;
					}
					return;
				}
				return;
		}
	}

	@Override
	public Object apply(Object obj) {
		switch (this.mode) {
			case 3:
				Cursor cursor = (Cursor) obj;
				ErrorReporter reporter = DatabaseHelper.REPORTER;
				return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
			case 7:
				// Mode 7 parses each item's mask data JSON with GsonUtils and attaches the result.
				// It changes the items in place and returns the same list, leaving items with no
				// extension or empty mask data untouched.
				List<FenvaToFeedItem> fenvaToFeedItems = (List<FenvaToFeedItem>) obj;
				FeedsRepository instance = FeedsRepository.INSTANCE;
				Preconditions.checkNotNullParameter(fenvaToFeedItems, "fenvaToFeedItems");
				if (!fenvaToFeedItems.isEmpty()) {
					for (FenvaToFeedItem item : fenvaToFeedItems) {
						ExtensionBean extensionBean = item.newFoundExtension;
						if (extensionBean != null && !TextUtils.isEmpty(extensionBean.getMaskData())) {
							MaskDataBean maskDataBean = com.blankj.utilcode.util.GsonUtils.fromJson(item.newFoundExtension.getMaskData(), MaskDataBean.class);
							item.newFoundExtension.set_maskDataBean(maskDataBean);
						}
					}
				}
				return fenvaToFeedItems;
			default:
				// The default branch puts deep-link items at the front of the page.
				FenvaToFeedsList feedsList = (FenvaToFeedsList) obj;
				FeedsRepository instance2 = FeedsRepository.INSTANCE;
				Preconditions.checkNotNullParameter(feedsList, "feedsList");
				ArrayList<FenvaToFeedItem> extensionDatas = new ArrayList<>();
				// Firebase items are added before Facebook items, which fixes their order at the
				// head of the list.
				List<FenvaToFeedItem> firebaseDeepLinkDatas = FirebaseDeepLinkHandler.instance.getGoodsItems();
				if (firebaseDeepLinkDatas != null) {
					extensionDatas.addAll(firebaseDeepLinkDatas);
				}
				List<FenvaToFeedItem> facebookDeepLinkDatas = FacebookDeepLinkHandler.instance.getGoodsItems();
				if (facebookDeepLinkDatas != null) {
					extensionDatas.addAll(facebookDeepLinkDatas);
				}
				if (!extensionDatas.isEmpty()) {
					List<FenvaToFeedItem> dataList = feedsList.dataList;
					// A null or empty page list is replaced with a new list so the insert below
					// has a target.
					if (dataList == null || dataList.isEmpty()) {
						feedsList.dataList = new ArrayList<>();
					}
					if (!extensionDatas.isEmpty()) {
						// Drop feed items that are already put in front from the deep links.
						Iterator<FenvaToFeedItem> it = feedsList.dataList.listIterator();
						while (it.hasNext()) {
							FenvaToFeedItem feedItem = it.next();
							// Items are matched by itemId with null-tolerant equality; for
							// example, page [A,B,C] with deep links [B,X] becomes [B,X,A,C].
							for (FenvaToFeedItem extensionItem : extensionDatas) {
								if (TextUtils.equals(feedItem.itemId, extensionItem.itemId)) {
									it.remove();
									break;
								}
							}
						}
						feedsList.dataList.addAll(0, extensionDatas);
					}
					// Both handlers are reset only after a merge; when neither handler had items,
					// nothing is reset.
					FacebookDeepLinkHandler.instance.reset();
					FirebaseDeepLinkHandler.instance.reset();
				}
				return feedsList;
		}
	}

	public ReportCallback(int mode) {
		this.mode = mode;
	}
}
