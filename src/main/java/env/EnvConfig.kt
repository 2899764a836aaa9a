package env

import com.blankj.utilcode.util.SPUtils

/**
 * The app's environment ("online", "daily", "pre") and debug switches. The system property
 * hhostore.baseUrl (e.g. http://127.0.0.1:8080) points every base URL at that server instead.
 */
object EnvConfig {
    const val BASE_URL_PROPERTY = "hhostore.baseUrl"

    @JvmField
    var env: String = SPUtils.getInstance().getString("hho_env", "online")

    @JvmField
    var webDebugEnabled = SPUtils.getInstance().getBoolean("is_web_contents_debugging_enabled", false)

    @JvmField
    var useNetworkProxy = SPUtils.getInstance().getBoolean("use_network_proxy", false)

    var environment: String
        get() = env
        set(value) = setEnvironment(value, false)

    /** The environment name as handed to pages. */
    @JvmField
    var connection: String = env

    var webViewDebugEnabled: Boolean
        get() = webDebugEnabled
        set(value) { webDebugEnabled = value }

    var proxyEnabled: Boolean
        get() = useNetworkProxy
        set(value) { useNetworkProxy = value }

    val webProxyEnabled: Boolean
        get() = useNetworkProxy

    @JvmStatic
    fun isOnline() = "online" == env

    @JvmStatic
    fun isDaily() = "daily" == env

    @JvmStatic
    fun isPre() = "pre" == env

    @JvmStatic
    fun isPreRelease() = isPre()

    /** Switches the environment; with save the choice is kept for the next start. */
    @JvmStatic
    fun setEnvironment(name: String, save: Boolean) {
        env = name
        connection = name
        if (save) SPUtils.getInstance().put("hho_env", name)
    }

    @JvmStatic
    fun updateEnv(name: String, save: Boolean) = setEnvironment(name, save)

    /** The local server set by hhostore.baseUrl, without a trailing slash, or null. */
    @JvmStatic
    fun localBaseUrl(): String? = System.getProperty(BASE_URL_PROPERTY)?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    /** Points an http(s) page URL at the local server when one is set; else returns it as it is. */
    @JvmStatic
    fun resolveUrl(url: String): String {
        val base = localBaseUrl() ?: return url
        val match = Regex("^https?://[^/?#]*", RegexOption.IGNORE_CASE).find(url) ?: return url
        return base + url.substring(match.range.last + 1)
    }

    @JvmStatic
    fun resolve(url: String): String = resolveUrl(url)
}
