/*
 * Handles the reply to a fuzzy-attribution request. On success it copies the returned token and
 * redirect link into DeepLinkManager, saves three click ids through SPUtils, reports them and the
 * device bean to SlsLogger, and sets DeepLinkManager.activated when category data is present. On
 * failure it reports the error along with the same bean fields.
 */
package app.deeplink

import android.text.TextUtils
import app.tallara.SlsLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.blankj.utilcode.util.SPUtils
import com.renlaro.android.hhostore.home.dto.AttrDeviceBean
import com.renlaro.android.hhostore.home.dto.AttrResultBean
import logging.DebugLogger

/**
 * The bean is used only to spread its toArray() values into the attribution events, so both
 * outcomes carry the same device fields.
 */
class BlurryAttrCallback(private val bean: AttrDeviceBean) : Callback<AttrResultBean> {
    override fun onResponse(call: Call<AttrResultBean>, response: Response<AttrResultBean>) {
        // 记录返回的 token
        DeepLinkManager.attToken = response.body()?.at_token
        // 记录返回的 linkUrl
        DeepLinkManager.linkUrl = response.body()?.custom_data?.get("\$redirect_url")?.toString()

        //保存ttclid
        val ttClickId = response.body()?.data?.get("ttclid")?.toString()
        // Each id is null when the body, its data map or the key is missing, because every step is
        // a safe call.
        val twClickId = response.body()?.data?.get("twclid")?.toString()
        val lineClickId = response.body()?.data?.get("ldtag_cl")?.toString()
        SPUtils.getInstance().put("hho_deep_link_line_id", lineClickId)
        SPUtils.getInstance().put("hho_deep_link_tt_id", ttClickId)
        SPUtils.getInstance().put("hho_deep_link_tw_id", twClickId)
        // The id travels as arg2. SlsLogger.sendLog drops a null or empty arg2 from the record, so
        // the event still goes out with only its trackId and arg1.
        SlsLogger.get2().sendEvent("tt_conversion_event", "save_ttclid", ttClickId)
        SlsLogger.get2().sendEvent("tw_conversion_event", "save_twclid", twClickId)
        SlsLogger.get2().sendEvent("line_conversion_event", "save_lineclid", lineClickId)
        DebugLogger.e(DeepLinkManager.logTag + ",blurryAttrCall ttclid," + ttClickId)
        DebugLogger.e(DeepLinkManager.logTag + ",blurryAttrCall twclid," + twClickId)
        DebugLogger.e(DeepLinkManager.logTag + ",blurryAttrCall response," + response.body().toString())
        DebugLogger.e(DeepLinkManager.logTag + ",blurryAttrCall linkUrl," + DeepLinkManager.linkUrl)
        // "1" marks a successful call and matches the "0" sent from onFailure. The bean values end
        // up in the ^-joined args field.
        SlsLogger.get2().sendEvent("hho_attribution", "blurry", "1", *bean.toArray())
        val categoryStr = response.body()?.custom_data?.get("\$category_continues_data")?.toString()
        // activated is only ever set to true here. A missing or empty category value leaves the
        // previous state unchanged.
        if (!TextUtils.isEmpty(categoryStr)) {
            DeepLinkManager.activated = true
        }
    }

    override fun onFailure(call: Call<AttrResultBean>, t: Throwable) {
        // The error text is appended after the bean fields, so it becomes the last entry in the
        // args field.
        SlsLogger.getInstance().sendEvent("hho_attribution", "blurry", "0", *bean.toArray(), "error=" + t.message)
        DebugLogger.e(DeepLinkManager.logTag + ",blurryAttrCall error," + t.message)
        t.printStackTrace()
    }

}
