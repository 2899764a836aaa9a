package session

import app.feeds.PointRepository
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.t_2
import com.google.firebase.auth.FirebaseAuth
import hb.a_2
import lorredex.Lorredex
import lorredex.LoginEventListener
import lorredex.UserInfo
import login.LoginEvent
import logout.LogoutEvent

object AuthSession {
    /**
     * Runs once, on first access to AuthSession; only from then on are login and logout forwarded
     * as events.
     */
    init {
        val loginListener = object : LoginEventListener {
            override fun onLogin() {
                t_2.a(LoginEvent.LOGGED_IN)
            }

            override fun onLogout() {
                t_2.a(LogoutEvent.LOGGED_OUT)
            }

            // User info updates are ignored.
            override fun onUserInfoUpdate() {}
        }

        val login = Lorredex.login()
        login.setLoginEventListener(loginListener)
    }

    /**
     * Parses the stored JSON again on every call; with no user info or no data the result is a new
     * empty map.
     */
    fun getMetadata(): MutableMap<String, Any> {
        val login = Lorredex.login()
        val userInfo = login.getUserInfo()
        val metaFields = userInfo?.metaFields

        val metadata: MutableMap<String, Any> =
            if (metaFields?.data != null) {
                // The raw bytes are decoded as UTF-8 before parsing.
                GsonUtils.getGson().fromJson<MutableMap<String, Any>>(
                    String(metaFields.data, Charsets.UTF_8),
                    object : a_2<Map<String, Any>>() {}.b
                )
            } else {
                HashMap<String, Any>()
            }

        return metadata
    }

    fun getToken2(): String?
    {
        val login = Lorredex.login()
        return login.getToken()
    }

    /**
     * True only for a boolean true; a missing key or the string "true" gives false.
     */
    fun isTradePaid(): Boolean = getMetadata().get("trade_paid") == true
    fun getUid2(): String?
    {
        val login = Lorredex.login()
        return login.getUid()
    }

    fun getPhotoUrl(): String? = Lorredex.login().getUserInfo()?.photo

    fun isLoggedIn(): Boolean = Lorredex.login().isLogin()

    /**
     * Cached point info and premium statuses are cleared as well, so they do not outlive the
     * session.
     */
    fun logout2()
    {
        FirebaseAuth.getInstance().b()
        Lorredex.login().logout()
        PointRepository.pointInfo = null
        PointRepository.premiumStatuses.clear()
    }


    fun setLoginInfo2(key: String, value: String)
    {
        Lorredex.login().setLoginInfo(key, value)
    }

    fun updateUserInfo(l: (UserInfo) -> Unit) {
        // l is called with the user info the asynchronous update delivers.
        Lorredex.login().updateUserInfoAsync { l(it) }
    }


}
