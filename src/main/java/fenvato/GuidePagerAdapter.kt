/*
 * Supplies one page per guideTexts entry, each inflating layout_item_guide and playing the Lottie
 * animation named by that entry.
 */
package fenvato

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.renlaro.android.hhostore.R

class GuidePagerAdapter(val fragment: GuideFragment) : PagerAdapter() {
    override fun getCount(): Int {
        return fragment.guideTexts.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page view itself is the key that instantiateItem returns, so comparing view and key
        // is enough.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.layout_item_guide, container, false)
        val lottieView: LottieAnimationView = itemView.findViewById(R.id.guideLottie)
        val guideUrl = fragment.guideTexts[position]
        lottieView.setAnimation(guideUrl)
        lottieView.playAnimation()
        // The view has to be added here because ViewPager keeps only the returned key; destroyItem
        // later removes this same view.
        container.addView(itemView)
        return itemView
    }
}
