package config

/** Home page URL of each environment; these hosts open the native home tabs. */
object HomeUrlConfig {
    val homeUrls: Map<String, String> = mapOf(
        "online" to "https://m.mall.example/?hho_nav_bar=1&hho_status_bar=1",
        "pre" to "https://pre-m.mall.example/?hho_nav_bar=1&hho_status_bar=1",
        "daily" to "https://daily-m.mall.example/?hho_nav_bar=1&hho_status_bar=1"
    )
}
