/*
 * Runs a full-screen vertical feed page. onCreate builds the layout and wires a ViewPager2 of feed
 * items, mute controls, a category bar and the points widgets, then starts the first load through
 * lifecycle-bound RxJava subscriptions. loadFeedList serves the main, SNS and per-category feeds,
 * and loadCategoryFeeds serves the fixed item-key list given to the constructor (focused mode).
 * Both loaders write into the shared feedItems list and then notify feedPagerAdapter. feedItemIds
 * must stay in step with that list, so dispatchFeedActions and appendUniqueItems both maintain it.
 * onPageShown and onPageHidden pause and resume playback, deferred tasks and exposure tracking,
 * and consume the needsRefresh and needRefreshCurrentFeeds flags.
 */
package fenvato

import session.AuthSession
import app.home.feed.CategoryAdapter
import app.home.feed.FeedPagerAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.TintTypedArray
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import api.FeedsApi
import api.PointApi
import callback.ValueCallback
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renlaro.android.commonbase.util.EmptyObserver
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList
import com.renlaro.android.hhostore.home.dto.CommonResponseBean
import com.renlaro.android.hhostore.home.dto.FeedsDetailReqBean
import com.renlaro.android.hhostore.home.dto.PointCheckInResultBean
import com.renlaro.android.hhostore.home.dto.PointInfoBean
import com.renlaro.android.hhostore.home.dto.PointPremiumBean
import com.renlaro.android.hhostore.home.service.IHomeHttpService
import com.renlaro.android.hhostore.home.vo.PointVO
import com.renlaro.android.hhostore.home.widget.GoldCoinProcess
import com.renlaro.android.hhostore.home.widget.InterceptTouchFrameLayout
import com.renlaro.android.hhostore.home.widget.PointActivityTopView
import com.renlaro.android.hhostore.home.widget.PointProcessTipView
import com.renlaro.android.hhostore.home.widget.PointView
import com.renlaro.android.hhostore.remoteconfig.CommonListConfig
import remoteconfig.RemoteConfigManager
import app.home.binding.GuideBindingBase as FragmentBuyBuyBinding
import env.DeviceInfo
import env.EnvConfig
import exposure.ExposureTracker
import app.feeds2.FeedActions
import feedfunctions.CategoryFeedsFunction
import feedfunctions.CheckInErrorConsumer
import feedfunctions.FeedsFunctions
import feedfunctions.MergeFeedsMapper
import feedfunctions.MergeFeedsTerminateAction
import feedfunctions.SnsFeedsMapper
import app.feeds.FeedsRepository
import feeds.FeedsStore
import app.tallara.SlsLogger
import service.locator.ServiceLocator
import pointfunctions.PointInfoConverter
import pointfunctions.PointInfoMapper
import app.points.PointActivityManage
import app.points.SaleModeJumpHandler
import app.points.TieredPointManager
import app.deeplink2.DeepLinkRouter as RouteUris
import navigation.ActivityNavigator as Router
import sound.SoundPlayer
import app.feedback.SoundSettings
import app.player.PlayerView as FeedUiState
import app.pageview.ClickTabStore as FastStorage
import tipview.GainAnimatorListener
import ui.fragment.BaseFragment
import web.WebPreloader
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Has two constructors. The no-argument one leaves every mode field unset, which gives the main
 * feed. The eight-argument one sets focused or SNS mode before onCreate runs, and onCreate reads
 * isFocusedMode and isSnsPage to decide what to build and load.
 */
class FenvaToFragment : BaseFragment {

    init {
        SizeUtils.dp2px(72.0f)
    }

    @JvmField var muteGuideView: View? = null
    @JvmField var muteFirstGuideView: View? = null
    @JvmField var guideCategoryContainer: View? = null
    @JvmField var muteStatusIcon: ImageView? = null
    @JvmField var muteTipAnimator: ObjectAnimator? = null
    @JvmField var fadeAnimator: Animator? = null
    @JvmField var secondaryAnimator: Animator? = null
    @JvmField var feedsRefreshReceiver: BroadcastReceiver? = null
    @JvmField var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    @JvmField var categoryRecyclerView: RecyclerView? = null
    @JvmField var categoryAdapter: CategoryAdapter? = null
    /**
     * When empty, loadFeedList uses the merged main feed. Otherwise it names a category whose
     * cursor, cache and saved page index are looked up in FeedsRepository, and the value
     * "mainFeeds" routes back to the merged request.
     */
    @JvmField var categoryCode: String? = null
    /**
     * Set once in onCreate. It is true only when the remote switch "android_feeds_category_switch"
     * is on and the user is logged in.
     */
    @JvmField var categorySwitchEnabled = false
    /**
     * Inflated in onCreate and simply returned by onCreateView, so every findViewById in this
     * class runs before the framework asks for the fragment's view.
     */
    @JvmField var rootView: View? = null
    @JvmField var loadingAnimation: LottieAnimationView? = null
    @JvmField var viewPager: ViewPager2? = null
    @JvmField var feedPagerAdapter: FeedPagerAdapter? = null
    /**
     * Focused-mode item keys that have not been requested yet. loadCategoryFeeds takes up to 15
     * from the front and keeps the rest here for later pages.
     */
    @JvmField var remainingItemKeys: List<String>? = null
    /**
     * Focused-mode keys that precede the focused item. A load-more request prepends up to 15 taken
     * from the end of this list, then truncates it by that many.
     */
    @JvmField var loadedItemKeys: List<String>? = null
    /**
     * True from the start of loadFeedList or loadCategoryFeeds until the subscription completes or
     * fails.
     */
    @JvmField var isLoading = false
    @JvmField var goldCoinProcess: GoldCoinProcess? = null
    @JvmField var pointView: PointView? = null
    @JvmField var pointActivityTopView: PointActivityTopView? = null
    @JvmField var pointProcessTipView: PointProcessTipView? = null
    @JvmField var disLikeAnimation: LottieAnimationView? = null
    @JvmField var muteContainer: View? = null
    @JvmField var muteTipView: View? = null
    /**
     * Feed ids that have already triggered reloadAfterDetail, so each id can trigger a trailing
     * reload at most once per fragment instance.
     */
    @JvmField val reloadedItemIds = ArrayList<String>()
    /**
     * Read by reloadAfterDetail, which reloads the tail of the feed only while this is true.
     */
    @JvmField var isDetailEntered = false
    @JvmField var pageIndex = DEFAULT_FLAG
    /**
     * Replaced on every onResume from the remote list "android_visitor_feeds_array". When that
     * config or its array is absent, it falls back to 3, 9 and 19.
     */
    @JvmField var visitorLoginThresholds: MutableList<Int> = ArrayList()
    @JvmField var visitorViewedIds: MutableSet<String> = HashSet()
    /**
     * Passed to FeedPagerAdapter in onCreate. The loaders mutate this list in place and then send
     * the adapter either range notifications or notifyDataSetChanged.
     */
    @JvmField var feedItems: MutableList<FenvaToFeedItem>? = ArrayList()
    /**
     * Holds the itemIds present in feedItems and is used to drop duplicates. dispatchFeedActions
     * rebuilds it from scratch, while appendUniqueItems and the prepend path of loadCategoryFeeds
     * add to it.
     */
    @JvmField val feedItemIds: MutableSet<String> = HashSet()
    @JvmField var exposureTracker = ExposureTracker()
    /**
     * Set false whenever a load starts. It becomes true only after loadFeedList fails with an
     * empty list, or after loadCategoryFeeds fails on its initial load (position -1).
     */
    @JvmField val loadingLiveData = MutableLiveData<Boolean>(false)
    /**
     * Resumed in onPageShown and deferred in onPageHidden, so queued work only runs while the page
     * is visible.
     */
    @JvmField
    val taskQueue = tasks.DeferredTaskQueue()
    /**
     * Starts with an empty PointVO, so isPointValid never sees null unless something later posts
     * null.
     */
    @JvmField val pointInfoLiveData = MutableLiveData<PointVO>(PointVO())
    /**
     * Copied from canContinueGainPoints of every point info delivered to fetchPointInfo's
     * observer, including those handed to a caller's callback.
     */
    @JvmField var canGainPoints = true
    /**
     * Set when onPointClick opens the points page. From then on isPointValid returns true for a
     * logged-in user whose point info is non-null.
     */
    @JvmField var hadJumpPointDetail = false
    /**
     * Starts at -1, before any page is selected. currentItem returns null for -1 or for any index
     * outside feedItems, and loadFeedList resets it to -1 to force a fresh selection.
     */
    @JvmField val currentIndexLiveData = MutableLiveData<Int>(-1)
    @JvmField val uiStateLiveData = MutableLiveData<FeedUiState>()
    @JvmField var categoryPosition = 0
    /**
     * Checked by onPageShown. When this or FeedsRepository.preloadEnabled is set on a created
     * page, the main feed cache is cleared and reloaded, and both flags are cleared.
     */
    @JvmField var needsRefresh = false
    /**
     * Together with refreshPosition, makes onPageShown re-fetch the details of every loaded item
     * once. The flag is cleared after that single attempt even when the position is out of range.
     */
    @JvmField var needRefreshCurrentFeeds = false

