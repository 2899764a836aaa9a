/*
 * Builds the two preference-submit events in a fixed key=value format and hands them to SlsLogger.
 * Neither passes arg1 or arg2, so each record carries only its trackId plus entries joined into
 * the args field.
 */
package app.tallara

object EventLogHelper {

    /**
     * 埋点：偏好提交异常
     * @param t 异常
     * @param type 类型
     */
    fun logError(t: Throwable, type: String, tagCodes: Set<String>) {
        SlsLogger.getInstance().sendEvent(
            "error",
            null,
            null,
            "link_id=pref_subimit",
            "type=$type",
            "error=${t.message}",
            "tagCodes=${tagCodes.joinToString(",")}"
        )

    }

    /**
     * 埋点：偏好提交按钮点击
     * @param tagCodes 提交的标签
     * @param oldTags 之前的标签
     * @param step 当前步骤
     */
    @JvmStatic
    fun logClick(type: String, tagCodes: Set<String>, oldTags: Set<String>?, step: String?) {
        SlsLogger.getInstance().sendEvent(
            "click",
            null,
            null,
            "link_id=new_pref_subimit",
            "type=$type",
            "tagCodes=${tagCodes.joinToString(",")}",
            "oldTableCodes=${oldTags?.let { it.joinToString(",") }}",
            "step=$step"
        )
    }

}
