/*
 * Declares Retrofit endpoints for home-screen data, and nests @Keep request and response classes
 * whose fields map to JSON. Each path has no leading slash, so it is resolved against the base URL
 * of the Retrofit instance that builds the service. Most methods return RxJava Observables, which
 * send their request on each subscription. getUnreadCount, getCartSummary, getCollectionReviews
 * and blurryAttr return Call objects instead, and each Call runs once through execute or enqueue.
 * A @Query value goes into the URL, and a @Body object is serialized by the configured converter.
 */
package com.renlaro.android.hhostore.home.service;

import androidx.annotation.Keep;

import retrofit2.Call;

import com.renlaro.android.hhostore.home.dto.AddTagReqBean;
import com.renlaro.android.hhostore.home.dto.AttrDeviceBean;
import com.renlaro.android.hhostore.home.dto.AttrResultBean;
import com.renlaro.android.hhostore.home.dto.CommonResponseBean;
import com.renlaro.android.hhostore.home.dto.FavoriteTagConfig;
import com.renlaro.android.hhostore.home.dto.FeedbackReqBean;
import com.renlaro.android.hhostore.home.dto.FeedsReviewBean;
import com.renlaro.android.hhostore.home.dto.UpdateUserPhotoBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface IHomeHttpService {
    /**
     * A class nested in an interface is implicitly public and static, so it can be created and
     * deserialized on its own. unpaidCount reads 0 when the key is absent.
     */
    @Keep
    class UnpaidCountResult {
        public int unpaidCount;
    }

    @GET("user_orders/my_order/unpaid")
    Observable<UnpaidCountResult> getUnpaidCount();

    @Keep
    class MessageCountResult {
        public int unreadCount;
    }

    /**
     * Returns a Call, so the caller must start it with execute or enqueue. A Call instance runs
     * only once, so use clone to retry.
     */
    @GET("im/unreadCount")
    Call<MessageCountResult> getUnreadCount();

    @Keep
    class DeviceMetaFields {
        public String deviceId;
        public Map<String, String> metaFields;

        /**
         * Stores the map reference as given without copying it, so the body shares that map with
         * the caller.
         */
        public DeviceMetaFields(String deviceId, Map<String, String> metaFields) {
            this.deviceId = deviceId;
            this.metaFields = metaFields;
        }
    }

    // 发送设备级别的信息到服务端
    @POST("user/device/saveMetaFields")
    Observable<ResponseBody> saveDeviceMetaFields(@Body DeviceMetaFields requestBean);

    @Keep
    class UserMetaFields {
        public String userId;
        public String namespace;
        public Map<String, String> keyValues;

        /**
         * Like DeviceMetaFields, keeps the caller's keyValues map itself rather than a copy.
         */
        public UserMetaFields(String userId, String namespace, Map<String, String> keyValues) {
            this.userId = userId;
            this.namespace = namespace;
            this.keyValues = keyValues;
        }
    }

    // 发送用户级别的信息到服务端
    @POST("user/v2/batchSaveUserMetaFields")
    Observable<ResponseBody> batchSaveUserMetaFields(@Body UserMetaFields requestBean);

    @Keep
    class AppUpgradeSuggestionData {
        public String upgradeType;
        public String alertTitleText;
        public String alertContentText;
        public String cancelButtonText;
        public String confirmButtonText;
        public String confirmUrl;
        public String appVersionNew;
        /**
         * Primitive long, so it reads 0 when the response omits it.
         */
        public long silentInterval; // 静默提醒间隔时间
    }

    @Keep
    class AppUpgradeSuggestion {
        public String requestId;
        public boolean success;
        public AppUpgradeSuggestionData data;
        public String errorCode;
        public String errorMessage;
        public String notSuccess;
    }

    /**
     * Retrofit leaves any null argument out of the query string, so that parameter is simply not
     * sent.
     */
    @GET("user/v2/queryAppUpgradeSuggestion")
    Observable<AppUpgradeSuggestion> getAppUpgradeSuggestion(@Query("appVersion") String appVersion,
                                                      @Query("osType") String osType,
                                                      @Query("osVersion") String osVersion,
                                                      @Query("deviceModel") String deviceModel);

    @Keep
    class BubbleListItem {
        public String bubbleType;
        public String bubbleContent;
        public String userAvatar;
        public String targetUrl;
    }

    // 保存用户偏好标签
    @POST("user_feeds/user_pref")
    Observable<ResponseBody> saveUserPref(@Body AddTagReqBean requestBean);

    // 修改头像
    @POST("user/v2/updateUserPhoto")
    Observable<CommonResponseBean<String>> updateUserPhoto(@Body UpdateUserPhotoBean requestBean);

    // 保存设备的tag
    @POST("user/device/saveTag")
    Observable<ResponseBody> saveDeviceTag(@Body AddTagReqBean requestBean);

    @Keep
    class HomeCartResult {
        // 购物车SKU数
        public int skuCount;

        // 购物车商品总数
        public int totalSkuQuantity;
    }

    @GET("cart/summaryInfo")
    Call<HomeCartResult> getCartSummary();

    @Keep
    class FeedsPromotion {
        public String type;
        public String title;
        public String promoteTitle;
        public String imageUrl;
        public List<String> hhoItemIdList;
    }
    /**
     * lastTime is a primitive long, so it is always sent, even when it is 0.
     */
    @GET("user_feeds/v2/promote")
    Observable<FeedsPromotion> getFeedsPromotion(@Query("lastTime") long lastTime);

    @Keep
    class EffectivePointRecordItem {
        public String bizId;
        public boolean hasPointRecord;
    }

    @Keep
    class EffectivePointRecordList {
        public List<EffectivePointRecordItem> effectivePointRecords;
    }

    /**
     * version is a primitive int and is always sent. The result type matches the user_pref_info
     * field of FenvaToFeedItem.
     */
    @GET("user_feeds/user_pref_info")
    Observable<FavoriteTagConfig> getFavoriteTagConfig(@Query("version") int version);

    @Keep
    class JumpIdResult {
        public String itemId;
        public String saleMode;
    }
    @GET("user_favourite/detail/jump_id")
    Observable<JumpIdResult> getItemByJumpId(@Query("jumpId") String jumpId);

    /**
     * Retrofit passes the full generic return type to the converter, so the list inside
     * CommonResponseBean deserializes as FeedsReviewBean items.
     */
    @GET("collection/review/queryCollectionReviews")
    Call<CommonResponseBean<List<FeedsReviewBean>>> getCollectionReviews(@Query("pcItemId") String pcItemId);

    @POST("user_feeds/feed_back/save")
    Observable<ResponseBody> saveFeedback(@Body FeedbackReqBean requestBean);

    @Keep
    class AliveToken {
        public String token;
    }

    /**
     * T is fixed by each method's declared return type, so for checkAlive, data deserializes as
     * AliveToken.
     */
    @Keep
    class ResponseWrap<T> {
        public T data;
    }

    /**
     * Sends all three values as URL query parameters and reads the token from the wrapped data.
     */
    @GET("user/v2/checkAlive")
    Observable<ResponseWrap<AliveToken>> checkAlive(@Query("deviceId") String deviceId, @Query("token") String token, @Query("userId") String userId);

    // 模糊归因：发送设备信息，返回 at_token、跳转链接和点击 id
    @POST("attribution/blurry")
    Call<AttrResultBean> blurryAttr(@Body AttrDeviceBean requestBean);
}