    /**
     * Kotlin runs this block in declaration order, after the property initialisers above and
     * before those below. It resets the shared TieredPointManager state each time a fragment
     * object is constructed.
     */
    init {
        HashSet<String>()
        TieredPointManager.reset()
    }

    @JvmField var pendingFlag = false
    /**
     * Must index into feedItems for onPageShown's detail refresh to run, and it is handed to
     * FeedsCallback with the result.
     */
    @JvmField var refreshPosition = 0
    /**
     * Set at the start of onCreate and cleared in onPageHidden.
     */
    @JvmField var startTimestamp: Long? = null
    /**
     * True from the end of onCreate until onDestroy. onPageShown only re-fetches points and
     * performs a full refresh while this is set.
     */
    @JvmField var created: Boolean = false
    /**
     * Set by the constructor from the URI path. In SNS mode the points widgets are never looked
     * up, the toolbar is shown, the mute control sits higher and feeds come from the SNS endpoint.
     */
    @JvmField var isSnsPage = false
    /**
     * Time of the last unchecked premium result seen by fetchPointInfo, used to debounce the
     * automatic premium check-in.
     */
    @JvmField var lastCheckInTime = 0L
    @JvmField var sourceTag: String? = null
    @JvmField var entryCategory: String? = null
    /**
     * Holds the constructor's pageTitle argument. Any non-empty value puts the fragment in focused
     * mode, and a value without '_' also triggers a jump lookup.
     */
    @JvmField var focusItemId: String? = null
    @JvmField var focusTag: String? = null

