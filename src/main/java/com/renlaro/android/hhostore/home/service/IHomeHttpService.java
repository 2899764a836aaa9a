package com.renlaro.android.hhostore.home.service;

import androidx.annotation.Keep;

import retrofit.coroutines.b_2;

import com.renlaro.android.hhostore.home.dto.AddTagReqBean;
import com.renlaro.android.hhostore.home.dto.CommonResponseBean;
import com.renlaro.android.hhostore.home.dto.FavoriteTagConfig;
import com.renlaro.android.hhostore.home.dto.FeedbackReqBean;
import com.renlaro.android.hhostore.home.dto.FeedsReviewBean;
import com.renlaro.android.hhostore.home.dto.UpdateUserPhotoBean;

import fj.a_2;
import fj.f_2;
import fj.o_2;
import fj.t_2;

import java.util.List;
import java.util.Map;

import jg.d_2;

import yh.e0_2;

public interface IHomeHttpService {
    @Keep
    class UnpaidCountResult {
        public int unpaidCount;
    }

    @f_2("user_orders/my_order/unpaid")
    d_2<UnpaidCountResult> getUnpaidCount();

    @Keep
    class MessageCountResult {
        public int unreadCount;
    }

    /**
     * This returns b_2, not the d_2 used by most methods here; getCartSummary and
     * getCollectionReviews do the same.
     */
    @f_2("im/unreadCount")
    b_2<MessageCountResult> getUnreadCount();

    @Keep
    class DeviceMetaFields {
        public String deviceId;
        public Map<String, String> metaFields;

        /**
         * Stores the given map as is, not a copy, so later changes to that map show in this
         * object.
         */
        public DeviceMetaFields(String deviceId, Map<String, String> metaFields) {
            this.deviceId = deviceId;
            this.metaFields = metaFields;
        }
    }

    // 发送设备级别的信息到服务端
    @o_2("user/device/saveMetaFields")
    d_2<e0_2> saveDeviceMetaFields(@a_2 DeviceMetaFields requestBean);

    @Keep
    class UserMetaFields {
        public String userId;
        public String namespace;
        public Map<String, String> keyValues;

        /**
         * Like DeviceMetaFields, this keeps keyValues by reference rather than copying it.
         */
        public UserMetaFields(String userId, String namespace, Map<String, String> keyValues) {
            this.userId = userId;
            this.namespace = namespace;
            this.keyValues = keyValues;
        }
    }

    // 发送用户级别的信息到服务端
    @o_2("user/v2/batchSaveUserMetaFields")
    d_2<e0_2> batchSaveUserMetaFields(@a_2 UserMetaFields requestBean);

    @Keep
    class AppUpgradeSuggestionData {
        public String upgradeType;
        public String alertTitleText;
        public String alertContentText;
        public String cancelButtonText;
        public String confirmButtonText;
        public String confirmUrl;
        public String appVersionNew;
        public long silentInterval; // 静默提醒间隔时间
    }

    @Keep
    class AppUpgradeSuggestion {
        public String requestId;
        /**
         * success and data are separate fields, and nothing here ties them together, so check data
         * for null before use.
         */
        public boolean success;
        public AppUpgradeSuggestionData data;
        public String errorCode;
        public String errorMessage;
        public String notSuccess;
    }

    @f_2("user/v2/queryAppUpgradeSuggestion")
    d_2<AppUpgradeSuggestion> getAppUpgradeSuggestion(@t_2("appVersion") String appVersion,
                                                      @t_2("osType") String osType,
                                                      @t_2("osVersion") String osVersion,
                                                      @t_2("deviceModel") String deviceModel);

    @Keep
    class BubbleListItem {
        public String bubbleType;
        public String bubbleContent;
        public String userAvatar;
        public String targetUrl;
    }

    // 保存用户偏好标签
    @o_2("user_feeds/user_pref")
    d_2<e0_2> saveUserPref(@a_2 AddTagReqBean requestBean);

    // 修改头像
    @o_2("user/v2/updateUserPhoto")
    d_2<CommonResponseBean<String>> updateUserPhoto(@a_2 UpdateUserPhotoBean requestBean);

    // 保存设备的tag
    @o_2("user/device/saveTag")
    d_2<e0_2> saveDeviceTag(@a_2 AddTagReqBean requestBean);

    @Keep
    class HomeCartResult {
        // 购物车SKU数
        public int skuCount;

        // 购物车商品总数
        public int totalSkuQuantity;
    }

    @f_2("cart/summaryInfo")
    b_2<HomeCartResult> getCartSummary();

    @Keep
    class FeedsPromotion {
        public String type;
        public String title;
        public String promoteTitle;
        public String imageUrl;
        public List<String> hhoItemIdList;
    }
    @f_2("user_feeds/v2/promote")
    d_2<FeedsPromotion> getFeedsPromotion(@t_2("lastTime") long lastTime);

    @Keep
    class EffectivePointRecordItem {
        public String bizId;
        public boolean hasPointRecord;
    }

    @Keep
    class EffectivePointRecordList {
        public List<EffectivePointRecordItem> effectivePointRecords;
    }

    @f_2("user_feeds/user_pref_info")
    d_2<FavoriteTagConfig> getFavoriteTagConfig(@t_2("version") int version);

    @Keep
    class JumpIdResult {
        public String itemId;
        public String saleMode;
    }
    @f_2("user_favourite/detail/jump_id")
    d_2<JumpIdResult> getItemByJumpId(@t_2("jumpId") String jumpId);

    @f_2("collection/review/queryCollectionReviews")
    b_2<CommonResponseBean<List<FeedsReviewBean>>> getCollectionReviews(@t_2("pcItemId") String pcItemId);

    @o_2("user_feeds/feed_back/save")
    d_2<e0_2> saveFeedback(@a_2 FeedbackReqBean requestBean);

    @Keep
    class AliveToken {
        public String token;
    }

    /**
     * This is a generic holder. checkAlive yields ResponseWrap<AliveToken>, so the token sits at
     * data.token.
     */
    @Keep
    class ResponseWrap<T> {
        public T data;
    }

    @f_2("user/v2/checkAlive")
    d_2<ResponseWrap<AliveToken>> checkAlive(@t_2("deviceId") String deviceId, @t_2("token") String token, @t_2("userId") String userId);
}
