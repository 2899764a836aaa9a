/*
 * Holds the tab fragment and its rights items for a ViewPager2 page-change callback; it overrides
 * no callback.
 */
package fenvato

import androidx.viewpager2.widget.ViewPager2
import com.renlaro.android.hhostore.home.adapter.RightItem

class RightsPageChangeCallback(val tab: FavoriteTagFragment, val items: List<RightItem>) :
    ViewPager2.OnPageChangeCallback()