    /**
     * Builds the whole view hierarchy during onCreate. The order matters: views are looked up
     * first, then the toolbar and points widgets are set up per mode, then the pager and its
     * adapter, then the mute UI, and only then the first load starts, because the loaders'
     * callbacks use viewPager and feedPagerAdapter.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreate(bundle: Bundle?) {
        startTimestamp = System.currentTimeMillis()
        super.onCreate(bundle)
        setLightStatusBar(false)

        // Inflated without a parent. The binding receives this fragment both as its lifecycle
        // owner and as its view model.
        val binding = DataBindingUtil.inflate<FragmentBuyBuyBinding>(activity.layoutInflater, R.layout.fragment_buy_buy, null, false)
        binding.setLifecycleOwner(this)
        binding.setViewModel(this)

        rootView = binding.getRoot()

        loadingAnimation = rootView!!.findViewById(R.id.content_loading_view)
        viewPager = rootView!!.findViewById(R.id.view_pager)
        categoryRecyclerView = rootView!!.findViewById(R.id.category)
        guideCategoryContainer = rootView!!.findViewById(R.id.container_guide_category)
        val categoryLottie = rootView!!.findViewById<LottieAnimationView>(R.id.categoryLottie)
        // The category guide is hidden once its animation stops
        val hideGuideListener = object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                guideCategoryContainer!!.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                guideCategoryContainer!!.visibility = View.GONE
            }
        }
        categoryLottie.addAnimatorListener(hideGuideListener)

        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                val changeY = e2.rawY - e1!!.rawY
                val changeX = e2.rawX - e1.rawX
                Log.d("FenvaToFragment", "onFling changeX=" + changeX + ", changeY=" + changeY)
                if (Math.abs(changeY) > Math.abs(changeX)) {
                    return false
                }
                // Horizontal flings switch to the neighbouring category
                if (changeX > 0.0f) {
                    val adapter = categoryAdapter
                    if (adapter != null) {
                        val target = adapter.selectedPosition - 1
                        if (target <= adapter.categories.size && target >= 0) {
                            adapter.selectCategory(target)
                        }
                    }
                    return true
                }
                if (changeX < 0.0f) {
                    val adapter = categoryAdapter
                    if (adapter != null) {
                        val target = adapter.selectedPosition + 1
                        if (target < adapter.categories.size && target >= 0) {
                            adapter.selectCategory(target)
                        }
                    }
                    return true
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })
        val interceptTouchFrameLayout = rootView!!.findViewById<InterceptTouchFrameLayout>(R.id.intercept_touch_layout)
        interceptTouchFrameLayout.setOnInterceptTouchListener(object : InterceptTouchFrameLayout.OnInterceptTouchListener {

            override fun onTouch(v: View, ev: MotionEvent): Boolean {
                return false
            }
        })

        var categoryEnabled = true
        // ViewPager2 keeps one page on each side of the current one bound, so the next and
        // previous feed items are ready before a swipe.
        viewPager!!.setOffscreenPageLimit(1)

        val root = rootView
        if (root != null) {
            // Focused and SNS pages show the toolbar with the action bar style's navigation icon
            // and a back action. The main feed hides the toolbar.
            if (isFocusedMode || isSnsPage) {
                root.findViewById<View>(R.id.toolbar).visibility = View.VISIBLE
                val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
                val wrapper = TintTypedArray.obtainStyledAttributes(
                    toolbar.context, null, androidx.appcompat.R.styleable.ActionBar,
                    R.attr.actionBarStyle, 0
                )
                toolbar.navigationIcon = wrapper.getDrawable(15)
                wrapper.recycle()
                toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))
            } else {
                root.findViewById<View>(R.id.toolbar).visibility = View.GONE
            }
        }

        // The points widgets exist only outside SNS mode. Later code such as updatePointViews and
        // onDestroy depends on pointView being non-null here.
        if (!isSnsPage) {
            val pointRoot = rootView
            if (pointRoot != null) {
                pointProcessTipView = pointRoot.findViewById(R.id.point_process_tip)
                pointView = rootView!!.findViewById(R.id.pointView)
                goldCoinProcess = pointView!!.goldCoinProcess

                if (isSnsPage) {
                    pointView!!.visibility = View.GONE
                } else {
                    if (isFocusedMode) {
                        // In focused mode the points widget is pinned to the parent's right edge.
                        val layoutParams = pointView!!.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        pointView!!.layoutParams = layoutParams
                    }
                    pointView!!.visibility = View.VISIBLE
                    // Requests the point balance straight away, without animation and not as a
                    // point-activity result.
                    fetchPointInfo(false, false, null)
                    pointView!!.setListener(PointViewCallbacks(this, 0))
                    TieredPointManager.callback = TieredPointCallback(this)
                }
            }

            pointActivityTopView = rootView!!.findViewById(R.id.pointActivityTopView)
            pointActivityTopView!!.setOnClickListener(ActionClickListener(this, 4))
            pointActivityTopView!!.setListener(PointViewCallbacks(this, 1))

            updatePointViews()

            disLikeAnimation = rootView!!.findViewById(R.id.disLikeLottie)
            disLikeAnimation!!.addAnimatorListener(
                DisLikeAnimatorListener(this)
            )
        }

        viewPager!!.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        // The callback is kept in pageChangeCallback so that loadFeedList can call its
        // onPageSelected directly when it restores a saved page.
        val callback = PageChangeListener(this)
        pageChangeCallback = callback
        viewPager!!.registerOnPageChangeCallback(callback)

        val adapter = FeedPagerAdapter(viewPager!!, feedItems, this)
        feedPagerAdapter = adapter
        viewPager!!.setAdapter(adapter)
        // Uses the base class's paused state, so a page created while hidden starts with all
        // players paused instead of playing the current item.
        if (paused) {
            feedPagerAdapter!!.pauseAll()
        } else feedPagerAdapter!!.resumeCurrent()

        muteContainer = rootView!!.findViewById(R.id.mute_container)
        muteStatusIcon = rootView!!.findViewById(R.id.iv_mute_status)
        muteTipView = rootView!!.findViewById(R.id.iv_mute_tip)
        muteGuideView = rootView!!.findViewById(R.id.mute_guide)
        muteFirstGuideView = rootView!!.findViewById(R.id.mute_first_guide)
        // On SNS pages the mute control is lifted 210 dp from the bottom.
        if (isSnsPage) {
            val layoutParams = muteContainer!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = SizeUtils.dp2px(210f)
            muteContainer!!.layoutParams = layoutParams
        }

        rootView!!.findViewById<View>(R.id.tv_start_mute_open).setOnClickListener(ActionClickListener(this, 1))
        rootView!!.findViewById<View>(R.id.tv_start_mute_close).setOnClickListener(ActionClickListener(this, 2))
        muteContainer!!.setOnClickListener(ActionClickListener(this, 3))

        val muteLive: LiveData<Boolean> = SoundSettings.muteState
        muteLive.observe(this, MuteObserver(this, 1))

        // The mute tip is shown once, shrinking after a delay
        if (!SoundSettings.muteTipShown && muteLive.value == true) {
            muteStatusIcon!!.visibility = View.GONE
            muteStatusIcon!!.setImageResource(R.drawable.icon_mute_open)
            muteTipView!!.visibility = View.VISIBLE
            if (muteTipAnimator != null) {
                muteTipAnimator!!.cancel()
            } else {
                // Shrinks the tip horizontally from full width to 39 percent around a pivot 102 dp
                // from its left edge. The animation starts 5 s after start() and runs 300 ms. An
                // existing animator is cancelled and restarted rather than rebuilt.
                muteTipAnimator = ObjectAnimator.ofFloat(muteTipView, "scaleX", 1.0f, 0.39f)
                muteTipView!!.pivotX = SizeUtils.dp2px(102.0f).toFloat()
                muteTipAnimator!!.setDuration(300L)
                muteTipAnimator!!.startDelay = 5000L
                muteTipAnimator!!.addListener(ScaleOutAnimatorListener(this))
            }
            muteTipAnimator!!.start()
            SoundSettings.muteTipShown = true
        }

        updateMuteIcon()

        // Category switching needs both the remote switch and a logged-in user; either one missing
        // disables it.
        if (RemoteConfigManager.getBoolean("android_feeds_category_switch", false)) {
            if (!AuthSession.isLoggedIn()) {
                categoryEnabled = false
            }
        } else {
            categoryEnabled = false
        }
        categorySwitchEnabled = categoryEnabled
        // Exactly one first load starts here. SNS pages load the SNS feed, focused pages load
        // their key list, the category branch only requests the feeds config and hands the result
        // to FeedsConfigCallback, and every other case hides the category bar and loads the main
        // feed.
        if (isSnsPage) {
            loadFeedList(false, null)
        } else if (isFocusedMode) {
            loadCategoryFeeds(false, -1)
        } else if (categorySwitchEnabled) {
            if (!AuthSession.isLoggedIn()) {
                categoryRecyclerView!!.visibility = View.GONE
            } else {
                ServiceLocator.current().getService(FeedsApi::class.java)
                    .getFeedsConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(FeedsConfigCallback(this))
            }
            Log.e("FenvaToFragment", "onCreate---load feedsConfig")
        } else {
            categoryRecyclerView!!.visibility = View.GONE
            Log.e("FenvaToFragment", "onCreate---load feeds")
            loadFeedList(false, null)
        }

        created = true

        // Cleared after the first load is set up, so the first onPageShown does not immediately
        // clear and reload the feed that is already loading.
        FeedsRepository.preloadEnabled = false

        muteLive.observe(this, MuteObserver(this, 0))

        // The receiver is registered at most once, on the app-wide LocalBroadcastManager, for five
        // actions. onDestroy unregisters it and clears the field.
        if (feedsRefreshReceiver == null) {
            feedsRefreshReceiver = FenvaToReceiver(this)
            val filter = IntentFilter()
            filter.addAction("refresh_feeds")
            filter.addAction("refresh_feeds_by_jsapi")
            filter.addAction("login_success")
            filter.addAction("today_point_activity_success")
            filter.addAction("js_on_page_finish_event")
            LocalBroadcastManager.getInstance(Utils.getApp()).registerReceiver(feedsRefreshReceiver!!, filter)
        }
    }

    /**
     * Returns the view already inflated in onCreate instead of inflating a new one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return rootView
    }

    /**
     * Called when the page becomes visible. It re-fetches points, refreshes the mute icon, resumes
     * deferred tasks and updates exposure tracking. It then does one of three things: a full
     * reload, a detail refresh of the loaded items, or resuming the current player.
     */
    override fun onPageShown() {
        Log.d("FenvaToFragment", "onCustomResume")

        if (created) {
            fetchPointInfo(false, false, null)
        }
        updateMuteIcon()
        taskQueue.resume()
        val manage = PointActivityManage
        val d_ = DeferredAction(this)
        if (PointActivityManage.isNeedReConfig) {
            manage.fetchConfig { d_.invoke() }
        }
        manage.fetchConfig { d_.invoke() }

        // The tracker receives the base class's current paused flag on both show and hide.
        exposureTracker.update(paused)

        // A full reload returns early. Neither the detail refresh nor resumeCurrent runs on this
        // show; playback state is then set by the load itself.
        if (created && (needsRefresh || FeedsRepository.preloadEnabled)) {
            Log.i("FenvaToFragment", "refresh")
            FeedsRepository.clearMainFeeds()
            retryLoad()
            needsRefresh = false
            FeedsRepository.preloadEnabled = false
            return
        }
        if (needRefreshCurrentFeeds) {
            Log.i("FenvaToFragment", "onCustomResume,refreshCurrentFeeds")
            val position = refreshPosition
            val items = feedItems
            if (items != null && position >= 0 && position < items.size) {
                val reqBeans: MutableList<FeedsDetailReqBean> = ArrayList()
                // Details are requested for every loaded item, not only the one at
                // refreshPosition. The position is passed to FeedsCallback along with the result.
                for (item in feedItems!!) {
                    reqBeans.add(FeedsDetailReqBean(item.bizType, item.feedId))
                }
                showLoadingAnimation()
                FeedsRepository.fetchFeedsDetail(reqBeans)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(FeedsCallback(this, position))
            }
            needRefreshCurrentFeeds = false
        } else {
            Log.i("FenvaToFragment", "onCustomResume,start")
            feedPagerAdapter?.resumeCurrent()
        }
    }

    /**
     * Evaluated in order. It is false when logged out or when the point info is null, and true
     * once hadJumpPointDetail is set. Otherwise it is true when totalNum or totalPendingNum is
     * positive. For example, totalNum 0 with totalPendingNum 3 gives true, and 0 with 0 gives
     * false.
     */
    val isPointValid: Boolean
        get() {
            Log.i("FenvaToFragment", "checkPointValid start")
            if (!AuthSession.isLoggedIn()) {
                Log.i("FenvaToFragment", "checkPointValid:isNotLogin")
                return false
            }
            if (pointInfoLiveData.value == null) {
                Log.i("FenvaToFragment", "checkPointValid:getValue= null")
                return false
            }
            if (hadJumpPointDetail) {
                Log.i("FenvaToFragment", "checkPointValid:hadJumpPointDetail")
                return true
            } else {
                Log.i("FenvaToFragment", "pointInfo.getValue().getTotalNum()" + pointInfoLiveData.value!!.totalNum)
                return if (pointInfoLiveData.value!!.totalNum > 0) {
                    true
                } else {
                    Log.i("FenvaToFragment", "pointInfo.getValue().getTotalPendingNum()" + pointInfoLiveData.value!!.totalPendingNum)
                    if (pointInfoLiveData.value!!.totalPendingNum > 0) {
                        true
                    } else {
                        Log.i("FenvaToFragment", "checkPointValid:getValue= 0")
                        false
                    }
                }
            }
        }

    /**
     * Pauses every player, defers queued tasks and cancels the mute tip and fade animators, so
     * nothing animates or plays while the page is hidden.
     */
    override fun onPageHidden() {
        Log.d("FenvaToFragment", "onCustomPause")
        if (startTimestamp != null) {
            startTimestamp = null
        }
        exposureTracker.update(paused)

        feedPagerAdapter?.pauseAll()
        taskQueue.defer()

        if (muteTipAnimator != null) {
            muteTipAnimator!!.cancel()
        }
        if (fadeAnimator != null) {
            fadeAnimator!!.cancel()
        }
    }

