/*
 * Bundles thirty unrelated deferred actions behind one Runnable, chosen by an integer kind that
 * each secondary constructor fixes for its argument type. The constructor stores its argument as
 * target. run() switches on kind, casts target back to that same type and carries out the action,
 * either inline or through a private helper. Besides kind and target there is no state, so an
 * instance can be posted more than once and each run acts again on the same target. Kinds 5, 6 and
 * 29 block the calling thread on network I/O or waits; other kinds touch views and belong on the
 * main thread.
 */
package androidx.activity

import session.AuthSession
import anim.TipAnimationListener
import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.feedback.AudioFocusManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import androidx.lifecycle.findViewTreeLifecycleOwner
import okhttp3.internal.closeQuietly
import com.facebook.GraphRequest
import com.facebook.login.DeviceAuthDialog
import com.renlaro.android.commonbase.util.DialogUtils
import com.renlaro.android.commonbase.util.EmptyObserver
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.activity.SplashActivity
import com.renlaro.android.hhostore.home.dto.CommentItem
import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer
import com.renlaro.android.hhostore.home.widget.DanmakuView
import com.renlaro.android.hhostore.webview.jsapi.SettingApi
import app.home.binding.CommentItemBinding as HomeDanmakuItemBinding
import app.home.feed.AssociateGoodsHolder
import feed.HomePage
import lorredex.Lorredex
import text.m_2
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.Utility
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import app.deeplink2.DeepLinkRouter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import points.PointEntryHandler
import points.PointTaskPage
import repository.FontDataLoader
import app.feeds.PointRepository
import navigation.ActivityNavigator
import app.points.TieredPointManager
import app.tallara.SlsLogger
import com.facebook.internal.Logger
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Locale

/**
 * kind picks the branch in run() and target is the object that branch casts. The primary
 * constructor is private, so only the pairs fixed below can be created, and each cast in run()
 * matches the stored type.
 */
