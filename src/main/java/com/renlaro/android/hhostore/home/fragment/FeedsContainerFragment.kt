/*
 * Hosts one embedded page fragment, created from a routed URI, as the home feed, and passes
 * visibility, key and back-press events on to it. onCreate inflates the binding, wires the header
 * views and the visitor preference panel, and registers a local broadcast receiver; onCreateView
 * then builds the inner page and attaches it with a fragment transaction. onPageShown and
 * onPageHidden post and cancel delayed startup tasks on the main handler and open or close a
 * subscription to the point service. onDestroy releases the receiver, the app-status listener and
 * that subscription.
 */
package com.renlaro.android.hhostore.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.TagBean
import com.renlaro.android.hhostore.home.widget.ActivityView
import ui.fragment.BaseFragment
import ui.fragment.PageHost as ISinglePageFragment
import app.home.binding.HomeFeedsContainerBinding as FragmentFeedsContainerBinding
import app.callback.FeedsResultHandler
import app.deeplink.DeepLinkManager
import app.deeplink2.DeepLinkRouter
import app.feeds2.HighlightText
import app.handler.ActionHandler
import app.pageview.ClickTabStore
import fenvato.ActivityLifecycleAdapter
import fenvato.FeedsHeaderClickListener
import fenvato.HomeBroadcastReceiver
import fenvato.HomeStartupTask
import image.ImageLoader
import bridge.EventBridge
import navigation.ActivityNavigator
import service.locator.ServiceLocator
import api.PointApi
import session.AuthSession
import com.google.gson.annotations.SerializedName

/**
 * 首页 Feeds 容器，内嵌单页 Fragment
 */
class FeedsContainerFragment : BaseFragment {
    companion object {
        const val ZERO = 0
    }

    /**
     * Assigned in onCreate, which must run before onCreateView returns binding.root; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFeedsContainerBinding
    /**
     * Null means not registered: onCreate registers only when null and onDestroy unregisters and
     * clears it, so each instance holds at most one registration.
     */
    var homeReceiver: BroadcastReceiver? = null
    /**
     * Created in onCreateView; until then every forwarding call below is a safe call and does
     * nothing.
     */
    var pageFragment: ISinglePageFragment? = null
    var badgeListener: Utils.OnAppStatusChangedListener? = null
    var activityView: ActivityView? = null
    /**
     * Opened in onPageShown, disposed and cleared in onPageHidden and onDestroy.
     */
    private var pointDisposable: io.reactivex.disposables.Disposable? = null

    var prefVisible: Boolean = false
    var prefContainer: View? = null
    var prefAvatar: ImageView? = null
    var prefAvatarName: TextView? = null
    var prefTip: TextView? = null
    /**
     * Holds the HomeStartupTask posted with argument 0, so a later show or hide can remove it;
     * typed Any and checked as Runnable before removal.
     */
    var delayedTask: Any? = null
    val viewCache = mutableMapOf<Int, View>()

    val logTag = "FeedsContainerFragment"

    @JvmField val itemCount = MutableLiveData(ZERO)

    constructor() : super()
    constructor(activity: Activity, uri: Uri) : super(activity, uri, 0)

    /**
     * Gson maps the JSON keys through SerializedName, and Keep stops code shrinking from removing
     * or renaming the class.
     */
    @Keep
    data class QuestionnaireConfigBean(
        @SerializedName("is_open_switch")
        val switch: Boolean,
        @SerializedName("iconUrl")
        val imageUrl: String?,
        @SerializedName("jumpUrl")
        val linkUrl: String?
    ) {
        /**
         * 问卷配置是否有效
         */
        fun isValid(): Boolean {
            // Example: switch true with jumpUrl null gives false, because TextUtils.isEmpty treats
            // null as empty.
            return switch && !TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(linkUrl)
        }
    }

    override fun onPageHidden() {
        // Copied to a local val so the smart cast to Runnable holds on this mutable property.
        val task = delayedTask
        if (task is Runnable) {
            ThreadUtils.getMainHandler().removeCallbacks(task)
        }
        pageFragment?.pause()
        // Cleared after disposing so the next onPageShown starts from no subscription.
        pointDisposable?.dispose()
        pointDisposable = null
    }