    /**
     * An explicit entry category from the constructor wins. Otherwise focused pages report
     * "detail" and all other pages report "feed3".
     */
    fun resolveCategory(): String? {
        if (!TextUtils.isEmpty(entryCategory)) return entryCategory
        return if (isFocusedMode) "detail" else "feed3"
    }

    /**
     * Reads currentIndexLiveData, which is -1 before any selection, and returns null for that
     * value or for any index past the end of feedItems.
     */
    val currentItem: FenvaToFeedItem?
        get() {
            if (feedItems != null && currentIndexLiveData.value!! >= 0 && currentIndexLiveData.value!! < feedItems!!.size) {
                return feedItems!![currentIndexLiveData.value!!]
            }
            return null
        }

    /**
     * Clears created first, so a late onPageShown skips its fetches. It then releases every player
     * holder, drops the pointView's pending main-thread runnable and progress callback, and
     * cancels all three animators before calling super.
     */
    override fun onDestroy() {
        created = false
        if (feedsRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(Utils.getApp()).unregisterReceiver(feedsRefreshReceiver!!)
            feedsRefreshReceiver = null
        }
        val adapter = feedPagerAdapter
        if (adapter != null) {
            for (holder in adapter.holders) {
                holder.release()
            }
        }
        // Removes the runnable pointView posted to the main handler, cancels its progress
        // callback, stops the coin animator and empties its pending to-do state, so none of it
        // fires after the fragment is gone.
        if (pointView != null) {
            val view = pointView
            val handler: Handler = ThreadUtils.getMainHandler()
            val runnable = view!!.postedRunnable
            handler.removeCallbacks(runnable!!)

            val token = view.progressCallback
            if (token != null) {
                token.cancel()
                view.progressCallback = null
            }
            view.goldCoinProcess?.stopAnimator()
            view.todoList.clear()
            view.pendingTodoText = ""
            Log.i(view.TAG, "clearAll")
        }
        if (muteTipAnimator != null) {
            muteTipAnimator!!.cancel()
        }
        if (fadeAnimator != null) {
            fadeAnimator!!.cancel()
        }
        if (secondaryAnimator != null) {
            secondaryAnimator!!.cancel()
        }
        super.onDestroy()
    }

    /**
     * Stops the Lottie animation before hiding it, so a hidden loader does not keep rendering
     * frames.
     */
    fun hideLoadingAnimation() {
        loadingAnimation?.let {
            it.cancelAnimation()
            it.visibility = View.GONE
        }
    }

    fun showLoadingAnimation() {
        loadingAnimation?.let {
            it.visibility = View.VISIBLE
            it.playAnimation()
        }
    }

    @JvmField
    var attitudeListEnabled = false
    @JvmField
    var dislikeGuideLayer: View? = null
    @JvmField
    var dislikeGuideView: LottieAnimationView? = null
    /** Consecutive pages left within 6 s; enough of them show the long-press dislike guide. */
    @JvmField
    var shortViewCount = 0
    @JvmField
    val playConfig = PlayConfig()

    /** Hands fetched point info to pointView; delayMillis is passed on as its showAnimation flag. */
    class PointInfoObserver(@JvmField val fragment: FenvaToFragment, @JvmField val delayMillis: Boolean)

    class PlayConfig {
        @JvmField
        var autoPlay = true
    }

    /**
     * Hides both the guide layer and its Lottie view and stops the animation. Either one may still
     * be null.
     */
    fun dismissDislikeGuide() {
        dislikeGuideLayer?.visibility = View.GONE
        dislikeGuideView?.let {
            it.cancelAnimation()
            it.visibility = View.GONE
        }
    }

    /** Pauses the current page's video while it plays (state 4), otherwise starts it. */
    fun togglePlayback() {
        val player = uiStateLiveData.value ?: return
        if (player.state.value == 4) player.pause() else player.start2()
    }

    fun hideDisLikeAnimation() {
        if (disLikeAnimation != null) {
            disLikeAnimation!!.visibility = View.GONE
        }
    }

    /**
     * Used when the framework recreates the fragment. All mode fields keep their defaults, so the
     * page behaves as the main feed.
     */
    constructor() : super()

