/*
 * Receives the review list requested for a feed item and turns each review into a CommentItem for
 * the holder's danmaku view. A non-empty response fills the item's comment list and calls
 * bindDanmaku. An empty body, null data, an empty list or a failed call stops the danmaku view and
 * hides it.
 */
package app.home.feed;

import android.view.View;

import com.renlaro.android.hhostore.home.dto.CommentItem;
import com.renlaro.android.hhostore.home.dto.CommonResponseBean;
import com.renlaro.android.hhostore.home.dto.FeedsReviewBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentLoadCallback implements Callback<CommonResponseBean<List<FeedsReviewBean>>> {
        public final VideoPageHolder holder;

        public CommentLoadCallback(final VideoPageHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onResponse(final Call<CommonResponseBean<List<FeedsReviewBean>>> call,
                               final Response<CommonResponseBean<List<FeedsReviewBean>>> response) {
            // All three checks are needed: a missing body, missing data or zero reviews each fall
            // through to the else branch, which hides the danmaku.
            if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                final List<CommentItem> result = new ArrayList<>();
                for (final FeedsReviewBean feedsReviewBean : response.body().getData()) {
                    final CommentItem item = new CommentItem();
                    item.id = feedsReviewBean.getId(); // id
                    item.nickName = feedsReviewBean.getUserName(); // 用户名
                    item.content = feedsReviewBean.getContent(); // 内容
                    item.photo = feedsReviewBean.getAvatar();
                    // A review carries no background colour, so the danmaku draws its default one.
                    item.bgColorString = null;
                    item.type = feedsReviewBean.getReviewType();
                    result.add(item);
                }
                // The list is filled only while it is still null, so a list already present on the
                // item is left untouched and bindDanmaku is not called a second time.
                if (holder.feedItem._commentItemList == null) {
                    holder.feedItem._commentItemList = new ArrayList<>();
                    holder.feedItem._commentItemList.addAll(0, result);
                    holder.bindDanmaku();
                }
            } else {
                holder.danmakuView.stop();
                holder.danmakuView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(final Call<CommonResponseBean<List<FeedsReviewBean>>> call, final Throwable t) {
            // A network or parse failure is handled the same way as an empty answer.
            holder.danmakuView.stop();
            holder.danmakuView.setVisibility(View.GONE);
        }
    }