class c_2 private constructor(@JvmField val kind: Int, @JvmField val target: Any?) :
    Runnable {
    /**
     * Kind 3. Kotlin picks the most specific overload, so an argument statically typed as
     * ComponentActivity goes to the kind-0 constructor instead; only a plain Activity type lands
     * here.
     */
    constructor(activity: Activity) : this(3, activity)

    /**
     * Kind 0: run() only asks the activity to rebuild its options menu.
     */
    constructor(activity: ComponentActivity) : this(0, activity)

    constructor(source: e_2) : this(1, source)

    constructor(toolbar: Toolbar) : this(2, toolbar)

    constructor(manager: AudioFocusManager) : this(16, manager)

    /**
     * Kind 29 is also the branch run() falls into for any kind not listed. run() stays inside
     * cleanUpConnections until a pass finds no connections at all, so it occupies its thread for
     * as long as the pool holds any.
     */
    constructor(pool: bi.d_2) : this(29, pool)

    /**
     * Kind 5: run() turns the app-events request into Conversions API events and POSTs a batch
     * over HttpURLConnection on the calling thread.
     */
    constructor(request: GraphRequest) : this(5, request)

    /**
     * Kind 12: run() calls the dialog's declared poll method through reflection.
     */
    constructor(dialog: DeviceAuthDialog) : this(12, dialog)

    constructor(activity: SplashActivity) : this(15, activity)

    constructor(player: BuyComplexPlayer) : this(18, player)

    /**
     * Kind 23: each run performs one danmaku tick and queues the view's postedRunnable again.
     */
    constructor(view: DanmakuView) : this(23, view)

    constructor(api: SettingApi) : this(25, api)

    constructor(reason: g4.r_2) : this(4, reason)

    constructor(receiver: gf.b_2) : this(26, receiver)

    /**
     * Kind 24. The callback may be null, and run() then does nothing. Because of the safe call,
     * Lorredex.login() is not even evaluated in that case.
     */
    constructor(callback: ((Any?) -> Unit)?) : this(24, callback)

    constructor(controller: io.flutter.plugin.platform.i_2) : this(28, controller)

    constructor(receiver: j4.d_2) : this(7, receiver)

    /**
     * Kind 6: the id becomes the first segment of the "<id>/app_indexing_session" Graph path, and
     * run() waits for that request to finish.
     */
    constructor(applicationId: String) : this(6, applicationId)

    constructor(holder: AssociateGoodsHolder) : this(17, holder)

    constructor(page: HomePage) : this(19, page)

    constructor(page: PointTaskPage) : this(20, page)

    constructor(handler: PointEntryHandler) : this(21, handler)

    constructor(rule: TieredPointManager.TieredRuleBean) : this(22, rule)

    constructor(receiver: r5.g_2) : this(13, receiver)

    constructor(receiver: s4.e_2) : this(8, receiver)

    constructor(receiver: ua.c_2) : this(14, receiver)

    constructor(receiver: uf.c_2) : this(27, receiver)

    constructor(receiver: w4.k_2) : this(9, receiver)

    constructor(receiver: w4.m_2.a_2) : this(10, receiver)

    constructor(receiver: com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback) : this(11, receiver)

    /**
     * Collects views through s4.c_2.a, starting at the root view of the activity taken from
     * processor.R. Each view not flagged by SensitiveUserDataUtils is passed, with the root and
     * the activity's localClassName, to s4.g_2.V.a when the string from s4.c_2.d meets the length
     * rule below. processor.R.get() is read twice, once for the root and once for the activity; if
     * either is null the pass ends without reporting. Any exception is swallowed, so a failure on
     * one view also stops the remaining ones.
     */
    private fun reportVisibleTexts() {
        val processor = target as s4.e_2
        try {
            val rootView = AppEventUtility.getRootView(processor.R.get())
            val activity = processor.R.get()
            if (rootView != null && activity != null) {
                val views = s4.c_2.a(rootView)
                for (child in views) {
                    if (!SensitiveUserDataUtils.isSensitiveUserData(child)) {
                        val text = s4.c_2.d(child)
                        // Only texts of 1 to 300 characters are reported. Views for which isSensitiveUserData
                        // is true are skipped.
                        if ((text.isNotEmpty()) && (text.length <= 300)) {
                            s4.g_2.V.a(
                                child, rootView, activity.localClassName
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Keeps audio focus in step with manager.players: a non-empty list requests focus and an empty
     * one abandons it, with the manager itself passed as the focus-change listener. hasFocus makes
     * the request happen once per transition rather than on every run. The abandon call runs on
     * every run that finds the list empty. This is the stream-type form of requestAudioFocus,
     * which the platform deprecated in API 26 in favour of AudioFocusRequest.
     */
    private fun updateAudioFocus() {
        val manager = target as AudioFocusManager
        if (manager.players.size > 0) {
            if (!manager.hasFocus) {
                manager.hasFocus = true
                manager.audioManager.requestAudioFocus(manager, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN)
            }
        } else {
            manager.hasFocus = false
            manager.audioManager.abandonAudioFocus(manager)
        }
    }

    /**
     * Scrolls the RecyclerView so this holder's item sits horizontally centered inside the list's
     * padded area. offsetX is the distance from the item's current left edge to the left edge it
     * would have when centered. Example: list width 1080 with no padding, item width 300 at left
     * 600. parentRight is 1080 and the centered left is (1080 - 300) / 2 = 390, so offsetX = 600 -
     * 390 = 210 and the content moves 210 px left. A negative offset scrolls the other way.
     */
    private fun scrollItemToCenter() {
        val item = target as AssociateGoodsHolder

        //返回在vgroup中，item的位置
        val parent: ViewGroup = item.recyclerView
        val child: View = item.itemView
        val windowWidth = parent.width
        val childWidth = child.width

        val padding = parent.paddingLeft
        val paddingTop = parent.paddingTop
        val parentRight = windowWidth - parent.paddingRight

        // The child's position inside the parent, corrected by the child's own scroll offset.
        val left = 0 + child.left - child.scrollX
        val top = 0 + child.top - child.scrollY

        val offsetX: Int = left - padding - (parentRight - childWidth) / 2
        val offsetY: Int = top - paddingTop - (paddingTop - child.height) / 2
        val out = intArrayOf(offsetX, offsetY)

        Log.e(item.tag,
            "position=" + item.bindingAdapterPosition + ",view.left=" + item.itemView.left + ",paddingLeft=" + item.recyclerView.paddingLeft + ",paddingRight=" + item.recyclerView.paddingRight + ",width= " + item.recyclerView.width + ",Itemwidth= " + item.itemView.width + ",out=" + out[0] + "," + out[1])
        // RecyclerView drops the delta on any axis its layout manager cannot scroll, so only
        // offsets along a scrollable axis take effect. The move is eased in and out over 700 ms.
        item.recyclerView
            .smoothScrollBy(out[0], out[1], AccelerateDecelerateInterpolator(), 700)
    }

    /**
     * Set BuyComplexPlayer pivot
     * */
    private fun setPivotToCenterY() {
        // The pivot goes to the left edge and vertical middle, so later scaling or rotation is
        // anchored there. The height is read now, so this needs a laid-out view; before layout the
        // height is 0 and the pivot lands on the top edge.
        val video = target as BuyComplexPlayer
        video.setPivotX(0f)
        video.setPivotY(video.height / 2f)
    }

    private fun loadDefaultFontData() {
        // Starts the font load with argument 1 for this page's context and discards what it emits
        // through EmptyObserver. The catch covers only exceptions thrown while building or
        // subscribing; errors the stream emits later go to the observer.
        val home = target as HomePage
        try {
            FontDataLoader.load(home.pageContext, 1).subscribe(EmptyObserver())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * show get point tip
     * */
    private fun showPointTip() {
        // refreshPoints runs on every call, but the tip itself is handled only while
        // pointTipPending is set. The flag is cleared afterward on every path, so one pending
        // request shows the tip at most once. The tip appears only for a positive cached total; a
        // missing pointInfo counts as 0 and leaves the tip view as it was. An exception while
        // configuring hides the whole tip view. TieredPointManager.reset runs whenever a pending
        // request is handled, whether the tip was shown or not.
        val ff = target as PointTaskPage
        ff.refreshPoints()
        if (ff.pointTipPending) {
            ff.pointTipView?.apply tipView@{
                val t = PointRepository.pointInfo?.totalNum ?: 0
                if (t > 0) {
                    try {
                        visibility = View.VISIBLE
                        resultView?.visibility = View.VISIBLE
                        progressView?.visibility = View.GONE
                        pendingView?.visibility = View.GONE
                        hintView?.visibility = View.GONE
                        pointCountText?.text = "$t"
                        statusText?.visibility = View.GONE
                        successAnimation?.apply {
                            visibility = View.VISIBLE
                            setAnimation("lottie/point_hoho_success_big.json")
                            playAnimation()
                            resumeAnimation()
                            // The listener is given the whole tip view, labelled tipView, rather
                            // than the animation view that this refers to inside this block.
                            addAnimatorListener(TipAnimationListener(this@tipView))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        visibility = View.GONE
                    }
                }
            }
            TieredPointManager.reset()
            ff.pointTipPending = false
        }
    }


    /**
     * Open login If it in visitor mode.
     * */
    private fun openLoginIfVisitor() {
        // Does nothing for a logged-in user. For a visitor it records a show_login event carrying
        // link_id=visitor_mode and type=visitor_point_activity. It then opens the
        // /flutter/account/third/login route from the entry's page host context.
        val entry = target as PointEntryHandler
        if (!AuthSession.isLoggedIn()) {
            val loginType = "visitor_point_activity"
            // Lazily creates the shared SlsLogger under the class lock. The second null check
            // inside the lock keeps two threads that both saw null from creating two instances.
            if (SlsLogger.instance == null) {
                synchronized(SlsLogger::class.java) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = SlsLogger(null)
                    }
                }
            }
            val tracker = SlsLogger.instance!!
            tracker.sendEvent("show_login", null, null, "link_id=visitor_mode","type=" + loginType)

            ActivityNavigator.getInstance().open(entry.page.hostContext,
                DeepLinkRouter.build("/flutter/account/third/login", null),
                false)
        }
    }

    /**
     * Logs the rule with its result and clears the pending rule
     * */
    private fun logRuleHit() {
        // Reports progress under a tag made by appending the rule's type to "TieredPointActivity
        // _", passing rule.second, then sets TieredPointManager.timeoutTask to null. For a type
        // whose string form is "3", the tag is "TieredPointActivity _3".
        val rule = target as TieredPointManager.TieredRuleBean
        TieredPointManager.reportProgress("TieredPointActivity _" + rule.type, rule.second)
        TieredPointManager.timeoutTask = null
    }

    /**
     * Update the Danmaku displayed on the DanmakuView
     * */
    private fun updateDanmaku() {
        // One tick of the danmaku board, in three steps. First it recycles at most one item per
        // track whose head has left the screen. Then it takes the first queued comment not already
        // on screen and places it on the track whose tail ends furthest left. Placed items only
        // have translationX read here, never advanced, and each tick adds at most one comment.
        // Whatever happens, postedRunnable is queued again for one second later.
        val view = target as DanmakuView
        var rowIndex: Int
        for (rows: MutableList<DanmakuView.Danmaku> in view.tracks) {
            if (rows.size > 0) {
                val firstView = rows[0].itemView!!
                // A head item has left when its right edge, translationX + width, is at or before
                // x = 0. Example: with width 200, translationX -200 gives 0 and the item is
                // recycled; at -199 it stays. Only the head of each track is tested.
                if (firstView.translationX + firstView.width <= 0f) {
                    rowIndex = 0
                    val poll = rows.removeAt(rowIndex)
                    // Freeing the id lets the comment be chosen again, and the holder goes into
                    // danmakus for reuse. The comment rejoins the queue only if it belongs to the
                    // view's current productId and is not already queued (by equals). Comments
                    // from an earlier product therefore drop out, and no duplicate enters.
                    view.usedIds.remove(poll.comment.id)
                    view.danmakus.add(poll) //回收弹幕item复用
                    if (poll.comment.productId == view.productId && !view.comments.contains(poll.comment)) {
                        view.comments.add(poll.comment)
                    }
                }
            }
        }
        if (view.comments.size > 0) {
            var item: CommentItem? = null
            var index: Int = 0
            // Finds the first queued comment whose id is not on screen. index counts the skipped
            // entries, so removeAt(index) removes exactly the matched one. If every id is in use,
            // item stays null and nothing is placed this tick.
            for (s in view.comments) {
                if (view.usedIds.contains(s.id)) {
                    index++
                    continue
                } else {
                    item = view.comments.removeAt(index)
                }

                // Leaving the loop right after removeAt keeps the for-each iterator from advancing
                // over a list just modified, which would throw ConcurrentModificationException.
                break
            }
            if (item != null) {


                // Picks the track whose last item ends furthest left; an empty track scores 0.
                // minTranslationX starts at view.width and the comparison is strict, so a track
                // qualifies only if its tail ends left of the right edge, and ties go to the lower
                // index. Example: width 1080 with tails ending at 900, 0 (empty) and 500 chooses
                // track 1 with 0. If every tail ends at 1080 or beyond, minRow stays -1 and
                // nothing is placed.
                var minRow = -1
                var minTranslationX = view.width.toFloat()
                for ((i, rows) in view.tracks.withIndex()) {
                    val translationX: Float =
                        if (rows.size > 0) {
                            val lastView = rows.get(rows.size - 1).itemView!!
                            (lastView.translationX + lastView.width)
                        } else {
                            0f
                        }
                    if (translationX < minTranslationX) {
                        minRow = i
                        minTranslationX = translationX
                    }
                }
                if (minRow >= 0) {
                    var vh: DanmakuView.Danmaku? = null
                    // A recycled holder is reused with its view still attached. Only a new holder
                    // inflates widget_danmaku_item, attached to the DanmakuView itself
                    // (attachToParent true). It takes the lifecycle owner found up the view tree,
                    // which is null if none is set there.
                    if (view.danmakus.size > 0) {
                        vh = view.danmakus.removeAt(0) //复用弹幕item
                    } else {
                        vh = DanmakuView.Danmaku()
                        val binding: HomeDanmakuItemBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(view.context), R.layout.widget_danmaku_item, view, true
                        )
                        vh.view = binding
                        binding.setLifecycleOwner(
                            view.findViewTreeLifecycleOwner(),
                        )
                        vh.itemView = binding.root
                    }



                    // Both branches set a background, so a reused holder never keeps the previous
                    // comment's look. ATTITUDE comments with a color get a rounded rectangle of 32
                    // dp radius at alpha 128 of 255, about half opacity. Color.parseColor throws
                    // IllegalArgumentException for a string that is neither a #RRGGBB or #AARRGGBB
                    // value nor a known color name.
                    if ("ATTITUDE" == item.type && !TextUtils.isEmpty(item.bgColorString)) {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.setColor(Color.parseColor(item.bgColorString))
                        gradientDrawable.cornerRadius =
                            SizeUtils.dp2px(32f).toFloat()
                        gradientDrawable.alpha = 128

                        vh.itemView?.setBackground(gradientDrawable)
                    } else {
                        vh.itemView?.setBackgroundResource(R.drawable.home_danmaku_item_bg)
                    }



                    vh.comment = item
                    vh.view?.setComment(item)
                    // Starts the item at the right edge or 12 dp behind the chosen track's tail,
                    // whichever is further right. Example at a density where 12 dp is 36 px and
                    // the width is 1080: a tail at 1000 gives max(1080, 1036) = 1080, and a tail
                    // at 1070 gives 1106.
                    vh.itemView?.translationX = Math.max(
                        view.width.toFloat(),
                        minTranslationX + SizeUtils.dp2px(12f)
                    )
                    // Tracks are stacked 40 dp apart, so track 2 sits 80 dp from the top.
                    vh.itemView?.translationY = (SizeUtils.dp2px(40f) * minRow).toFloat()
                    view.tracks[minRow].add(vh)
                    // Marking the id as used keeps the selection step from choosing this comment
                    // again while it is on screen.
                    view.usedIds.add(vh.comment.id)
                }
            }
        }
        // Every call schedules postedRunnable on the main handler 1000 ms later, including calls
        // that found an empty queue or placed nothing.
        val mUpdateRunnable = view.postedRunnable
        ThreadUtils.getMainHandler().postDelayed(mUpdateRunnable, 1000)
    }

    /**
     * Dismisses dialogs for the activity hosting the page's fragment. When the fragment is not
     * attached, getActivity returns null and nothing happens.
     */
    private fun clearFragmentDialog() {
        val setting = target as SettingApi
        setting.pageHost.let {
            val manager = it.getFragment().activity
            manager?.apply {
                DialogUtils.dismissDialogs(manager)
            }
        }
    }

    private fun invokeClose() {
        (target as gf.b_2).c()
    }

    private fun prefetchFonts() {
        (target as uf.c_2).S.e.prefetchDefaultFontManager()
    }

    private fun disableViews() {
        (target as io.flutter.plugin.platform.i_2).f(false)
    }

    /**
     * Evicts idle connections and waits until the next one may become evictable.
     */
    private fun cleanUpConnections() {
        // Loops over eviction passes and returns only after a pass finds no connections at all.
        // Each pass, under the pool's lock, counts connections with a positive pool.b(connection,
        // now) as in use. Among the rest it finds the one idle longest, measured as now minus its
        // q. That connection is removed when its idle time reaches pool.b, or when more than
        // pool.a connections are idle. Otherwise the loop waits until the oldest could reach that
        // limit.
        val pool = target as bi.d_2
        while (true) {
            val now = System.nanoTime()
            var waitNanos = 0L
            var longestIdleConnection: okhttp3.internal.connection.a_2? = null
            var evict = false
            synchronized(pool) {
                // Starting at Long.MIN_VALUE makes the first idle connection the initial
                // candidate. With no idle connection the value stays there and never passes the
                // idle-time test.
                var longestIdleNanos = Long.MIN_VALUE
                var idleCount = 0
                var inUseCount = 0
                for (connection in pool.d) {
                    if (pool.b(connection, now) > 0) {
                        inUseCount++
                        continue
                    }
                    idleCount++
                    val idleNanos = now - connection.q
                    if (idleNanos > longestIdleNanos) {
                        longestIdleConnection = connection
                        longestIdleNanos = idleNanos
                    }
                }
                waitNanos = pool.b
                // Example with pool.b of 300 s and pool.a of 5. Two idle connections, the oldest
                // idle for 120 s, give a wait of 180 s. With no idle but some in-use connections,
                // the wait is the full 300 s. With none at all, pool.f is set false and -1 ends
                // the loop. Six idle connections, or one idle for 300 s, send the oldest to
                // removal.
                if (longestIdleNanos < waitNanos && idleCount <= pool.a) {
                    if (idleCount > 0) {
                        waitNanos -= longestIdleNanos
                    } else if (inUseCount == 0) {
                        pool.f = false
                        waitNanos = -1L
                    }
                } else {
                    pool.d.remove(longestIdleConnection)
                    evict = true
                }
            }
            // The removed connection is closed after the lock is released, so the pool stays
            // unlocked during the close. A wait of 0 starts the next pass at once to look for
            // further evictions.
            if (evict) {
                longestIdleConnection!!.e.closeQuietly()
                waitNanos = 0L
            }
            if (waitNanos == -1L) {
                return
            }
            if (waitNanos > 0L) {
                // Object.wait takes milliseconds plus a nanosecond remainder of 0 to 999999, so
                // the wait is split: 180000000123 ns becomes 180000 ms and 123 ns. The cast to
                // java.lang.Object exposes wait, which Kotlin's Any lacks. An interrupt or a
                // notify on the pool ends the wait early, and the loop simply recomputes.
                val waitMillis = waitNanos / 1000000L
                val extraNanos = waitNanos - 1000000L * waitMillis
                synchronized(pool) {
                    try {
                        (pool as java.lang.Object).wait(waitMillis, extraNanos.toInt())
                    } catch (e: InterruptedException) {
                        // ignored
                    }
                }
            }
        }
    }


    /**
     * Dispatches on the kind fixed at construction. Each kind value appears once, so the order of
     * the branches does not matter.
     */
    override fun run() {
        when (kind) {
            // Kind 3. A finishing activity is left alone. From API 28 the platform recreate() is
            // used directly. Below that, the a0.f_2 checks decide whether the two-phase attempt
            // runs. If the attempt returns false, or the checks fail, the plain recreate() call
            // below is used instead.
            3 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val recreated: Boolean
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate()
                        recreated = true
                    } else if ((!a0.f_2.a() || a0.f_2.f != null) && (a0.f_2.e != null || a0.f_2.d != null)) {
                        // Phase one reads two values from the activity through a0.f_2.c and
                        // a0.f_2.b; a null from either returns false before anything is
                        // registered. It then registers an a0.f_2.a_2 for the activity as
                        // lifecycle callbacks and posts a0.c_2, with the callbacks and token, to
                        // the a0.f_2.g handler. Any throwable in this setup yields false.
                        recreated = run attempt@{
                            lateinit var token: Any
                            lateinit var activityThread: Any
                            lateinit var application: Application
                            lateinit var callbacks: a0.f_2.a_2
                            lateinit var handler: Handler
                            try {
                                token = a0.f_2.c.get(activity) ?: return@attempt false
                                activityThread = a0.f_2.b.get(activity) ?: return@attempt false
                                application = activity.application
                                callbacks = a0.f_2.a_2(activity)
                                application.registerActivityLifecycleCallbacks(callbacks)
                                handler = a0.f_2.g
                                handler.post(a0.c_2(callbacks, token))
                            } catch (e: Throwable) {
                                return@attempt false
                            }
                            // Phase two calls a0.f_2.f with the activityThread value, the token
                            // and fixed arguments when a0.f_2.a() is true, and recreate()
                            // otherwise. On failure a0.d_2 is posted with the application and
                            // callbacks before rethrowing, and the outer catch turns the error
                            // into false. On success the same post happens and the result is true.
                            try {
                                try {
                                    if (a0.f_2.a()) {
                                        a0.f_2.f.invoke(
                                            activityThread, token, null, null, 0, false, null, null, false, false
                                        )
                                    } else {
                                        activity.recreate()
                                    }
                                } catch (e: Throwable) {
                                    a0.f_2.g.post(a0.d_2(application, callbacks))
                                    throw e
                                }
                                handler.post(a0.d_2(application, callbacks))
                                true
                            } catch (e: Throwable) {
                                false
                            }
                        }
                    } else {
                        recreated = false
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            0 -> (target as ComponentActivity).invalidateOptionsMenu()
            16 -> updateAudioFocus()
            23 -> updateDanmaku()
            // Kind 12. getDeclaredMethod finds a no-argument method named poll declared on
            // DeviceAuthDialog itself, not an inherited one. isAccessible lets it be called even
            // when it is not public. If no such method exists, NoSuchMethodException propagates
            // out of run().
            12 -> DeviceAuthDialog::class.java.getDeclaredMethod("poll").apply { isAccessible = true }.invoke(target)
            29 -> cleanUpConnections()
            18 -> setPivotToCenterY()
            10 -> (target as w4.m_2.a_2).a()
            1 -> e_2.a(target as e_2)
            2 -> (target as Toolbar).showOverflowMenu()
            // Kind 5. Builds Conversions API events from the request's parameters, appends them to
            // the shared queue and sends up to ten queued events in one POST. Nothing is queued or
            // sent when the event name is neither MOBILE_APP_INSTALL nor CUSTOM_APP_EVENTS, or
            // when no events come out of the transformation.
            5 -> {
                val request = target as GraphRequest
                val graphPath = request.graphPath
                var pathParts: List<String>? = null
                if (graphPath != null) {
                    pathParts = graphPath.split("/")
                }
                // Only graph paths of exactly two segments, such as "x/y", are transformed.
                // Anything else calls FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.DEVELOPER_ERRORS) and sends nothing.
                if (pathParts != null && pathParts.size == 2) {
                    // The endpoint is built from two fields of transformer.b() as
                    // "<b>/capi/<a>/events". If reading them throws
                    // UninitializedPropertyAccessException, as a lateinit read before assignment
                    // does, the run ends without queueing anything.
                    val url = try {
                        val transformer = i4.g_2.a
                        "${transformer.b().b}/capi/${transformer.b().a}/events"
                    } catch (e: UninitializedPropertyAccessException) {
                        FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.DEVELOPER_ERRORS)
                        return
                    }
                    val graphObject = request.graphObject
                    var transformedEvents: List<Map<String, Any>>? = null
                    if (graphObject != null) {
                        // The request tag is added under custom_events so the routing below finds
                        // the app events. Every parameter is dumped to the APP_EVENTS log, one
                        // "key : value" line each.
                        val parameters = LinkedHashMap<String, Any>(Utility.convertJSONObjectToHashMap(graphObject))
                        parameters["custom_events"] = request.tag as Any
                        val dataString = StringBuilder()
                        for (key in parameters.keys) {
                            dataString.append(key)
                            dataString.append(" : ")
                            dataString.append(parameters[key])
                            dataString.append(System.getProperty("line.separator"))
                        }
                        Logger.log(LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests", "\nGraph Request data: \n\n%s \n\n", dataString)
                        val userData = LinkedHashMap<String, Any>()
                        val appData = LinkedHashMap<String, Any>()
                        val customEvents = ArrayList<Map<String, Any>>()
                        val restOfData = LinkedHashMap<String, Any>()
                        val eventName = parameters["event"] as String
                        // Only two event names are transformed. Any other name maps to OTHER,
                        // which skips the routing and leaves transformedEvents null, so nothing is
                        // sent.
                        val eventType = when (eventName) {
                            "MOBILE_APP_INSTALL" -> i4.a_2.MOBILE_APP_INSTALL
                            "CUSTOM_APP_EVENTS" -> i4.a_2.CUSTOM
                            else -> i4.a_2.OTHER
                        }
                        if (eventType != i4.a_2.OTHER) {
                            // Each parameter is routed by finding the i4.b_2 entry whose R equals
                            // its key, then that entry's mapping in i4.e_2.b. A mapping.a with
                            // ordinal 0 sends the value to userData and ordinal 1 sends it to
                            // appData; other ordinals drop it. A key with no entry is either the
                            // custom events (only for CUSTOM) or, if an i4.e_2.a_2 entry has that
                            // R, copied unchanged into restOfData. Anything else is dropped.
                            for ((key, value) in parameters) {
                                val field = i4.b_2.values().firstOrNull { it.R == key }
                                if (field != null) {
                                    val mapping = i4.e_2.b[field]
                                    if (mapping != null) {
                                        when (mapping.a.ordinal) {
                                            0 -> if (field == i4.b_2.USER_DATA) {
                                                // For USER_DATA the value is a JSON object string
                                                // whose fields are merged flat into userData; a
                                                // malformed string is logged and adds nothing. Other
                                                // ordinal-0 fields are stored under the R of the
                                                // mapping's b.
                                                try {
                                                    userData.putAll(Utility.convertJSONObjectToHashMap(JSONObject(value as String)))
                                                } catch (e: JSONException) {
                                                    Logger.log(
                                                        LoggingBehavior.APP_EVENTS, "AppEventsConversionsAPITransformer",
                                                        "\n transformEvents JSONException: \n%s\n%s", value, e
                                                    )
                                                }
                                            } else {
                                                val capiField = i4.e_2.b[field]?.b
                                                if (capiField != null) {
                                                    userData[capiField.R] = value
                                                }
                                            }
                                            1 -> {
                                                val capiField = i4.e_2.b[field]?.b
                                                if (capiField != null) {
                                                    appData[capiField.R] = value
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    val isCustomEvents = key == "custom_events"
                                    val isString = value is String
                                    if (eventType == i4.a_2.CUSTOM && isCustomEvents && isString) {
                                        // The custom events string must be a JSON array whose
                                        // elements are JSON object strings. One parse failure
                                        // turns eventsParsed false and discards the whole array,
                                        // including elements already parsed, so no custom event
                                        // from this request is sent.
                                        val appEvents = value as String
                                        val parsedEvents = ArrayList<Map<String, Any>>()
                                        var eventsParsed = true
                                        try {
                                            for (eventString in Utility.convertJSONArrayToList(JSONArray(appEvents))) {
                                                parsedEvents.add(Utility.convertJSONObjectToHashMap(JSONObject(eventString)))
                                            }
                                        } catch (e: JSONException) {
                                            Logger.log(
                                                LoggingBehavior.APP_EVENTS, "AppEventsConversionsAPITransformer",
                                                "\n transformEvents JSONException: \n%s\n%s", appEvents, e
                                            )
                                            eventsParsed = false
                                        }
                                        var transformedCustomEvents: ArrayList<Map<String, Any>>? = null
                                        if (eventsParsed && parsedEvents.isNotEmpty()) {
                                            val events = ArrayList<Map<String, Any>>()
                                            for (event in parsedEvents) {
                                                val customData = LinkedHashMap<String, Any>()
                                                val transformedEvent = LinkedHashMap<String, Any>()
                                                // Each event key is looked up as an m_2 entry and
                                                // then in i4.e_2.c. Keys in the CUSTOM_DATA section
                                                // go into customData, converted by i4.e_2.a. Keys
                                                // with no section become top-level fields, but only
                                                // EVENT_NAME and EVENT_TIME are written. Keys in any
                                                // other section, and unmapped keys, are dropped.
                                                for (eventKey in event.keys) {
                                                    val eventField = m_2.values().firstOrNull { it.R == eventKey }
                                                    val eventMapping = eventField?.let { i4.e_2.c[it] }
                                                    if (eventField != null && eventMapping != null) {
                                                        val section = eventMapping.a
                                                        if (section != null) {
                                                            if (section == i4.k_2.CUSTOM_DATA) {
                                                                val capiName = eventMapping.b.R
                                                                customData[capiName] =
                                                                    i4.e_2.a(eventKey, event[eventKey] as Any) as Any
                                                            }
                                                        } else {
                                                            try {
                                                                val capiName = eventMapping.b.R
                                                                // The nullable casts throw ClassCastException for a
                                                                // value of the wrong type, such as an event time
                                                                // given as a string. The catch logs it and skips
                                                                // only that key; the event itself is still kept. An
                                                                // event name with an entry in i4.e_2.d is replaced
                                                                // by that entry's R, or by an empty string when the
                                                                // entry is null.
                                                                if (eventField == m_2.EVENT_NAME && event[eventKey] as String? != null) {
                                                                    var name = event[eventKey] as String
                                                                    val eventNames = i4.e_2.d
                                                                    if (eventNames.containsKey(name)) {
                                                                        name = eventNames[name]?.R ?: ""
                                                                    }
                                                                    transformedEvent[capiName] = name
                                                                } else if (eventField == m_2.EVENT_TIME && event[eventKey] as Int? != null) {
                                                                    transformedEvent[capiName] =
                                                                        i4.e_2.a(eventKey, event[eventKey] as Any) as Any
                                                                }
                                                            } catch (e: ClassCastException) {
                                                                Logger.log(
                                                                    LoggingBehavior.APP_EVENTS, "AppEventsConversionsAPITransformer",
                                                                    "\n transformEvents ClassCastException: \n %s ",
                                                                    e.stackTraceToString()
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                                // custom_data appears only when at least one key
                                                // landed there, but every parsed event is kept, even
                                                // one that ends up empty.
                                                if (customData.isNotEmpty()) {
                                                    transformedEvent["custom_data"] = customData
                                                }
                                                events.add(transformedEvent)
                                            }
                                            transformedCustomEvents = events
                                        }
                                        if (transformedCustomEvents != null) {
                                            customEvents.addAll(transformedCustomEvents)
                                        }
                                    } else {
                                        val restField = i4.e_2.a_2.values().firstOrNull { it.R == key }
                                        if (restField != null) {
                                            restOfData[key] = value
                                        }
                                    }
                                }
                            }
                        }
                        // Both event types share action_source "app", user_data and app_data
                        // (present even when empty) and the restOfData fields. The ordinal-0
                        // branch makes one MobileAppInstall event timed by install_timestamp, and
                        // sends nothing without that timestamp. The ordinal-1 branch lays each
                        // custom event over the shared fields, so on a key present in both, the
                        // event's value wins.
                        if (eventType != i4.a_2.OTHER) {
                            val installTimestamp = parameters["install_timestamp"]
                            val commonFields = LinkedHashMap<String, Any>()
                            commonFields["action_source"] = "app"
                            commonFields["user_data"] = userData
                            commonFields["app_data"] = appData
                            commonFields.putAll(restOfData)
                            transformedEvents = when (eventType.ordinal) {
                                0 -> if (installTimestamp != null) {
                                    val installEvent = LinkedHashMap<String, Any>()
                                    installEvent.putAll(commonFields)
                                    installEvent["event_name"] = "MobileAppInstall"
                                    installEvent["event_time"] = installTimestamp
                                    listOf(installEvent)
                                } else {
                                    null
                                }
                                1 -> if (customEvents.isNotEmpty()) {
                                    val events = ArrayList<Map<String, Any>>()
                                    for (customEvent in customEvents) {
                                        val merged = LinkedHashMap<String, Any>()
                                        merged.putAll(commonFields)
                                        merged.putAll(customEvent)
                                        events.add(merged)
                                    }
                                    events
                                } else {
                                    null
                                }
                                else -> null
                            }
                        }
                    }
                    // Events join the transformer's queue, which is capped at 1000 by dropping the
                    // oldest. For example, 995 queued plus 10 new give an excess of 5, and
                    // i4.g_2.e is replaced by the last 1000. The first min(size, 10) entries are
                    // then taken as the batch and removed from the front; with 23 queued, 10 are
                    // sent and 13 stay for a later run.
                    if (transformedEvents != null) {
                        val transformer = i4.g_2.a
                        transformer.c().addAll(transformedEvents)
                        val excess = Math.max(0, transformer.c().size - 1000)
                        if (excess > 0) {
                            i4.g_2.e = transformer.c().drop(excess) as MutableList<Map<String, Any>>
                        }
                        val batchSize = Math.min(transformer.c().size, 10)
                        val batch = transformer.c().slice(IntRange(0, batchSize - 1))
                        transformer.c().subList(0, batchSize).clear()
                        val jsonArray = JSONArray(batch)
                        val jsonBodyMap = LinkedHashMap<String, Any>()
                        jsonBodyMap["data"] = jsonArray
                        jsonBodyMap["accessKey"] = transformer.b().c
                        val jsonBody = JSONObject(jsonBodyMap as Map<*, *>)
                        // The access key is kept out of the log output.
                        val loggedBody = JSONObject(jsonBody.toString())
                        loggedBody.remove("accessKey")
                        Logger.log(
                            LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests",
                            "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                            url, request, loggedBody.toString(2)
                        )
                        val requestBody = jsonBody.toString()
                        val headers = mapOf("Content-Type" to "application/json")
                        val callback = i4.h_2(batch)
                        try {
                            // The connect timeout is 60 s, and no read timeout is set here.
                            // doOutput ends up true because the method was just set to POST.
                            val connection = URL(url).openConnection() as HttpURLConnection
                            connection.requestMethod = "POST"
                            for (key in headers.keys) {
                                connection.setRequestProperty(key, headers[key])
                            }
                            connection.doOutput = connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                            connection.connectTimeout = 60000
                            val outputStream = BufferedOutputStream(connection.outputStream)
                            val writer = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                            writer.write(requestBody)
                            writer.flush()
                            writer.close()
                            outputStream.close()
                            val response = StringBuilder()
                            // The body is read only for a response code listed in i4.g_2.b; any
                            // other code reaches the callback with an empty string. The use block
                            // closes the reader even if reading fails.
                            if (i4.g_2.b.contains(connection.responseCode)) {
                                BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                                    while (true) {
                                        val line = reader.readLine() ?: break
                                        response.append(line)
                                    }
                                }
                            }
                            val responseString = response.toString()
                            Logger.log(
                                LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests", "\nResponse Received: \n%s\n%s",
                                responseString, connection.responseCode
                            )
                            callback.invoke(responseString, connection.responseCode)
                        } catch (e: UnknownHostException) {
                            Logger.log(LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests", "Connection failed, retrying: \n%s", e.toString())
                            callback.invoke(null, 503)
                        } catch (e: IOException) {
                            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "CAPITransformerWebRequests", "Send to server failed: \n%s", e.toString())
                        }
                    }
                } else {
                    FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.DEVELOPER_ERRORS)
                }
            }
            7 -> (target as j4.d_2).a()
            17 -> scrollItemToCenter()
            9 -> w4.k_2.g(target as w4.k_2)
            // Kind 11 reports an error to the FetchedAppSettingsCallback, without passing any
            // details.
            11 -> (target as com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback).onError()
            13 -> {
                val task = target as r5.g_2
                task.d.a(p0.b_2(task))
            }
            20 -> showPointTip()
            21 -> openLoginIfVisitor()
            8 -> reportVisibleTexts()
            14 -> (target as ua.c_2).b(false)
            19 -> loadDefaultFontData()
            15 -> (target as SplashActivity).finish()
            25 -> clearFragmentDialog()
            26 -> invokeClose()
            28 -> disableViews()
            27 -> prefetchFonts()
            24 -> {
                val closure = target as ((Any?) -> Unit)?
                closure?.invoke(Lorredex.login().userInfo)
            }
            4 -> g4.i_2.a(target as g4.r_2)
            // Kind 6. Sends an app indexing session request carrying a device_session_id from
            // j4.c_2.b() and an extinfo JSON array of six strings. The array holds the model, the
            // advertiser id or "", "0", an emulator flag and the locale. The call blocks in
            // executeAndWait. j4.c_2.g becomes true only when the reply has
            // is_app_indexing_enabled set true; a missing reply counts as false. Afterwards
            // j4.c_2.e is cleared when indexing is disabled and j4.c_2.d?.a() runs when it is
            // enabled; j4.c_2.h is set false in both cases.
            6 -> {
                val applicationId = target as String
                val parameters = Bundle()
                val identifiers = AttributionIdentifiers.getAttributionIdentifiers(FacebookSdk.getApplicationContext())
                val extInfoArray = JSONArray()
                val model = Build.MODEL
                extInfoArray.put(model ?: "")
                if (identifiers?.androidAdvertiserId != null) {
                    extInfoArray.put(identifiers.androidAdvertiserId)
                } else {
                    extInfoArray.put("")
                }
                extInfoArray.put("0")
                val fingerprint = Build.FINGERPRINT
                // Any single match among these build properties marks the device as an emulator.
                // For example, a fingerprint starting with "generic" yields "1" whatever the
                // brand.
                val isEmulator = fingerprint.startsWith("generic") ||
                    fingerprint.startsWith("unknown") ||
                    model.contains("google_sdk") ||
                    model.contains("Emulator") ||
                    model.contains("Android SDK built for x86") ||
                    Build.MANUFACTURER.contains("Genymotion") ||
                    (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                    "google_sdk" == Build.PRODUCT
                extInfoArray.put(if (isEmulator) "1" else "0")
                // Utility.resourceLocale may be null, and the default locale is used then. A
                // locale with no country gives a value like "en_".
                var locale = Utility.resourceLocale
                if (locale == null) {
                    locale = Locale.getDefault()
                }
                extInfoArray.put(locale.language + "_" + locale.country)
                val extInfo = extInfoArray.toString()
                parameters.putString("device_session_id", j4.c_2.b())
                parameters.putString("extinfo", extInfo)
                // Locale.US keeps the format independent of device settings. For the id "123", the
                // path is "123/app_indexing_session".
                val graphPathForIndexing = String.format(Locale.US, "%s/app_indexing_session", applicationId)
                val appIndexingResponse: JSONObject? =
                    GraphRequest.newPostRequestWithBundle(null, graphPathForIndexing, parameters, null).executeAndWait().jsonObject
                val appIndexingEnabled = j4.c_2.g
                appIndexingEnabled.set(appIndexingResponse != null && appIndexingResponse.optBoolean(
                    "is_app_indexing_enabled",
                    false))
                if (!appIndexingEnabled.get()) {
                    j4.c_2.e = null
                } else {
                    j4.c_2.d?.a()
                }
                j4.c_2.h = false
            }
            22 -> logRuleHit()
            else -> cleanUpConnections()
        }
    }

}