    /**
     * Records where the page was opened from and which item, tag or key list it focuses on. It
     * also decides SNS mode from the URI path. All of this runs before onCreate, which depends on
     * it.
     */
    constructor(
        activity: Activity,
        uri: Uri,
        pageTitle: String?,
        focus: String?,
        itemKeys: List<String>?,
        tags: List<String>?,
        sourceTag: String?,
        category: String?
    ) : super(activity, uri, 0) {
        this.sourceTag = sourceTag
        this.entryCategory = category
        focusItemId = pageTitle
        focusTag = focus

        // An explicit item key list takes precedence over tags. Either list goes through
        // loadItemKeys, which trims it around the focused item.
        if (itemKeys != null && itemKeys.size > 0) {
            loadItemKeys(itemKeys)
        } else if (tags != null && tags.size > 0) {
            loadItemKeys(tags)
        }

        // A focus id without '_' is looked up with getItemByJumpId. The response is handled by
        // SaleModeJumpHandler in "NORMAL_SALE" mode on the main thread, bound to this fragment's
        // lifecycle.
        if (!TextUtils.isEmpty(focusItemId) && isSimpleItemKey(focusItemId!!)) {
            val hostActivity = this.activity
            val itemId = focusItemId!!
            ServiceLocator.current().getService(IHomeHttpService::class.java)
                .getItemByJumpId(itemId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(SaleModeJumpHandler("NORMAL_SALE", hostActivity, this))
        }
        isSnsPage = "/page/indexBuy_SNS" == uri.path
    }

    /**
     * Splits the keys into loadedItemKeys (before the window) and remainingItemKeys (from the
     * window on). The window starts 7 keys before the focused item. For example, with 20 keys and
     * the focus at index 10, start is 3: loadedItemKeys holds keys 0 to 2 and remainingItemKeys
     * holds keys 3 to 19. With the focus at index 5, start clamps to 0 and every key stays in
     * remainingItemKeys.
     */
    fun loadItemKeys(itemKeys: List<String>?) {
        var keys = itemKeys
        if (keys!!.isNotEmpty()) {
            val count = 7
            var index = -1
            // If a focus id is given but is not among the keys, the list is dropped, so
            // remainingItemKeys becomes null.
            if (!TextUtils.isEmpty(focusItemId)) {
                if (keys.contains(focusItemId)) {
                    index = keys.indexOf(focusItemId)
                } else {
                    keys = null
                }
            }
            // Keep a few keys before the focused item loadable as earlier pages
            if (index >= 0) {
                var start = index - count
                if (start < 0) start = 0
                if (start > 0) {
                    remainingItemKeys =
                        keys!!.subList(start, keys.size)
                    loadedItemKeys = keys.subList(0, start)
                    return
                }
            }
            remainingItemKeys = keys
        }
    }

    /**
     * True when any focus field or either key list is set. This switches loading to
     * loadCategoryFeeds and the toolbar to visible.
     */
    val isFocusedMode: Boolean
        get() {
            return !TextUtils.isEmpty(focusItemId) || !TextUtils.isEmpty(focusTag) || remainingItemKeys != null || loadedItemKeys != null
        }

    /**
     * For example, "abc" is simple, while "abc_H5" and the empty string are not. Non-simple keys
     * are parsed as "feedId_bizType" by loadCategoryFeeds.
     */
    fun isSimpleItemKey(itemId: String): Boolean {
        return !TextUtils.isEmpty(itemId) && !itemId.contains("_")
    }

    fun loadFeeds(isLoadMore: Boolean) {
        loadFeedList(isLoadMore, null)
    }

    /**
     * Loads the main, SNS or category feed. A first load (isLoadMore false) empties the list and
     * shows the spinner before requesting, and on success replaces the list and restores the page.
     * A load more appends only unseen items. feedId is only forwarded to the merged-feed request.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadFeedList(isLoadMore: Boolean, feedId: String?) {
        isLoading = true
        loadingLiveData.value = false
        Log.e("FenvaToFragment", "loadData:" + isLoadMore)
        // On a first load the pager is emptied right away, so the old items disappear while the
        // request is in flight.
        if (!isLoadMore) {
            showLoadingAnimation()
            Log.e(
                "FenvaToFragment",
                "loadData:mDataList not empty\uff1a" + (feedItems != null && feedItems!!.size > 0)
            )
            if (feedItems != null && feedItems!!.size > 0) {
                val oldSize = feedItems!!.size
                feedItems!!.clear()
                dispatchFeedActions()
                val adapter = feedPagerAdapter
                if (adapter != null) {
                    adapter.notifyItemRangeRemoved(0, oldSize)
                }
                Log.e("FenvaToFragment", "loadData,mDataList.clear()")
            }
        }
        val start = System.currentTimeMillis()
        val category = categoryCode
        val isFeed = isSnsPage
        System.currentTimeMillis()
        var d_: Observable<*>? = null
        // The SNS feed is paged by FeedsRepository.cursor, 15 items per request.
        if (isFeed) {
            val cursor = FeedsRepository.cursor
            d_ = ServiceLocator.current().getService(FeedsApi::class.java)
                .getSnsFeeds(15, cursor)
                .map(SnsFeedsMapper.INSTANCE)
        } else if (TextUtils.isEmpty(category)) {
            // A logged-out user with no repository cursor falls back to the cursor saved under
            // "visitor_cursor".
            val visitorCursor: String? =
                if (!AuthSession.isLoggedIn()) {
                    val cursor = FeedsRepository.cursor
                    if (cursor == null || cursor.length == 0) {
                        FastStorage.getString("visitor_cursor")
                    } else FeedsRepository.cursor
                } else FeedsRepository.cursor
            // Only one merged request may run at a time
            val tag: AtomicBoolean = FeedsRepository.loadingFlag
            // While FeedsRepository.loadingFlag is set, an empty source is used, which completes
            // at once. A second merged request therefore only resets isLoading.
            if (tag.get()) {
                d_ = Observable.empty<Any>()
            } else {
                tag.set(true)
                val merge: Observable<FenvaToFeedsList> = FeedsRepository.getMergeFeeds(visitorCursor, feedId)
                val terminate = MergeFeedsTerminateAction.INSTANCE
                // doOnTerminate attaches MergeFeedsTerminateAction, which runs on completion or
                // error of the merged request.
                d_ = merge.doOnTerminate(terminate)
                    .map(MergeFeedsMapper.INSTANCE)
            }
        } else {
            // A first load of a category is served from FeedsRepository.categoryFeeds when that
            // cache holds items. Otherwise the category's stored cursor is used for a network
            // request.
            val cursor = FeedsRepository.feedsCache[category!!]
            if (!isLoadMore) {
                val cache = FeedsRepository.categoryFeeds
                val cached: Collection<FenvaToFeedItem>? = cache[category]
                if (cached != null && !cached.isEmpty()) {
                    d_ = Observable.just(cache[category]!!)
                }
            }
            if (d_ == null) {
                val source: Observable<*>
                // The "mainFeeds" category shares the merged request and its loadingFlag gate.
                // Other categories request 15 items from getCategoryFeeds.
                if ("mainFeeds" == category) {
                    val tag: AtomicBoolean = FeedsRepository.loadingFlag
                    if (tag.get()) {
                        source = Observable.empty<Any>()
                    } else {
                        tag.set(true)
                        val merge: Observable<FenvaToFeedsList> = FeedsRepository.getMergeFeeds(cursor, feedId)
                        val terminate = FeedsFunctions.MAIN_FEEDS_TERMINATE
                        source = merge.doOnTerminate(terminate)
                    }
                } else {
                    source = ServiceLocator.current().getService(FeedsApi::class.java)
                        .getCategoryFeeds(category, 15, cursor)
                }
                // Every category source, network or not, is passed through CategoryFeedsFunction
                // twice, with the arguments 3 and then 4.
                d_ = source.map(CategoryFeedsFunction(category, 3))
                    .map(CategoryFeedsFunction(category, 4))
            }
        }
        (d_!!.observeOn(AndroidSchedulers.mainThread()) as Observable<Any>)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : Observer<Any> {
                // Clears the loading state after the source completes, including the empty source
                // used when a merged request is already running.
                override fun onComplete() {
                    isLoading = false
                    loadingLiveData.value = false
                }

                // The spinner is hidden, and loadingLiveData becomes true only when no items are
                // left to show. First-load failures are also reported to SlsLogger as a failed
                // first-screen fetch.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Log.e("FenvaToFragment", "loadData fail,isLoadMore:" + isLoadMore + "error:" + e)
                    hideLoadingAnimation()
                    isLoading = false
                    loadingLiveData.value = feedItems == null || feedItems!!.isEmpty()
                    if (!isLoadMore) {
                        SlsLogger.getInstance().logTrace(
                            "fetch_first_screen_data",
                            "https://api.feeds.example/user_feeds/v2/fenvato/list",
                            "0",
                            "1",
                            e.message
                        )
                    }
                }

                override fun onNext(o: Any) {
                    val data = o as List<FenvaToFeedItem>
                    Log.i(
                        "FenvaToFragment",
                        "loadData success,isLoadMore:" + isLoadMore + ",feedId:" + feedId
                    )
                    Log.d("jdoe", "costTime:" + (System.currentTimeMillis() - start))
                    // For example, with 10 items loaded and 15 returned, 3 of them already
                    // present, appendUniqueItems leaves 22 items, and the adapter is told 12 were
                    // inserted at 10. When the list was empty, all returned items are added and
                    // dispatchFeedActions rebuilds the id set.
                    if (isLoadMore) {
                        val oldSize: Int =
                            if (feedItems != null) feedItems!!.size else 0
                        val newSize = data.size
                        if (!feedItems!!.isEmpty()) {
                            appendUniqueItems(this@FenvaToFragment, data)
                        } else {
                            feedItems!!.addAll(data)
                            dispatchFeedActions()
                        }
                        feedPagerAdapter!!.notifyItemRangeInserted(oldSize, feedItems!!.size - oldSize)
                        Log.e(
                            "FenvaToFragment",
                            "loadData success,after oldSize:" + oldSize + ",newSize:" + newSize + ",getItemCount:" + feedPagerAdapter!!.itemCount
                        )
                    } else {
                        Log.e("FenvaToFragment", "loadData,success,addAll")
                        feedItems!!.clear()
                        feedItems!!.addAll(data)
                        dispatchFeedActions()
                        hideLoadingAnimation()
                        feedPagerAdapter!!.notifyDataSetChanged()
                        // Without a category the pager jumps to page 0. With a category it
                        // restores the index saved in FeedsRepository.pageCounts, defaulting to 0.
                        if (TextUtils.isEmpty(categoryCode)) {
                            viewPager!!.setCurrentItem(0, false)
                        } else {
                            val code = categoryCode!!
                            val storedIndex: Int? = FeedsRepository.pageCounts[code]
                            val index = storedIndex ?: 0
                            // ViewPager2 sends no selection callback when asked for the page it
                            // already shows. So the index is reset to -1 and onPageSelected is
                            // called directly before setCurrentItem, which guarantees the restored
                            // page goes through selection handling.
                            if (currentIndexLiveData.value != null && index == currentIndexLiveData.value!!.toInt()) {
                                Log.i(
                                    "FenvaToFragment",
                                    "loadData success, onPageSelected ,index:" + index + ",currentPosition:" + currentIndexLiveData.value
                                )
                                currentIndexLiveData.value = -1
                            }
                            Log.i(
                                "FenvaToFragment",
                                "loadData success,index:" + index + ",currentPosition:" + currentIndexLiveData.value
                            )
                            val callback = pageChangeCallback
                            if (callback != null) {
                                callback.onPageSelected(index)
                            }
                            viewPager!!.setCurrentItem(index, false)
                        }
                        // After a full replace, players follow the fragment's paused state,
                        // exactly as at creation.
                        if (paused) {
                            feedPagerAdapter!!.pauseAll()
                        } else {
                            feedPagerAdapter!!.resumeCurrent()
                        }

                        SlsLogger.getInstance().logTrace(
                            "fetch_first_screen_data",
                            "https://api.feeds.example/user_feeds/v2/fenvato/list",
                            "1",
                            null,
                            null
                        )
                    }
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Loads focused-mode items by key through FeedsRepository.fetchFeedsDetail. loadedStart marks
     * a prepend of earlier keys, takenCount marks a take from remainingItemKeys, and both at -1
     * means a plain append. position is the current page, or -1 for the initial load.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadCategoryFeeds(isLoadMore: Boolean, position: Int) {
        isLoading = true
        loadingLiveData.value = false
        showLoadingAnimation()
        var keys: List<String?> = ArrayList()
        val targetPosition: Int
        val takenCount: Int
        val loadedStart: Int
        // Without a key list, the single focus id or focus tag is requested. When both are set,
        // the tag replaces the id.
        if (remainingItemKeys == null) {
            if (!TextUtils.isEmpty(focusItemId)) {
                keys = Collections.singletonList(focusItemId)
            }
            if (!TextUtils.isEmpty(focusTag)) {
                keys = Collections.singletonList(focusTag)
            }
            loadedStart = -1
            targetPosition = position
            takenCount = -1
        } else {
            val loaded = loadedItemKeys
            if (isLoadMore && loaded != null && !loaded.isEmpty()) {
                // Load up to 15 of the keys that precede the current ones
                loadedStart = Math.max(0, loadedItemKeys!!.size - 15)
                val previous = loadedItemKeys!!
                keys = previous.subList(loadedStart, previous.size)
                targetPosition = keys.size + position
                takenCount = -1
            } else if (!isLoadMore) {
                targetPosition = if (!TextUtils.isEmpty(focusItemId) && remainingItemKeys!!.contains(focusItemId)) remainingItemKeys!!.indexOf(focusItemId) else position
                takenCount = Math.min(15, remainingItemKeys!!.size)
                keys = remainingItemKeys!!.subList(0, takenCount)
                loadedStart = -1
            } else {
                loadedStart = -1
                targetPosition = position
                takenCount = -1
            }
        }
        // Simple keys and malformed ones default to the "GOODS" biz type. For example, "abc_H5"
        // becomes bizType "H5" with feedId "abc", while "a_b_c" splits into three parts and is
        // sent whole as GOODS.
        val reqBeans = ArrayList<FeedsDetailReqBean>()
        for (key in keys) {
            val bean: FeedsDetailReqBean
            // Keys written as "feedId_bizType" carry their own biz type
            if (!TextUtils.isEmpty(key) && !isSimpleItemKey(key!!)) {
                val parts = key.split("_").dropLastWhile { it.isEmpty() }
                bean = if (parts.size == 2) FeedsDetailReqBean(parts[1].trim(), parts[0].trim())
                else FeedsDetailReqBean("GOODS", key)
            } else {
                bean = FeedsDetailReqBean("GOODS", key ?: "")
            }
            reqBeans.add(bean)
        }
        (FeedsRepository.fetchFeedsDetail(reqBeans).observeOn(AndroidSchedulers.mainThread()) as Observable<Any>)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : Observer<Any> {
                override fun onComplete() {
                    isLoading = false
                    loadingLiveData.value = false
                }

                // Non-empty results are saved to FeedsStore first. Exactly one of the three
                // branches below applies, chosen by the loadedStart and takenCount values fixed
                // before the request.
                override fun onNext(o: Any) {
                    val list = o as List<FenvaToFeedItem?>
                    hideLoadingAnimation()
                    if (!list.isEmpty()) {
                        FeedsStore.saveFeeds(list)
                    }
                    // The prepend keeps result order by inserting at a growing index. For example,
                    // with 3 earlier keys, loadedStart is 0; if 3 new items come back, they fill
                    // indices 0 to 2, loadedItemKeys becomes empty and the pager moves to 3 +
                    // position, so the visible item stays on screen.
                    if (loadedStart > -1) {
                        var insertIndex = 0
                        for (item in list) {
                            if (item != null && !feedItemIds.contains(item.itemId)) {
                                feedItemIds.add(item.itemId)
                                feedItems!!.add(insertIndex, item)
                                insertIndex++
                            }
                        }
                        dispatchFeedActions()
                        loadedItemKeys = loadedItemKeys!!.subList(0, loadedStart)
                        feedPagerAdapter!!.notifyItemRangeInserted(0, insertIndex)
                        viewPager!!.setCurrentItem(insertIndex + position, false)
                    }
                    if (takenCount > -1) {
                        val oldSize = feedItems!!.size
                        appendUniqueItems(this@FenvaToFragment, list)
                        dispatchFeedActions()
                        val remaining = remainingItemKeys!!
                        remainingItemKeys = remaining.subList(takenCount, remaining.size)
                        // On the initial load (position -1) the whole adapter is refreshed and the
                        // pager jumps to the focused item's index. A later take only notifies the
                        // appended range.
                        if (position == -1) {
                            feedPagerAdapter!!.notifyDataSetChanged()
                            viewPager!!.setCurrentItem(targetPosition, false)
                        } else {
                            feedPagerAdapter!!.notifyItemRangeInserted(oldSize, feedItems!!.size - oldSize)
                        }
                    }
                    if (loadedStart == -1 && takenCount == -1) {
                        appendUniqueItems(this@FenvaToFragment, list)
                        dispatchFeedActions()
                        feedPagerAdapter!!.notifyDataSetChanged()
                    }
                }

                // loadingLiveData turns true only when the initial load (position -1) fails. A
                // failed page load keeps showing the items already loaded.
                override fun onError(e: Throwable) {
                    hideLoadingAnimation()
                    isLoading = false
                    e.printStackTrace()
                    loadingLiveData.value = position == -1
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Logged-out users are sent to the login route, and visitors in mode 2 get an extra log event.
     * A premium user who has not checked in triggers a sign-in request instead of navigation.
     * Everyone else opens the points page, which also sets hadJumpPointDetail.
     */
    fun onPointClick() {
        if (!AuthSession.isLoggedIn()) {
            val visitorView = pointView
            if (visitorView != null && visitorView.getMode() == 2) {
                SlsLogger.getInstance().logEvent("tiered_point_activity", "visitor", "click_point_view")
            }
            // Creates the SlsLogger singleton on first use with double-checked locking before
            // logging the login prompt.
            if (SlsLogger.instance == null) {
                synchronized(SlsLogger::class.java) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = SlsLogger()
                    }
                }
            }
            val logger = SlsLogger.instance!!
            logger.logEvent("show_login", null, null, "link_id=visitor_mode", "type=" + "point")
            Router.getInstance().open(activity, RouteUris.build("/flutter/account/third/login", null), false)
            return
        }
        val view = pointView
        if (view != null && view.getMode() == 3) {
            SlsLogger.getInstance().logEvent("point_premium", "click", pointView!!.getPremiumStatus())
        }
        val premiumView = pointView
        if (premiumView != null && "ENABLED_UNCHECKIN" == premiumView.getPremiumStatus()) {
            val premiumInfo: PointPremiumBean? = pointView!!.getPremiumInfo()
            // While the process tip view is showing, the sign-in request is skipped, so taps
            // during its animation send nothing.
            if (pointProcessTipView!!.isShown) {
                Log.d("FenvaToFragment", "pointSignInGainPoint return")
            } else {
                ServiceLocator.current().getService(PointApi::class.java)
                    .signInGainPoint(HashMap<String, Any>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PointSignInCallback(this, premiumInfo))
            }
            return
        }
        hadJumpPointDetail = true
        val uri = Uri.parse(EnvConfig.resolveUrl("https://m.store.example/my_score_v2.html?hho_nav_bar=1"))
        Router.getInstance().open(activity, uri, false)
        try {
            SlsLogger.getInstance().logEvent(
                "click", null, null, "link_url=" + uri, "link_id=btn_coin",
                "link_type=" + (if (!isPointValid) "little_hoho" else "point")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-reads the visitor thresholds on every resume, so a change to the remote config applies
     * without recreating the fragment.
     */
    override fun onResume() {
        super.onResume()
        val commonListConfig = RemoteConfigManager.parseConfig(
            "android_visitor_feeds_array",
            CommonListConfig::class.java
        )
        if (commonListConfig != null && commonListConfig.intArray != null) {
            visitorLoginThresholds = commonListConfig.intArray.toMutableList()
        } else {
            visitorLoginThresholds.clear()
            visitorLoginThresholds.add(3)
            visitorLoginThresholds.add(9)
            visitorLoginThresholds.add(19)
        }
    }

    /**
     * In tiered mode (pointView mode 2) it builds the progress text from the remaining view count
     * and the reward points. Otherwise it adds one point to the shown balance when more can be
     * gained, and plays the gain animation of 1 either way.
     */
    fun refreshPointText() {
        val tieredView = pointView
        if (tieredView != null && tieredView.getMode() == 2) {
            val remainingViews = TieredPointManager.remainingFeeds()
            val rewardPoints = TieredPointManager.currentGainPoint()
            if (remainingViews > 0) {
                // The count follows a two-character prefix, so its size span starts at 2. For
                // example, with 5 remaining and 10 points, the count spans [2,3). length is 2 + 1
                // + 4 = 7, and the reward spans [7,9) with both the colour and size spans.
                val text = "\u3042\u3068" + remainingViews + "\u672c\u95b2\u89a7\u3067" + rewardPoints + "\u30dd\u30a4\u30f3\u30c8"
                val length = ("\u3042\u3068" + remainingViews + "\u672c\u95b2\u89a7\u3067").length
                val end = rewardPoints.toString().length + length
                val spannable = SpannableString(text)
                spannable.setSpan(
                    AbsoluteSizeSpan(SizeUtils.dp2px(22.0f)), 2,
                    remainingViews.toString().length + 2, 0
                )
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FFC700")), length, end, 0)
                spannable.setSpan(AbsoluteSizeSpan(SizeUtils.dp2px(22.0f)), length, end, 0)
                val tipText: TextView? = tieredView.processDescText
                // Nothing is shown when no views remain; the tiered branch still returns before
                // the plain point update.
                if (tipText != null) {
                    tipText.text = spannable
                }
            }
            return
        }
        if (pointView != null) {
            val pointInfo: PointInfoBean? = pointView!!.pointInfo
            if (pointInfo != null && pointInfo.canContinueGainPoints) {
                val preNum = pointInfo.totalNum
                pointInfo.totalNum = pointInfo.totalNum + 1
                pointView!!.updatePointText(preNum, pointInfo.totalNum)
            }
            pointView!!.playGainAnimation(1)
        }
    }

    /**
     * Performs the same full reload as onPageShown's refresh path, without waiting for the page to
     * be shown.
     */
    fun reloadAll() {
        Log.i("FenvaToFragment", "refresh")
        FeedsRepository.clearMainFeeds()
        retryLoad()
        needsRefresh = false
        FeedsRepository.preloadEnabled = false
    }

    /**
     * After returning from a detail page, replaces the items after position with a fresh load
     * anchored on feedId. It applies only to the main feed (not SNS, not focused, no category
     * other than "mainFeeds"). It also needs the remote switch, isDetailEntered, a first item
     * marked realRefresh, and an id not used before.
     */
    fun reloadAfterDetail(feedId: String, position: Int, action: String, returnWay: String?) {
        if (isSnsPage) {
            return
        }
        if (isFocusedMode) {
            return
        }
        if (!TextUtils.isEmpty(categoryCode) && categoryCode != "mainFeeds") {
            return
        }
        val realRefresh = !(feedItems == null || feedItems!!.isEmpty()) && feedItems!![0].realRefresh
        if (RemoteConfigManager.getBoolean("android_reload_after_enter_detail", false)
            && isDetailEntered
            && !reloadedItemIds.contains(feedId) && realRefresh
        ) {
            reloadedItemIds.add(feedId)
            // Dislike actions send an empty feedId. "preference_dislike" also clears the cached
            // main feed before reloading.
            val type = if ("dislike" == action || "preference_dislike" == action) "" else feedId
            if ("preference_dislike" == action) {
                FeedsRepository.clearMainFeeds()
            }
            // delete remaining items after position
            if (position > -1) {
                val removedItems: MutableList<FenvaToFeedItem> =
                    ArrayList()
                var i = 0
                while (i < feedItems!!.size) {
                    if (i > position) {
                        removedItems.add(feedItems!![i])
                    }
                    i++
                }
                if (!removedItems.isEmpty()) {
                    feedItems!!.removeAll(removedItems)
                    dispatchFeedActions()
                    feedPagerAdapter!!.notifyItemRangeRemoved(position + 1, removedItems.size)
                    Log.i("FenvaToFragment", "refreshFeeds after mDataList:" + feedItems!!.size + ",getItemCount:" + feedPagerAdapter!!.itemCount)
                }
            }
            Log.e("FenvaToFragment", "refreshFeeds----loadData")
            // The reload runs as a load more, so the new items are appended after the kept ones
            // rather than replacing the list.
            loadFeedList(true, type)
            SlsLogger.getInstance().logTrace("refreshFeeds", action, type, position.toString(), returnWay)
        }
    }

    /**
     * Does nothing until all three mute views have been found, so it can be called from
     * onPageShown at any time.
     */
    fun updateMuteIcon() {
        if (muteContainer == null || muteTipView == null || muteStatusIcon == null) {
            return
        }
        if (true == SoundSettings.muteState.value) {
            muteStatusIcon!!.setImageResource(R.drawable.icon_mute_open)
        } else {
            muteStatusIcon!!.setImageResource(R.drawable.icon_mute_close)
        }
    }

    /**
     * Focused pages always show the plain points widget. An eligible point activity shows the
     * activity banner with its type, required seconds, total time and reward. Otherwise the choice
     * follows the current item's biz type, and the plain widget is shown when there is no current
     * item.
     */
    fun updatePointViews() {
        if (isSnsPage) {
            return
        }
        if (isFocusedMode) {
            pointView!!.visibility = View.VISIBLE
            pointActivityTopView!!.visibility = View.GONE
        } else if (PointActivityManage.isEligible()) {
            pointView!!.visibility = View.GONE
            pointActivityTopView!!.visibility = View.VISIBLE
            val bean = PointActivityManage
            val activityVO = PointActivityTopView.ActivityViewInfo(
                bean.getActivityType(),
                bean.getRequiredVideoSec(),
                bean.getTotalTime2(),
                bean.getRightsAmount()
            )
            pointActivityTopView!!.info = activityVO
        } else {
            pointActivityTopView!!.visibility = View.GONE

            val currentItem = currentItem
            if (currentItem != null) {
                updateBizTypeViews(currentItem.bizType)
            } else {
                pointView!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * "AI_FEEDS" hides both points widgets and returns before touching the mute control.
     * "NEW_USER_PAGE" and "PUSH" hide the mute control. "SETTING_PREF_V3" and "H5" hide all three.
     * Other types pick the banner or the widget by focused mode and activity eligibility. The mute
     * control is never shown again from here.
     */
    fun updateBizTypeViews(bizType: String?) {
        if (isSnsPage) {
            return
        }
        if ("AI_FEEDS" == bizType) {
            pointView!!.visibility = View.GONE
            pointActivityTopView!!.visibility = View.GONE
            return
        }
        if ("NEW_USER_PAGE" == bizType || "PUSH" == bizType) {
            muteContainer!!.visibility = View.GONE
        }
        if ("SETTING_PREF_V3" == bizType || "H5" == bizType) {
            pointView!!.visibility = View.GONE
            pointActivityTopView!!.visibility = View.GONE
            muteContainer!!.visibility = View.GONE
        } else if (isFocusedMode) {
            pointActivityTopView!!.visibility = View.GONE
            pointView!!.visibility = View.VISIBLE
        } else {
            if (PointActivityManage.isEligible()) {
                pointActivityTopView!!.visibility = View.VISIBLE
                pointView!!.visibility = View.GONE
            } else {
                pointActivityTopView!!.visibility = View.GONE
                pointView!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Focused pages reload their key list from the start. Every other page reloads the feed as a
     * first load.
     */
    fun retryLoad() {
        if (isFocusedMode) {
            loadCategoryFeeds(false, -1)
        } else {
            Log.e("FenvaToFragment", "retry----loadData")
            loadFeeds(false)
        }
    }

    fun fetchPointInfo(animate: Boolean, fromPointActivity: Boolean) {
        fetchPointInfo(animate, fromPointActivity, null)
    }

    /**
     * Chooses the visitor endpoint with the device id or the logged-in endpoint, and converts both
     * to PointInfoBean. When callback is given, it receives the bean and nothing else runs.
     * Without a callback the bean goes to pointView, or, when fromPointActivity is set, the
     * point-activity gain animation plays.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchPointInfo(animate: Boolean, fromPointActivity: Boolean, callback: ValueCallback<PointInfoBean>?) {
        val source: Observable<*>
        if (!AuthSession.isLoggedIn()) {
            val api = ServiceLocator.current().getService(PointApi::class.java)
            val deviceId = DeviceInfo.DEVICE_ID
            source = api.getVisitorPointInfo(deviceId).map(FeedsFunctions.VISITOR_POINT_INFO)
        } else {
            source = ServiceLocator.current().getService(PointApi::class.java).getPointInfo(0).map(PointInfoMapper.INSTANCE)
        }
        val mapped = source.map(PointInfoConverter.INSTANCE)
        (mapped.observeOn(AndroidSchedulers.mainThread()) as Observable<Any>)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : Observer<Any> {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(o: Any) {
                    val bean = o as PointInfoBean
                    Log.i("FenvaToFragment", "syncGoldCoinCount info: " + bean.toString())
                    canGainPoints = bean.canContinueGainPoints
                    val valueCallback = callback
                    if (valueCallback != null) {
                        valueCallback.accept(bean)
                        return
                    }
                    // Premium users that have not checked in yet are checked in automatically
                    if (bean.pointPremium != null && "ENABLED_UNCHECKIN" == bean.pointPremium?.status) {
                        if (!FeedsStore.isPremiumChecked(bean.pointPremium!!)) {
                            // lastCheckInTime is updated on every unchecked premium result, so
                            // this works as a debounce. For example, results at 0 s, 1.5 s and 3 s
                            // send only the first request, because each later result falls within
                            // 2 s of the previous one.
                            if (System.currentTimeMillis() - lastCheckInTime > 2000L) {
                                val checkIn: Observable<CommonResponseBean<PointCheckInResultBean>> =
                                    ServiceLocator.current().getService(PointApi::class.java)
                                        .premiumCheckIn(HashMap<String, Any>())
                                val onError = CheckInErrorConsumer.INSTANCE
                                val emptyConsumer: io.reactivex.functions.Consumer<Any?> = functions.RxFunctions.EMPTY_CONSUMER
                                val emptyAction: io.reactivex.functions.Action = functions.RxFunctions.EMPTY_ACTION
                                checkIn.doOnNext(emptyConsumer).doOnError(onError).doOnComplete(emptyAction).doAfterTerminate(emptyAction).subscribe(EmptyObserver())
                            }
                            lastCheckInTime = System.currentTimeMillis()
                        }
                    }
                    // A normal fetch only updates the widget, with or without animation. A
                    // point-activity result switches from the banner back to the widget and plays
                    // the gain animation in the tip view.
                    if (!fromPointActivity) {
                        pointView?.setPointInfo(bean, animate)
                    } else {
                        pointActivityTopView?.visibility = View.GONE
                        pointView?.visibility = View.VISIBLE
                        val tipView = pointProcessTipView
                        if (tipView != null) {
                            val hasCategory = !TextUtils.isEmpty(categoryCode)
                            val onAnimationEnd = GainPointAnimationEnd(this@FenvaToFragment, bean)
                            try {
                                Log.d(tipView.TAG, "showPointActivityGainPoint,enter")
                                tipView.visibility = View.VISIBLE
                                val container = tipView.pointActivityGainContainer
                                if (container != null) {
                                    container.visibility = View.VISIBLE
                                }
                                val marginContainer = tipView.pointActivityGainContainer
                                if (marginContainer != null) {
                                    val params = marginContainer.layoutParams as RelativeLayout.LayoutParams
                                    // When a category bar is shown, the gain container sits one
                                    // action-bar height below the top so it does not cover the
                                    // bar.
                                    params.topMargin = if (hasCategory) tipView.actionBarSize else 0
                                    marginContainer.layoutParams = params
                                }
                                val progressLayout = tipView.nextProcessTipContainer
                                if (progressLayout != null) {
                                    progressLayout.visibility = View.GONE
                                }
                                val tipLayout = tipView.successTipContainer
                                if (tipLayout != null) {
                                    tipLayout.visibility = View.GONE
                                }
                                val guideLayout = tipView.pointActivityIntroduceContainer
                                if (guideLayout != null) {
                                    guideLayout.visibility = View.GONE
                                }
                                val gainLottie = tipView.pointActivityGainView
                                if (gainLottie != null) {
                                    gainLottie.visibility = View.VISIBLE
                                }
                                val playingLottie = tipView.pointActivityGainView
                                if (playingLottie != null) {
                                    playingLottie.playAnimation()
                                }
                                // Creates the SoundPlayer singleton on first use with
                                // double-checked locking, then plays the coin sound with the
                                // animation.
                                if (SoundPlayer.instance == null) {
                                    synchronized(SoundPlayer::class.java) {
                                        if (SoundPlayer.instance == null) {
                                            SoundPlayer.instance = SoundPlayer()
                                        }
                                    }
                                }
                                val player = SoundPlayer.instance!!
                                player.play(R.raw.coin_gain)
                                val listenedLottie = tipView.pointActivityGainView
                                if (listenedLottie != null) {
                                    // GainPointAnimationEnd receives the fetched bean and is run
                                    // through GainAnimatorListener when the gain animation ends.
                                    listenedLottie.addAnimatorListener(GainAnimatorListener(tipView, onAnimationEnd))
                                }
                            } catch (e: Exception) {
                                val tag = tipView.TAG
                                Log.d(tag, "showPointActivityGainPoint,error:" + e.printStackTrace())
                                e.printStackTrace()
                                tipView.visibility = View.GONE
                            }
                        }
                    }
                }

                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Rebuilds feedItemIds from feedItems and preloads web pages for the items that will show one.
     * Call it after replacing or reordering the list; appendUniqueItems keeps the id set itself
     * but preloads nothing. Preloading is skipped while the fragment has no activity.
     */
    fun dispatchFeedActions() {
        feedItemIds.clear()
        if (!feedItems!!.isEmpty()) {
            for (item in feedItems!!) {
                if (item == null) {
                    continue
                }
                feedItemIds.add(item.itemId)

                if ("H5" == item.bizType && getActivity() != null) {
                    // The pager's current pixel size is passed to the H5 page builder; before the
                    // first layout both values are 0.
                    val width = viewPager!!.width
                    val height = viewPager!!.height
                    val data = FeedActions.getH5Url(item, true, width, height)
                    if (!TextUtils.isEmpty(data)) {
                        WebPreloader.preload(getActivity(), data)
                    }
                }

                if (("NEW_USER_PAGE" == item.bizType || "PUSH" == item.bizType) && getActivity() != null) {
                    val data = FeedActions.buildItemDetailUrl(this, item, null)
                    if (!TextUtils.isEmpty(data)) {
                        WebPreloader.preload(getActivity(), data)
                    }
                }
                // An ACTIVITY item with an empty feedId preloads nothing. Otherwise the address
                // carries the current time and the item's feedId, together with a viewHeight of 65
                // percent of the app screen height in dp. For example, a 2000 px screen at density
                // 2.5 gives about 520.
                if ("ACTIVITY" == item.bizType && getActivity() != null) {
                    val data: String
                    if (TextUtils.isEmpty(item.feedId)) {
                        data = ""
                    } else {
                        val viewHeight =
                            SizeUtils.px2dp(ScreenUtils.getAppScreenHeight() * 0.65f).toString()
                        val activityUrl = ("https://m.store.example/undertaking.html#open="
                                + System.currentTimeMillis())
                        data = Uri.parse(activityUrl).buildUpon()
                            .appendQueryParameter("hho_floating_window", "1")
                            .appendQueryParameter("hho_progress", "0")
                            .appendQueryParameter("viewHeight", viewHeight)
                            .appendQueryParameter("pc_id", item.feedId).build().toString()
                    }
                    if (!TextUtils.isEmpty(data)) {
                        WebPreloader.preload(getActivity(), data)
                    }
                }
            }
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Appends items in order, skipping nulls and any itemId already in feedItemIds, and
         * records each new id so duplicates within the same batch are dropped too. For example,
         * items A, B, A against an existing B add only A. It does nothing when feedItems is null,
         * and it sends no adapter notification.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun appendUniqueItems(fragment: FenvaToFragment, list: List<*>) {
            if (fragment.feedItems != null) {
                for (item in list as List<FenvaToFeedItem?>) {
                    if (item != null && !fragment.feedItemIds.contains(item.itemId)) {
                        fragment.feedItemIds.add(item.itemId)
                        fragment.feedItems!!.add(item)
                    }
                }
            }
        }

        /**
         * Static entry point that runs loadFeedList with no feedId anchor.
         */
        @JvmStatic
        fun reloadFeeds(fragment: FenvaToFragment, isLoadMore: Boolean) {
            fragment.loadFeedList(isLoadMore, null)
        }
    }
}
