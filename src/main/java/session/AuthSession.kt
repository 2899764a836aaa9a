/*
 * Session facade over Lorredex login: it forwards login and logout callbacks to the UI thread and
 * reads the token, uid, photo and JSON metadata from the current user info.
 */
package session

import app.feeds.PointRepository
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.reflect.TypeToken
import com.google.firebase.auth.FirebaseAuth
import lorredex.Lorredex
import lorredex.LoginEventListener
import lorredex.UserInfo
import login.LoginEvent
import logout.LogoutEvent

object AuthSession {
    /**
     * Runs once, on first access of the object, so the listener is in place before any other
     * member is used.
     */
    init {
        val loginListener = object : LoginEventListener {
            override fun onLogin() {
                ThreadUtils.runOnUiThread(LoginEvent.LOGGED_IN)
            }

            override fun onLogout() {
                ThreadUtils.runOnUiThread(LogoutEvent.LOGGED_OUT)
            }

            override fun onUserInfoUpdate() {}
        }

        val login = Lorredex.login()
        login.setLoginEventListener(loginListener)
    }

    /**
     * Parsed afresh on every read from the UTF-8 JSON in the user's meta fields; no user info or
     * no data gives a new empty map.
     */
    val metadata: MutableMap<String, Any> get() {
        val login = Lorredex.login()
        val userInfo = login.getUserInfo()
        val metaFields = userInfo?.metaFields

        val metadata: MutableMap<String, Any> =
            if (metaFields?.data != null) {
                GsonUtils.getGson().fromJson<MutableMap<String, Any>>(
                    String(metaFields.data, Charsets.UTF_8),
                    object : TypeToken<Map<String, Any>>() {}.type
                )
            } else {
                HashMap<String, Any>()
            }

        return metadata
    }

    @JvmStatic
    fun getToken2(): String?
    {
        val login = Lorredex.login()
        return login.getToken()
    }

    /**
     * Only a JSON true under trade_paid counts; a missing key or the string "true" gives false.
     */
    @JvmStatic
    fun isTradePaid(): Boolean = metadata.get("trade_paid") == true
    @JvmStatic
    fun getUid2(): String?
    {
        val login = Lorredex.login()
        return login.getUid()
    }

    val photoUrl: String? get() = Lorredex.login().getUserInfo()?.photo

    @JvmStatic
    fun isLoggedIn(): Boolean = Lorredex.login().isLogin()

    /**
     * JvmName keeps this getter from clashing with the isLoggedIn() method on the JVM.
     */
    val isLoggedIn: Boolean @JvmName("loggedIn") get() = isLoggedIn()

    @JvmStatic
    fun logout2()
    {
        // Signs out of Firebase and then Lorredex, then resets PointRepository's point info and
        // premium statuses.
        FirebaseAuth.getInstance().signOut()
        Lorredex.login().logout()
        PointRepository.pointInfo = null
        PointRepository.premiumStatuses.clear()
    }


    @JvmStatic
    fun setLoginInfo2(key: String, value: String)
    {
        Lorredex.login().setLoginInfo(value, key)
    }

    @JvmStatic
    fun updateUserInfo(l: ((UserInfo?) -> Unit)?) {
        // l is called with the user info once the asynchronous update has delivered it.
        Lorredex.login().updateUserInfoAsync { l?.invoke(Lorredex.login().getUserInfo()) }
    }


}
