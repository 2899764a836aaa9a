package app.deeplink

import android.text.TextUtils
import app.tallara.SlsLogger
import retrofit.coroutines.b_2
import retrofit.coroutines.d_2
import retrofit.coroutines.x_2
import com.blankj.utilcode.util.q_2
import com.renlaro.android.hhostore.home.dto.AttrDeviceBean
import com.renlaro.android.hhostore.home.dto.AttrResultBean
import v3.DebugLogger

/**
 * Callback for the blurry attribution request. It keeps the device bean so that both the success
 * path and the failure path report its fields with the "hho_attribution" event.
 */
class BlurryAttrCallback(private val bean: AttrDeviceBean) : d_2<AttrResultBean> {
    override fun a(call: b_2<AttrResultBean>, response: x_2<AttrResultBean>) {
        // 记录返回的 token
        DeepLinkManager.attToken = response.b?.at_token
        // 记录返回的 linkUrl
        DeepLinkManager.linkUrl = response.b?.custom_data?.get("\$redirect_url")?.toString()

        //保存ttclid
        val ttClickId = response.b?.data?.get("ttclid")?.toString()
        // Every id goes through a null-safe chain. An absent field gives null, and that null is
        // still passed to q_2 and to the logger.
        val twClickId = response.b?.data?.get("twclid")?.toString()
        val lineClickId = response.b?.data?.get("ldtag_cl")?.toString()
        q_2.b().i("hho_deep_link_line_id", lineClickId)
        q_2.b().i("hho_deep_link_tt_id", ttClickId)
        q_2.b().i("hho_deep_link_tw_id", twClickId)
        SlsLogger.get2().sendEvent("tt_conversion_event", "save_ttclid", ttClickId)
        SlsLogger.get2().sendEvent("tw_conversion_event", "save_twclid", twClickId)
        SlsLogger.get2().sendEvent("line_conversion_event", "save_lineclid", lineClickId)
        DebugLogger.e(DeepLinkManager.logTag + ",blurryAttrCall ttclid," + ttClickId)
        DebugLogger.e(DeepLinkManager.logTag + ",blurryAttrCall twclid," + twClickId)
        DebugLogger.e(DeepLinkManager.logTag + ",blurryAttrCall response," + response.b.toString())
        DebugLogger.e(DeepLinkManager.logTag + ",blurryAttrCall linkUrl," + DeepLinkManager.linkUrl)
        // "1" marks a completed call. Method b sends "0" with the same bean fields plus the error
        // message.
        SlsLogger.get2().sendEvent("hho_attribution", "blurry", "1", *bean.toArray())
        val categoryStr = response.b?.custom_data?.get("\$category_continues_data")?.toString()
        // This is the only place that sets activated, and it only ever sets true. A null or empty
        // category entry leaves the earlier value in place.
        if (!TextUtils.isEmpty(categoryStr)) {
            DeepLinkManager.activated = true
        }
    }

    override fun b(call: b_2<AttrResultBean>, t: Throwable) {
        SlsLogger.getInstance().sendEvent("hho_attribution", "blurry", "0", *bean.toArray(), "error=" + t.message)
        DebugLogger.e(DeepLinkManager.logTag + ",blurryAttrCall error," + t.message)
        t.printStackTrace()
    }

}
