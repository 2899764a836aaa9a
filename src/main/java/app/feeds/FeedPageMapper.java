package app.feeds;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList;
import com.renlaro.android.hhostore.home.dto.FeedsRequestBean;

import app.callback.ConfigTask;

import app.points.PointActivityConstants;

import app.bridge.DelegatingCallback;

import java.util.List;

public final class FeedPageMapper implements lg.b_2, lg.c_2 {

	public final FeedsRequestBean requestParams;

	public FeedPageMapper(final FeedsRequestBean requestParams, final int kind) {
		this.requestParams = requestParams;
	}

	@Override
	public Object f(Object value) {
		final jg.d_2 call;

		final FenvaToFeedsList feedsList = (FenvaToFeedsList) value;

		final List<FenvaToFeedItem> dataList = feedsList.dataList;
		if (dataList == null || dataList.isEmpty()) {
			call = jg.d_2.f(feedsList);
		} else {
			// Each item in a non-empty list goes through a DelegatingCallback built from the
			// request and the whole list.
			call = Call.rx(jg.d_2.f(feedsList.dataList))
					.d(new DelegatingCallback(requestParams, feedsList), false, Integer.MAX_VALUE)
					.h(ConfigTask.mapper);
		}

		return call;
	}

	@Override
	public void accept(Object value) {
		final boolean isEmptyMessageId;
		final boolean isEmptyPushParams;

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
