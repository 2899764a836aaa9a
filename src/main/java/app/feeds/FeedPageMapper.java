/*
 * Provides two steps of an RxJava feed chain that share one FeedsRequestBean: apply turns a loaded
 * feed list into an observable, and accept clears values in PointActivityConstants based on the
 * request.
 */
package app.feeds;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList;
import com.renlaro.android.hhostore.home.dto.FeedsRequestBean;

import app.callback.ConfigTask;

import app.points.PointActivityConstants;

import app.bridge.DelegatingCallback;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

public final class FeedPageMapper implements Consumer<Object>, Function<Object, ObservableSource<FenvaToFeedsList>> {

	public final FeedsRequestBean requestParams;

	public FeedPageMapper(final FeedsRequestBean requestParams, final int kind) {
		this.requestParams = requestParams;
	}

	@Override
	public ObservableSource<FenvaToFeedsList> apply(Object value) {
		final Observable call;

		final FenvaToFeedsList feedsList = (FenvaToFeedsList) value;

		final List<FenvaToFeedItem> dataList = feedsList.dataList;
		// With a null or empty dataList the list is emitted unchanged, without DelegatingCallback.
		if (dataList == null || dataList.isEmpty()) {
			call = Observable.just(feedsList);
		} else {
			// The list goes in as a single item, so flatMap runs one inner source; with
			// delayErrors false its error ends the stream at once, and each result passes through
			// ConfigTask.mapper.
			call = RxJavaPlugins.onAssembly((Observable) Observable.just(feedsList.dataList))
					.flatMap(new DelegatingCallback(requestParams, feedsList), false, Integer.MAX_VALUE)
					.map(ConfigTask.mapper);
		}

		return call;
	}

	@Override
	public void accept(Object value) {
		final boolean isEmptyMessageId;
		final boolean isEmptyPushParams;

		// A non-empty messageId clears secondValue and a non-empty pushParams clears firstValue;
		// messageId "" with pushParams "p" clears only firstValue.
		final String messageId = requestParams.getMessageId();
		if (messageId == null || messageId.length() == 0) {
			isEmptyMessageId = true;
		} else {
			isEmptyMessageId = false;
		}
		if (!isEmptyMessageId) {
			PointActivityConstants.secondValue = null;
		}

		final String pushParams = requestParams.getPushParams();
		if (pushParams == null || pushParams.length() == 0) {
			isEmptyPushParams = true;
		} else {
			isEmptyPushParams = false;
		}
		if (!isEmptyPushParams) {
			PointActivityConstants.firstValue = null;
		}

	}
}
