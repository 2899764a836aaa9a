/*
 * Retrofit declarations for likes: posting a like mark, reading the like status of one piece of
 * content with a cursor, and fetching the like list.
 */
package api;

import com.renlaro.android.hhostore.home.dto.CommonResponseBean;
import com.renlaro.android.hhostore.home.dto.FeedsLikeReqBean;
import com.renlaro.android.hhostore.home.dto.FeedsLikeResponseBean;
import com.renlaro.android.hhostore.home.dto.LikeListBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedsApi2 {

    @POST("user_like/mark")
    Observable<FeedsLikeResponseBean> postLike(@Body FeedsLikeReqBean request);

    @GET("user_like/status")
    Observable<FeedsLikeResponseBean> queryLikeStatus(@Query("contentType") String contentType,
                                                                 @Query("contentId") String contentId,
                                                                 @Query("cursor") String cursor);

    /**
     * Unlike the other two calls, the result comes wrapped in a CommonResponseBean, so callers
     * must read its data and error fields.
     */
    @GET("user_like/list")
    Observable<CommonResponseBean<LikeListBean>> getLikeList(@Query("contentType") String contentType,
                                                             @Query("contentId") String contentId);
}
