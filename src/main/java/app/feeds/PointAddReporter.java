/*
 * Reports failed point additions to SlsLogger as "pointAddFail" events tagged with the item's
 * itemId and the point type's value. The kind given at construction decides both how the emitted
 * value is read and the user label. Kinds 0 and 2 receive a Throwable and always report its
 * message. Kind 1 and every other kind receive an AddPointResultBean and report "addResult:false"
 * only when getAddResult is false.
 */
package app.feeds;

import app.tallara.SlsLogger;

import app.pointtype.PointType;

import com.renlaro.android.hhostore.home.dto.AddPointResultBean;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PointAddReporter implements Consumer {
	public final int kind;
	public final FenvaToFeedItem feedItem;
	public final PointType pointType;

	public PointAddReporter(FenvaToFeedItem feedItem, PointType pointType, int kind) {
		this.kind = kind;
		this.feedItem = feedItem;
		this.pointType = pointType;
	}

	@Override
	public final void accept(Object value) {
		final FenvaToFeedItem item;
		final PointType type;

		// 0 and 1 report for logged-in users, the others for visitors.
		switch (kind) {
			case 0:
				final Throwable throwable = (Throwable) value;

				item = feedItem;

				type = pointType;
				// SlsLogger.instance is created on first use: the lock on SlsLogger.class is taken
				// only while it is still null, and the inner check stops a thread that waited on
				// the lock from building a second instance.
				if (SlsLogger.instance == null) {
					synchronized (SlsLogger.class) {
						if (SlsLogger.instance == null) {
							SlsLogger.instance = new SlsLogger(null);
						}
					}
				}
				SlsLogger.instance.sendMapEvent(
						"pointAddFail",
						"isLogin",
						throwable.getMessage(),
						MapsKt.mapOf(new Pair[] {
								new Pair<>("productId", item.itemId),
								new Pair<>("type", type.value)})
				);
				return;

			case 1:
				final AddPointResultBean bean = (AddPointResultBean) value;

				item = feedItem;

				type = pointType;

				// A true addResult counts as success, so nothing is logged.
				if (!bean.getAddResult()) {
					if (SlsLogger.instance == null) {
						synchronized (SlsLogger.class) {
							if (SlsLogger.instance == null) {
								SlsLogger.instance = new SlsLogger(null);
							}
						}
					}
					SlsLogger.instance.sendMapEvent(
							"pointAddFail",
							"isLogin",
							"addResult:false",
							MapsKt.mapOf(new Pair[] {
									new Pair<>("productId", item.itemId),
									new Pair<>("type", type.value)})
					);
				}
				return;
			case 2:
				Throwable throwable2 = (Throwable) value;
				item = feedItem;
				type = pointType;

				if (SlsLogger.instance == null) {
					synchronized (SlsLogger.class) {
						if (SlsLogger.instance == null) {
							SlsLogger.instance = new SlsLogger(null);
						}
					}
				}
				SlsLogger.instance.sendMapEvent(
						"pointAddFail",
						"Visitor",
						throwable2.getMessage(),
						MapsKt.mapOf(new Pair[] {
								new Pair<>("productId", item.itemId),
								new Pair<>("type", type.value)})
				);

				return;

			default:
				// Any kind other than 0, 1 or 2, such as 3 or -1, lands here; a value that isn't
				// an AddPointResultBean throws ClassCastException.
				AddPointResultBean bean2 = (AddPointResultBean) value;

				item = feedItem;

				type = pointType;

				if (!bean2.getAddResult()) {

					if (SlsLogger.instance == null) {
						synchronized (SlsLogger.class) {
							if (SlsLogger.instance == null) {
								SlsLogger.instance = new SlsLogger(null);
							}
						}
					}
					SlsLogger.instance.sendMapEvent(
							"pointAddFail",
							"Visitor",
							"addResult:false",
							MapsKt.mapOf(new Pair[] {
									new Pair<>("productId", item.itemId),
									new Pair<>("type", type.value)})
					);
				}
				return;
		}

	}
}