    override fun onPageShown() {
        // Re-run on every show because login state can change while the page is hidden.
        bindPrefTag()
        val launchTask = HomeStartupTask(this, 1)
        ThreadUtils.getMainHandler().postDelayed(launchTask, 1000L)
        pageFragment?.show()

        // Removing the previous task before posting means repeated shows leave only one pending
        // argument-0 task, replaced here in delayedTask.
        val task = delayedTask
        val homeStartupTask = HomeStartupTask(this, 0)
        if (task is Runnable) {
            ThreadUtils.getMainHandler().removeCallbacks(task)
        }
        ThreadUtils.getMainHandler().postDelayed(homeStartupTask, 1000L)
        delayedTask = homeStartupTask

        // Disposing first keeps repeated shows from stacking subscriptions.
        pointDisposable?.dispose()
        // subscribe takes onNext, onError and onComplete: ActionHandler gets items,
        // FeedsResultHandler.TASK_5 gets errors, and completion does nothing; delivery is on the
        // Android main thread.
        pointDisposable = ServiceLocator.current().getService(PointApi::class.java).observe()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ActionHandler(this), FeedsResultHandler.TASK_5, io.reactivex.internal.functions.Functions.EMPTY_ACTION
            )
    }

    fun bindPrefTag() {
        // Logged-in users never see the panel, so it is hidden and nothing is parsed.
        if (AuthSession.isLoggedIn()) {
            prefContainer?.setVisibility(View.GONE)
            return
        }

        val tagStr = ClickTabStore.getPref("visitor_favorite_tag_select_pref_info")
        // Both a parse exception (logged) and a null result fall back to the built-in default tag,
        // so tag is never null below.
        val tag = try {
            GsonUtils.fromJson(tagStr, TagBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: TagBean(
            "", "大学生", avatar = "https://static.example/system_avatar/female_college_students.jpg"
        )

        prefContainer?.setVisibility(View.VISIBLE)
        prefAvatar?.let {
            it.setTag(null)
            // Avatar is loaded at 52dp by 52dp, with icon_default_hoho as the placeholder
            // drawable.
            ImageLoader.load(it, tag.avatar, SizeUtils.dp2px(52f), SizeUtils.dp2px(52f), requireContext().getDrawable(R.drawable.icon_default_hoho),)
        }
        prefAvatarName?.text = tag.name

        // The tag name goes into the tip text, which HighlightText builds with a 12dp size and the
        // colour #FF9B25.
        prefTip?.text = HighlightText.buildSpannable("現在${tag.name}属性に基づいて、面白い動画をオススメしています。", SizeUtils.dp2px(12f), Color.parseColor("#FF9B25"))
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; the root is returned later from onCreateView.
        binding = DataBindingUtil.inflate(hostActivity.getLayoutInflater(), R.layout.fragment_feeds_container, null, false)
        binding.lifecycleOwner = this
        binding.fragment = this

        if (hostActivity != null) {
            binding.root.findViewById<View>(R.id.debugTool).visibility = View.GONE
            binding.root.findViewById<View>(R.id.home_message_layout).setOnClickListener(
                FeedsHeaderClickListener(
                    this,
                    0
                )
            )

            activityView = binding.root.findViewById(R.id.activityView)

            prefContainer = binding.root.findViewById(R.id.pref_container)
            prefAvatar = binding.root.findViewById(R.id.pref_avatar)
            prefAvatarName = binding.root.findViewById(R.id.pref_avatar_name)
            prefTip = binding.root.findViewById(R.id.pref_tip)

            // The panel starts GONE; the click listener and bindPrefTag, which makes the panel
            // VISIBLE, apply only to a user who is logged out at creation.
            prefContainer?.apply {
                visibility = View.GONE
                if (!AuthSession.isLoggedIn()) {
                    setOnClickListener(FeedsHeaderClickListener(this@FeedsContainerFragment, 1))
                    bindPrefTag()
                }
            }
        }

        if (homeReceiver == null) {
            homeReceiver = HomeBroadcastReceiver(this)
            val intentFilter = IntentFilter().apply {
                addAction("first_video_start")
                addAction("home_update_badge")
                addAction("login_success")
                addAction("pay_success")
                addAction("login_out")
                addAction("home_logout")
                addAction("today_point_activity_success")
                addAction("js_on_page_finish_event")
            }
            // LocalBroadcastManager on the application context only delivers broadcasts sent
            // inside this app process.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(Utils.getApp()).registerReceiver(homeReceiver!!, intentFilter)
        }

        DeepLinkManager.openShareUrl(hostActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 产生一个链接
        val url = DeepLinkRouter.buildUri("/page/indexBuy", null).toString()
        val bundle = Bundle().apply { putString("url", url) }
        // The cast throws ClassCastException if the navigator returns a fragment that is not a
        // PageHost.
        pageFragment = ActivityNavigator.getInstance().createFragment(hostActivity, Uri.parse(url), bundle) as ISinglePageFragment
        // An earlier setUserVisible found pageFragment null and could not reach it, so visibility
        // is applied here once the page exists.
        if (this@FeedsContainerFragment.userVisible) {
            pageFragment!!.show()
            pageFragment?.setUserVisible(true)
        }
        // commit is asynchronous; the inner page is placed into fragment_container of this
        // binding's root.
        fragmentManager!!.beginTransaction().apply {
            replace(R.id.fragment_container, pageFragment!!.getFragment())
            commit()
        }

        // If onCreateView runs again, the old listener is removed first so only one stays
        // registered.
        badgeListener?.let {
            AppUtils.unregisterAppStatusChangedListener(it)
        }
        badgeListener = ActivityLifecycleAdapter()
        AppUtils.registerAppStatusChangedListener(badgeListener!!)

        return binding.root
    }

    override fun onDestroy() {
        homeReceiver?.let {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(Utils.getApp()).unregisterReceiver(it)
            homeReceiver = null
        }
        badgeListener?.let {
            AppUtils.unregisterAppStatusChangedListener(it)
        }
        pointDisposable?.dispose()
        pointDisposable = null
        // Resources are released before calling super.
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed view hierarchy.
        viewCache.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent) {
        // Every key goes to the inner page first; volume keys are also sent as a click event, and
        // any exception is printed and not rethrown.
        pageFragment?.onKeyDown(keyCode, event)
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            try {
                EventBridge.getInstance().sendEvent("/pages/index_home#systemVolumeButton", "clk", "{}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setUserVisible(visible: Boolean) {
        super.setUserVisible(visible)
        // The host's state is set first, then the same value is passed down to the inner page.
        pageFragment?.setUserVisible(visible)
    }

    override fun handleBackPress(isBackPressed: Boolean): Boolean {
        // Returns false when no inner page exists, leaving back handling to the caller.
        return pageFragment?.handleBackPress(isBackPressed) ?: false
    }
}
