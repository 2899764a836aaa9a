/*
 * Reacts to guide page selection. It logs a show event per page, tracks the current page on the
 * fragment and relabels the next_step button, and it calls finishGuide once the index passes the
 * last entry. Scroll callbacks are ignored.
 */
package fenvato

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.tallara.SlsLogger
import com.renlaro.android.hhostore.R

class GuidePageChangeListener(val fragment: GuideFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Double-checked creation of the shared SlsLogger under its class lock, so concurrent
        // first calls build only one instance.
        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger()
                }
            }
        }
        val logger = SlsLogger.instance!!
        logger.sendEvent("event_merge_guide_show", position.toString(), null)
        fragment.currentPage = position
        val rootView = fragment.mRoot
        val nextBtn = rootView.findViewById<TextView>(R.id.next_step)
        // With three entries, positions 0 and 1 get the first label and position 2 gets the final
        // one; only an index past the last entry ends the guide.
        if (fragment.currentPage < fragment.guideTexts.size - 1) {
            nextBtn.text = "次へ"
        } else if (fragment.currentPage == fragment.guideTexts.size - 1) {
            nextBtn.text = "体験する"
        } else {
            fragment.finishGuide()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
