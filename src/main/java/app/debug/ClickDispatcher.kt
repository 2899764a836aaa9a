/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each public
 * constructor stores its two arguments in fragment and arg and fixes an id, and onClick switches
 * on that id, casts both fields back to the types that constructor took and runs that screen's
 * action. The branches cover the debug clipboard paste, the environment popup, feed category
 * selection, the premium rights pager, the generate guide, promotion and store links, the point
 * activity dialog and the dislike popup. Many branches log through one shared logger that
 * slsLogger() creates on first use. The casts hold only because each constructor pairs an id with
 * its argument types, so a new case needs both a constructor and a matching branch.
 */
package app.debug

import analytics.Analytics
import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import api.PointApi2
import app.callback.ConfigTask
import app.deeplink2.DeepLinkRouter
import app.feedback.VibratorHolder
import app.home.feed.CategoryAdapter
import app.home.feed.PlaceholderViewHolder
import app.pageview.ClickTabStore
import app.tallara.SlsLogger
import app.points.PointActivityManage
import fenvato.FavoriteTagFragment
import fenvato.HomeTabFragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NotificationUtils
import com.renlaro.android.commonbase.util.EmptyObserver
import com.renlaro.android.hhostore.HHOStoreApplication
import com.renlaro.android.hhostore.MainActivity
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.service.IHomeHttpService
import com.renlaro.android.hhostore.widget.NormalCell
import com.linecorp.linesdk.widget.LoginButton
import kotlin.jvm.internal.Ref
import navigation.ActivityNavigator
import io.reactivex.android.schedulers.AndroidSchedulers
import service.locator.ServiceLocator
import session.AuthSession

/**
 * id picks the onClick branch. fragment holds the first constructor argument and arg the second,
 * both untyped despite the names. The private constructor means ids can only come from the typed
 * constructors below.
 */
class ClickDispatcher private constructor(val id: Int, val fragment: Any, val arg: Any) : View.OnClickListener {

    constructor(dialog: Dialog, activity: Activity) : this(7, dialog, activity)

    constructor(view: TextView, fragment: ClipboardDebugFragment) : this(0, view, fragment)

    constructor(item: FenvaToFeedItem, popupWindow: Ref.ObjectRef<*>) : this(8, item, popupWindow)

    constructor(promotion: IHomeHttpService.FeedsPromotion, fragment: HomeTabFragment) : this(5, promotion, fragment)

    constructor(button: LoginButton, listener: View.OnClickListener) : this(9, button, listener)

    constructor(fragment: DebugFragment, cell: NormalCell) : this(1, fragment, cell)

    constructor(adapter: CategoryAdapter, holder: PlaceholderViewHolder) : this(2, adapter, holder)

    /**
     * Both FavoriteTagFragment constructors are told apart only by the second parameter type: a
     * List selects id 3 (pager) and a Ref.ObjectRef selects id 4 (guide close).
     */
    constructor(fragment: FavoriteTagFragment, items: List<*>) : this(3, fragment, items)

    constructor(fragment: FavoriteTagFragment, defaultGroup: Ref.ObjectRef<*>) : this(4, fragment, defaultGroup)

    constructor(fragment: HomeTabFragment, dialog: androidx.appcompat.app.AlertDialog) : this(6, fragment, dialog)

