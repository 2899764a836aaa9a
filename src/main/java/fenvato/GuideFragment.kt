/*
 * Hosts an onboarding ViewPager whose pages come from guideTexts. onCreateView inflates the data
 * binding, binds the fragment itself as the view model, and stores the root in mRoot. It then
 * wires GuidePagerAdapter and GuidePageChangeListener to the pager. Both read guideTexts and mRoot
 * back from this fragment, so the binding must exist before the pager is wired. finishGuide ends
 * the flow by storing a feeds-update flag and asking MainActivity to go home.
 */
package fenvato

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.home.binding.PagerBaseBinding
import ui.fragment.BaseFragment
import com.blankj.utilcode.util.SPUtils
import com.renlaro.android.hhostore.MainActivity
import com.renlaro.android.hhostore.R

class GuideFragment : BaseFragment() {

    lateinit var mRoot: View
    lateinit var mViewBinding: PagerBaseBinding
    lateinit var viewPager: ViewPager
    /**
     * Index of the selected page, written by GuidePageChangeListener on every selection.
     */
    @JvmField var currentPage = 0
    @JvmField val guideTexts: List<String> = emptyList()

    fun finishGuide() {
        // The flag is stored even when the host is not MainActivity and no navigation follows.
        SPUtils.getInstance().put("hho_feeds_page_update", true)
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            mainActivity.navigateHome()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mViewBinding =
            DataBindingUtil.inflate<PagerBaseBinding>(requireActivity().layoutInflater, R.layout.fragment_guide, container, false)
        mViewBinding.run {
            setLifecycleOwner(this@GuideFragment)
            setViewModel(this@GuideFragment)
            mRoot = root
        }
        viewPager = mRoot.findViewById<ViewPager>(R.id.view_pager)
        // The limit equals the entry count, so every guide page and its Lottie view stay alive
        // instead of being rebuilt when the user swipes back.
        viewPager.setOffscreenPageLimit(guideTexts.size)
        viewPager.setAdapter(GuidePagerAdapter(this@GuideFragment))
        val pageChangeListener = GuidePageChangeListener(this@GuideFragment)
        viewPager.addOnPageChangeListener(pageChangeListener)
        return mRoot
    }
}
