/*
 * Retrofit declarations for the feed endpoints under user_feeds. They cover a merged paged list,
 * details for a batch of items, status reports, associated items, feed config, and SNS and
 * category lists. Each method returns an RxJava Observable that makes the HTTP call when
 * subscribed, with query parameters built from the arguments.
 */
package api;

import com.renlaro.android.hhostore.home.dto.FeedsConfigBean;
import com.renlaro.android.hhostore.home.dto.FeedsDetailReqBean;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList;
import com.renlaro.android.hhostore.home.dto.ReportFeedStatusParams;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedsApi {

    /**
     * Retrofit omits any query parameter whose argument is null. The boxed Integer parameters
     * (version, activity, settingPref) and the String ones can therefore be left out of the URL,
     * while size, an int, is always sent.
     */
    @GET("user_feeds/v2/fenvato/list")
    Observable<FenvaToFeedsList> getMergeFeeds(@Query("deviceId") String deviceId,
                                               @Query("defaultPage") String defaultPage,
                                               @Query("fenvatoIds") String fenvatoIds,
                                               @Query("size") int size,
                                               @Query("cursor") String cursor,
                                               @Query("version") Integer version,
                                               @Query("activity") Integer activity,
                                               @Query("settingPref") Integer settingPref,
                                               @Query("atToken") String atToken,
                                               @Query("messageId") String messageId,
                                               @Query("pushParams") String pushParams,
                                               @Query("feedId") String feedId);

    /**
     * One POST carries the whole list of request beans, and one list of feed items comes back for
     * it.
     */
    @POST("user_feeds/detail")
    Observable<List<FenvaToFeedItem>> getFeedsDetail(@Body List<FeedsDetailReqBean> items);

    /**
     * Only the raw response body comes back, so the caller decides whether and how to read it.
     */
    @POST("user_feeds/report_status")
    Observable<ResponseBody> reportFeedStatus(@Body ReportFeedStatusParams params);

    @GET("user_feeds/associate")
    Observable<List<FenvaToFeedItem>> getAssociateFeeds(@Query("associateCode") String associateCode,
                                                        @Query("itemId") String itemId);

    @GET("user_feeds/config")
    Observable<List<FeedsConfigBean>> getFeedsConfig();

    /**
     * Paged by size and cursor; a null cursor is left out of the query.
     */
    @GET("user_feeds/sns")
    Observable<FenvaToFeedsList> getSnsFeeds(@Query("size") int size, @Query("cursor") String cursor);

    @GET("user_feeds/category")
    Observable<FenvaToFeedsList> getCategoryFeeds(@Query("categoryCode") String categoryCode,
                                                  @Query("size") int size,
                                                  @Query("cursor") String cursor);
}