    // lazily creates the shared logger instance
    private fun slsLogger(): SlsLogger {
        // The first null check skips locking once the logger exists. The second check inside the
        // lock stops two threads that both saw null from each building their own instance.
        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger(null)
                }
            }
        }
        return SlsLogger.instance!!
    }

    override fun onClick(view: View) {
        when (id) {
            // The view is cleared first, so an empty or missing clip leaves it blank rather than
            // showing an old paste. Only the first clip item is read, and coerceToText turns
            // non-text items into text.
            0 -> { // paste clipboard text into the view
                val view = fragment as TextView
                val fragment = arg as ClipboardDebugFragment
                view.text = ""
                val cm =
                    HHOStoreApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                var pasteText = ""
                cm.primaryClip?.let {
                    if (it.itemCount > 0) {
                        val item = it.getItemAt(0)
                        pasteText = item.coerceToText(HHOStoreApplication.instance).toString()
                    }
                }
                if (TextUtils.isEmpty(pasteText)) {
                    Toast.makeText(fragment.context, "剪贴板内容为空", Toast.LENGTH_SHORT).show()
                } else {
                    view.text = pasteText
                }
            }
            1 -> { // environment switch popup
                val view = fragment as DebugFragment
                val fragment = arg as NormalCell
                val viewPop = LayoutInflater.from(view.activity)
                    .inflate(R.layout.layout_debug_environment, null)

                // The popup uses -1 (match parent) for width and -2 (wrap content) for height, and
                // is focusable. The transparent background and outside-touchable flag let a tap
                // outside dismiss it.
                val popupwindow = PopupWindow(viewPop, -1, -2, true)
                popupwindow.contentView = viewPop
                popupwindow.setBackgroundDrawable(ColorDrawable(0))
                popupwindow.isOutsideTouchable = true

                // The dimmed window is restored by PopupDismissListener, which is set on the next
                // statement, when the popup closes by any route.
                view.setWindowAlpha(0.75f)

                popupwindow.setOnDismissListener(PopupDismissListener(view))

                //打开点买服测试环境
                val mHHOTOnlineConnect = viewPop.findViewById<View>(R.id.open_hho_daily_connection)
                // The three environment rows share the same NormalCell and differ only in the
                // index passed to CellClickListener: 2, 3 and 4.
                mHHOTOnlineConnect.setOnClickListener(CellClickListener(fragment, 2))

                //打开点买服预发环境
                val mHHOPreConnect = viewPop.findViewById<View>(R.id.open_hho_pre_connection)
                mHHOPreConnect.setOnClickListener(CellClickListener(fragment, 3))

                //打开点买服线上环境
                val mHHOOnlineConnect = viewPop.findViewById<View>(R.id.open_hho_online_connection)
                mHHOOnlineConnect.setOnClickListener(CellClickListener(fragment, 4))

                // The anchor is a freshly inflated fragment_debug view rather than a view on
                // screen, and the popup is placed at the bottom with no offset.
                popupwindow.showAtLocation(
                    LayoutInflater.from(view.activity).inflate(R.layout.fragment_debug, null),
                    Gravity.BOTTOM,
                    0,
                    0
                )
            }
            2 -> { // feed category click
                val view = fragment as CategoryAdapter
                val fragment = arg as PlaceholderViewHolder

                // Records the category click under a fixed key before the adapter switches to the
                // holder's current adapter position.
                ClickTabStore.markClicked("hho_feeds_category_click", true)
                view.selectCategory(fragment.bindingAdapterPosition)
            }
            3 -> { // premium rights pager: next page, or start the challenge on the last one
                val fragment = fragment as FavoriteTagFragment
                val imageProfileList = arg as List<*>

                // Gives a one-shot vibration of 66 ms at amplitude 10 on newer SDKs, or the plain
                // 66 ms call otherwise; a null vibrator silently skips it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    VibratorHolder.vibrator?.vibrate(
                        VibrationEffect.createOneShot(
                            66,
                            10
                        )
                    )
                else VibratorHolder.vibrator?.vibrate(66)
                // A missing pager counts as page 0, so the click is logged as the first page and
                // then tries to advance to page 1.
                val currentItem =
                    (fragment.findCachedView(R.id.rights_view_pager) as ViewPager2?)?.currentItem
                        ?: 0
                slsLogger().sendEvent(
                    "click",
                    null,
                    null,
                    "link_id=" + if (currentItem == 0) "preferences_premium_first" else "preferences_premium_second",
                    "type=1"
                )
                // With two images, a click on page 0 moves to page 1 (0+1 < 2). A click on page 1
                // fails the check (2 < 2), so it logs the challenge, calls userChallenge and
                // leaves the fragment.
                if (currentItem + 1 < imageProfileList.size) {
                    (fragment.findCachedView(R.id.rights_view_pager) as ViewPager2?)?.setCurrentItem(
                        currentItem + 1
                    )
                } else {
                    slsLogger().sendEvent(
                        "click",
                        null,
                        null,
                        "link_id=preferences_premium_challenge",
                        "type=1"
                    )
                    // The request is fire-and-forget: errors go to ConfigTask.TASK_7, results to
                    // an EmptyObserver, and exitFragment runs at once without waiting for the
                    // response.
                    ServiceLocator.getInstance().create(PointApi2::class.java).userChallenge()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(ConfigTask.TASK_7)
                        .subscribe(EmptyObserver())
                    fragment.exitFragment()
                }
            }
            4 -> { // close the generate guide
                val fragment = fragment as FavoriteTagFragment
                val defaultGroup = arg as Ref.ObjectRef<*>

                val type = fragment.pageType
                // The default group is read from the shared ObjectRef at click time, so it
                // reflects whatever the fragment last stored there.
                val group = defaultGroup.element as String?
                slsLogger().sendEvent(
                    "click",
                    null,
                    null,
                    "link_id=new_pref_generate_back",
                    "type=$type",
                    "default_group=$group"
                )

                (fragment.findCachedView(R.id.generate_guide_container) as LinearLayout?)?.tag = null
                // The guide container's tag is cleared and the fragment's timer, if any, is
                // cancelled before the container is hidden.
                fragment.timer?.cancel()
                (fragment.findCachedView(R.id.generate_guide_container) as LinearLayout?)?.visibility = View.GONE
            }
            5 -> { // open the promotion page
                val promotion = this.fragment as IHomeHttpService.FeedsPromotion
                val fragment = arg as HomeTabFragment

                // The item ids are joined with commas, so ids 11 and 12 give itemIdList=11,12 in
                // the deep link query.
                val params = hashMapOf(
                    "itemIdList" to TextUtils.join(
                        ",",
                        promotion.hhoItemIdList
                    )
                )
                // Only BUY, SEE and EARLY open a page. Any other type opens nothing but still runs
                // the overlay animation and the analytics call below.
                when (promotion.type) {
                    "BUY" -> {
                        ActivityNavigator.getInstance().openUrl(
                            fragment.activity,
                            DeepLinkRouter.buildHhoStoreUri("/page/indexBuy", params),
                            false
                        )
                    }
                    "SEE" -> {
                        ActivityNavigator.getInstance().openUrl(
                            fragment.activity,
                            DeepLinkRouter.buildHhoStoreUri("/page/indexLook", params),
                            false
                        )
                    }
                    "EARLY" -> {
                        ActivityNavigator.getInstance().openUrl(
                            fragment.activity,
                            DeepLinkRouter.buildHhoStoreUri("/page/indexPresell", params),
                            false
                        )
                    }
                    else -> {}
                }
                (fragment.activity as? MainActivity)?.apply {
                    animateOverlayOut()
                }
                // Only the first item id is logged, whichever type was clicked.
                Analytics.getInstance().logEvent("click", "link_id", "btn_presell_pop_notification",
                    "item_id", promotion.hhoItemIdList[0])
            }
            6 -> { // open the Google Play store page
                val fragment = fragment as HomeTabFragment
                val dialog = arg as Dialog

                // Builds a view intent for the store details page of this app's own package,
                // limited to the store package so no other handler is picked.
                val uri = Intent(Intent.ACTION_VIEW)
                try {
                    uri.data = Uri.parse(
                        "https://play.google.com/store/apps/details?id=" +
                                AppUtils.getAppPackageName()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                uri.setPackage("com.android.vending")
                val context = fragment.context
                // A null context is treated the same as having no matching activity, so the toast
                // appears. The dialog is cancelled in every case.
                if ((if (context != null) uri.resolveActivity(context.packageManager) else null) != null) {
                    fragment.startActivity(uri)
                } else {
                    ToastUtils.showShort("Google Playがインストールされていません")
                }
                dialog.cancel()
            }
            7 -> { // point activity dialog jump
                val dialog = fragment as Dialog
                val activity = arg as Activity

                val reportResult = PointActivityManage.reportResult
                // With no report result the dialog is simply closed. Otherwise a disabled jump
                // logs no_jump and returns early, skipping the dismiss at the end of this branch.
                if (reportResult == null) {
                    dialog.dismiss()
                } else {
                    if (!reportResult.enableDialogJump) {
                        slsLogger().sendEventWithSteps(
                            "point_activity",
                            PointActivityManage.activityType,
                            "click_today_complete",
                            "no_jump",
                            null
                        )
                        dialog.dismiss()
                        return
                    }
                    // If notifications are on, the jump URL is followed. If they are off, the app
                    // details settings open instead and the URL is ignored. The dialog is
                    // dismissed in both cases.
                    if (NotificationUtils.areNotificationsEnabled()) {
                        // The report result is read again here rather than reused, so a result
                        // cleared in the meantime ends the branch without navigating.
                        val reportResult = PointActivityManage.reportResult
                        if (reportResult != null) {
                            val url = reportResult.dialogJumpUrl
                            if (url != null) {
                                if (!TextUtils.isEmpty(url)) {
                                    slsLogger().sendEventWithSteps(
                                        "point_activity",
                                        PointActivityManage.activityType,
                                        "click_today_complete",
                                        url,
                                        null
                                    )
                                    // A visitor is sent to the login deep link instead of the jump
                                    // URL, so the URL is not opened after this click.
                                    if (!AuthSession.isLoggedIn()) {
                                        slsLogger().sendEvent(
                                            "show_login",
                                            null,
                                            null,
                                            "link_id=visitor_mode",
                                            "type=point_activity"
                                        )
                                        ActivityNavigator.getInstance().openUrl(
                                            activity,
                                            DeepLinkRouter.buildHhoStoreUri(
                                                "/flutter/account/third/login",
                                                null
                                            ),
                                            false
                                        )
                                    } else {
                                        ActivityNavigator.getInstance().openUrl(
                                            activity,
                                            Uri.parse(url),
                                            false
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        AppUtils.launchAppDetailsSettings()
                        slsLogger().sendEventWithSteps(
                            "point_activity",
                            PointActivityManage.activityType,
                            "click_today_complete",
                            "app_setting",
                            null
                        )
                    }
                    dialog.dismiss()
                }
            }
            8 -> { // empty view dislike click
                val view = fragment as FenvaToFeedItem
                val fragment = arg as Ref.ObjectRef<*>

                // Logs the feed id with a fixed link_type, then dismisses the popup that the
                // ObjectRef holds, if it holds one.
                val params = arrayOf(
                    Pair("feedId", view.feedId),
                    Pair("link_type", "dislike_empty_view")
                )
                slsLogger().sendEventWithParams("click", null, null, mapOf(*params))
                (fragment.element as PopupWindow?)?.dismiss()
            }
            else -> {
                // Any id without its own branch lands here, including 9 from the LoginButton
                // constructor. The button, listener and clicked view are passed to LoginButton.e.
                LoginButton.e(fragment as LoginButton, arg as View.OnClickListener, view)
            }
        }
    }
}
