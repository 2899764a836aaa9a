/*
 * Builds the premium-rights pager in the favorite-tag fragment, or leaves the fragment at once
 * when the page should not appear. Once all checks pass, it logs an exposure and fills a
 * ViewPager2 with three Lottie-backed items. It then wires a page-change callback and a next
 * button that share the same item list, plus an "unable" button.
 */
package fenvato

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.debug.ClickDispatcher
import app.home.feed.PageTransformer
import app.home.feed.RightsAdapter
import app.tallara.SlsLogger
import session.AuthSession
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.adapter.RightItem
import com.renlaro.android.hhostore.home.widget.AutoSelectorImageView
import remoteconfig.RemoteConfigManager
import java.util.ArrayList

internal class RightsSetupAction internal constructor(val tab: FavoriteTagFragment) :
    () -> Unit {

    /**
     * Three gates must pass in order: the page type is "1", the user is logged in, and the remote
     * switch is on. The switch defaults to false, so a missing config also exits.
     */
    override fun invoke() {
        if (tab.pageType != "1") {
            tab.exitFragment()
            return
        }

        if (!AuthSession.isLoggedIn()) {
            tab.exitFragment()
            return
        }

        val showEnable: Boolean = RemoteConfigManager.getBoolean("android_favorite_show_right_switch", false)
        if (!showEnable) {
            tab.exitFragment()
            return
        }

        // The exposure is logged only after every gate passes, so skipped pages are never counted.
        SlsLogger.getInstance()!!.sendEvent("exposure", null, null, "link_id=preferences_premium_page", "type=1")

        val rightsContainer: LinearLayout? = tab.findCachedView<LinearLayout?>(R.id.rights_container)
        rightsContainer?.setVisibility(View.VISIBLE)

        val items: MutableList<RightItem> = ArrayList<RightItem>()
        items.add(RightItem("lottie/preferences_rights_1.json"))
        items.add(RightItem("lottie/preferences_rights_2.json"))
        // Only the third item carries a second, tip animation.
        items.add(RightItem("lottie/preferences_rights_3.json", "lottie/preferences_rights_3_tip.json"))

        val adapter = RightsAdapter(items)
        val pager1: ViewPager2? = tab.findCachedView<ViewPager2?>(R.id.rights_view_pager)
        pager1?.setAdapter(adapter)

        val transformer = PageTransformer(90.0f, 0.6f)
        tab.findCachedView<ViewPager2?>(R.id.rights_view_pager)!!.setPageTransformer(transformer)

        val pager: ViewPager2? = tab.findCachedView<ViewPager2?>(R.id.rights_view_pager)
        // Resets to the first page so the flow always starts at item one.
        pager?.setCurrentItem(0)

        val viewPager: ViewPager2? = tab.findCachedView<ViewPager2?>(R.id.rights_view_pager)
        if (viewPager != null) {
            // The callback gets the same list the adapter and the next button use, so positions
            // map to the same items everywhere.
            val pageCallback = RightsPageChangeCallback(tab, items)
            viewPager.registerOnPageChangeCallback(pageCallback)
        }

        val nextButton: ImageView? = tab.findCachedView<AutoSelectorImageView?>(R.id.rights_action_next)
        if (nextButton != null) {
            val t = tab
            nextButton?.setOnClickListener(ClickDispatcher(t, items))
        }

        val unableButton: AutoSelectorImageView? = tab.findCachedView<AutoSelectorImageView?>(R.id.rights_action_unable)
        // Code 4 tells the shared preference listener which action was taken.
        unableButton!!.setOnClickListener(PreferenceClickListener(tab, 4))
    }
}
