/*
 * Runs a preference-selection screen in which the user picks sex, age and preference tags, and the
 * chosen preferences expand into a list of category tags. onCreateView binds the views, logs an
 * exposure event, shows a loading animation and requests a FavoriteTagConfig; the success and
 * error consumers are FavoriteTagCallback instances. showConfig builds adapters for the four
 * TagFlowLayouts, preselects tags from config.selectedTagCodes, can play a one-time intro guide
 * and wires every selection change into refreshSelectionUi. refreshSelectionUi rebuilds prefTags
 * from the selected prefs, keeps the user's category toggles through selectedPrefCodes and
 * deselectedPrefCodes, switches the header layout and picks the avatar. categoryRevealed records
 * whether the category step is showing, and collapseCategory undoes that step.
 */
package fenvato

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.renlaro.android.hhostore.HHOStoreApplication
import com.renlaro.android.hhostore.MainActivity
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.FavoriteTagConfig
import com.renlaro.android.hhostore.home.dto.TagBean
import com.renlaro.android.hhostore.home.service.IHomeHttpService
import com.renlaro.android.hhostore.home.widget.TagFlowLayout
import com.renlaro.android.hhostore.webview.jsapi.RoutingApi

import kotlinx.android.synthetic.main.fragment_favorite_tag.age_title
import kotlinx.android.synthetic.main.fragment_favorite_tag.category_tag_title
import kotlinx.android.synthetic.main.fragment_favorite_tag.generate_guide_container
import kotlinx.android.synthetic.main.fragment_favorite_tag.generate_page_up
import kotlinx.android.synthetic.main.fragment_favorite_tag.introduce_tip
import kotlinx.android.synthetic.main.fragment_favorite_tag.next_page_container
import kotlinx.android.synthetic.main.fragment_favorite_tag.rights_container
import kotlinx.android.synthetic.main.fragment_favorite_tag.scrollView
import kotlinx.android.synthetic.main.fragment_favorite_tag.select_tip
import kotlinx.android.synthetic.main.fragment_favorite_tag.sex_title
import kotlinx.android.synthetic.main.fragment_favorite_tag.top_container

import kotlin.jvm.internal.Ref

import ui.fragment.ToolbarFragment

import app.home.ui.BaseTagAdapter
import app.home.ui.TagFlowLayout2
import app.home.feed.TagOrderComparator

import app.tallara.SlsLogger
import app.pageview.ClickTabStore
import app.feeds2.TagStyles
import app.feeds2.CollapseListener
import app.feeds2.InvokeOnEndListener
import app.feeds2.PositionUpdateListener
import app.feeds2.ViewAnimations.FadeInEndListener
import app.feeds2.ViewAnimations.HideThenCallbackListener
import app.ui.actions.MultiClickListener
import session.AuthSession
import service.locator.ServiceLocator
import image.ImageLoader

/**
 * Both constructors go through ToolbarFragment, and pageType (the page's source) decides the
 * toolbar, the button label, the guide and the exit route.
 */
class FavoriteTagFragment : ToolbarFragment {

    @JvmField val TAG = "FavoriteTagFragment"

    constructor() : super()

    /**
     * Reads the "source" query parameter, and a URI without it yields "-1". The no-argument
     * constructor keeps the field default "2", and both values take the same non-"1"/"5" branches
     * everywhere below.
     */
    constructor(activity: Activity, uri: Uri) : super(activity, uri, 0) {
        this.pageType = uri.getQueryParameter("source") ?: "-1"
    }

    companion object {
        const val defaultIndex: Int = 0
    }

    /** 页面来源(source参数) */
    @JvmField var pageType: String = "2"

    /**
     * Delegates to the base class rootView, so every findViewById in this class searches the same
     * inflated tree.
     */
    val mRoot: View get() = rootView
    val mToolbar: androidx.appcompat.widget.Toolbar? get() = toolbar

    /**
     * Searches rootView on each call and keeps no cache. The cast is unchecked, so a wrong T only
     * fails where the caller uses the result as that type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T = rootView.findViewById<View>(id) as T

    override fun getLayoutId(): Int {
        return R.layout.fragment_favorite_tag
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    /**
     * Sends the toolbar back action down the same logging and exit path as the system back key,
     * and discards the Boolean result.
     */
    fun onNavigationBack() {
        handleBackPress(true)
    }

    /**
     * The label goes to the log: "rights" wins if rights_container is shown, then
     * "generate_guide", otherwise "pref". isShown is true only when the view and all its ancestors
     * are visible. The parameter z is not read, and the method always returns false after
     * exitFragment.
     */
    override fun handleBackPress(z: Boolean): Boolean {
        val currentPage = if (rights_container?.isShown == true) {
            "rights"
        } else if (generate_guide_container?.isShown == true) {
            "generate_guide"
        } else {
            "pref"
        }

        // Double-checked lazy creation of the SlsLogger singleton under a lock on its class, so
        // concurrent callers end up sharing one instance. onCreateView repeats the same block.
        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger(null)
                }
            }
        }
        // Records a "click" event whose key=value strings carry the back link id, the pageType and
        // the page label worked out above.
        SlsLogger.instance!!.record(
            "click",
            null,
            null,
            "link_id=back_pressed",
            "type=$pageType",
            "page=$currentPage"
        )
        // Exits before returning, so the timer is cancelled and navigation starts whatever the
        // base class does with the false result.
        exitFragment()
        return false
    }

    /**
     * The four flow layouts are bound in onCreateView and stay null if the layout lacks an id,
     * which is why every use goes through safe calls.
     */
    @JvmField var favoriteTagFlowLayout: TagFlowLayout? = null
    @JvmField var ageTagFlowLayout: TagFlowLayout? = null
    @JvmField var sexTagFlowLayout: TagFlowLayout? = null
    @JvmField var categoryTagFlowLayout: TagFlowLayout? = null
    @JvmField var userCenterContainer: View? = null
    @JvmField var userLeftContainer: View? = null
    @JvmField var helloText: TextView? = null
    @JvmField var sexText: TextView? = null
    @JvmField var ageText: TextView? = null
    @JvmField var guideContainer: LinearLayout? = null
    @JvmField var tagContainer: LinearLayout? = null
    @JvmField var nextStepButton: TextView? = null
    /**
     * This field is read by refreshSelectionUi, by the guide's name and avatar, by the
     * preselection lookup and by the age and sex labels. refreshSelectionUi skips its header and
     * avatar phase while the field is null.
     */
    @JvmField var config: FavoriteTagConfig? = null
    /**
     * Recomputed on every refreshSelectionUi and shared by the centre and left avatar views.
     */
    @JvmField var avatarUrl: String? = null
    @JvmField var loadingView: LottieAnimationView? = null

    /** 是否展开过category的标签分类 */
    @JvmField var categoryRevealed = false
    /**
     * Set when a pref is revealed or preselected, and nothing in this class resets it. Once it is
     * true, the category section shows whenever any pref is selected, even after collapseCategory.
     */
    @JvmField var prefSelected = false
    @JvmField var isSecondRound = false

    /**
     * Cancelled in exitFragment so it cannot fire after the page leaves.
     */
    @JvmField var timer: CountDownTimer? = null

    /**
     * The order matters: views are bound first, then labels and listeners are set up, then the
     * loading animation starts, and only then is the request made. Its result reaches showConfig
     * through the callbacks, after the fields that showConfig touches have been bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRoot.setOnClickListener(ui.fragment.ToolbarBackListener(this))
        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger(null)
                }
            }
        }
        // The exposure event is logged each time the view is created, tagged with the current
        // pageType.
        SlsLogger.instance!!.record("exposure", null, null, "link_id=new_pref", "type=$pageType")
        favoriteTagFlowLayout = mRoot.findViewById(R.id.favorite_tag_flowlayout)
        sexTagFlowLayout = mRoot.findViewById(R.id.sex_tag_flowlayout)
        ageTagFlowLayout = mRoot.findViewById(R.id.age_tag_flowlayout)
        categoryTagFlowLayout = mRoot.findViewById(R.id.category_tag_flowlayout)
        nextStepButton = mRoot.findViewById(R.id.next_step)
        // lastStepTip is declared near the end of the class and bound here together with the other
        // views.
        lastStepTip = mRoot.findViewById(R.id.last_step_tip)
        loadingView = mRoot.findViewById(R.id.content_loading_view)
        userCenterContainer = mRoot.findViewById(R.id.user_center_container)
        userLeftContainer = mRoot.findViewById(R.id.user_left_container)
        ageText = mRoot.findViewById(R.id.age)
        sexText = mRoot.findViewById(R.id.sex)
        helloText = mRoot.findViewById(R.id.hello)
        guideContainer = mRoot.findViewById(R.id.guide_container)
        tagContainer = mRoot.findViewById(R.id.tag_container)
        // The integer given to PreferenceClickListener tells the four click sources apart: 0 for
        // lastStepTip, 1 for nextStepButton, 2 for ageText, 3 for sexText.
        lastStepTip?.setOnClickListener(PreferenceClickListener(this, 0))
        nextStepButton?.setOnClickListener(PreferenceClickListener(this, 1))
        mToolbar?.setTitle(R.string.page_title_setting_favorite)
        // pageType "1" and "5" make the toolbar INVISIBLE, so it keeps its space, and use the
        // journey label. Any other value, including "-1", shows the toolbar and the save label.
        if (this.pageType != "1" && this.pageType != "5") {
            mToolbar?.visibility = View.VISIBLE
            nextStepButton?.text = "保存"
        } else {
            mToolbar?.visibility = View.INVISIBLE
            nextStepButton?.text = "面白い発見の旅へ"
        }
        ageText?.setOnClickListener(PreferenceClickListener(this, 2))
        sexText?.setOnClickListener(PreferenceClickListener(this, 3))
        // The tag area stays hidden and the Lottie animation runs until the config result arrives.
        tagContainer?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        loadingView?.playAnimation()
        // The response is delivered on the Android main thread, and AutoDispose disposes the
        // subscription according to the fragment's lifecycle. In RxJava's four-argument subscribe,
        // the first FavoriteTagCallback receives the config, the second receives the error, and
        // completion and subscription use empty handlers.
        ServiceLocator.getInstance().create(IHomeHttpService::class.java).getFavoriteTagConfig(4)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable<FavoriteTagConfig>(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
            .subscribe(FavoriteTagCallback(this, 0), FavoriteTagCallback(this, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        return mRoot
    }

    // 根据性别、年龄、偏好的选中状态刷新界面
    fun refreshSelectionUi() {
        // Works in three phases: reveal or collapse the category step from the sex, age and pref
        // selections; update the header and avatar when config is set; rebuild prefTags and its
        // selection. It ends by restyling the next button. A missing sex or age selection
        // collapses the category step before anything else runs.
        val sexSelected = sexTagFlowLayout?.selectedList
        if (sexSelected.isNullOrEmpty()) {
            collapseCategory()
        } else {
            val ageSelected = ageTagFlowLayout?.selectedList
            if (ageSelected.isNullOrEmpty()) {
                collapseCategory()
            } else {
                val favoriteSelected = favoriteTagFlowLayout?.selectedList
                // The category step is revealed only when sex, age and a pref are all selected,
                // and the categoryRevealed guard makes this run once per reveal. For example,
                // picking a pref before an age does nothing here until the age is chosen.
                if (!favoriteSelected.isNullOrEmpty() && !categoryRevealed) {
                    categoryRevealed = true
                    prefSelected = true
                    // allPrefCodes is filled from the config's pref list in showConfig. When it is
                    // empty, the category title and list fade out instead of being revealed.
                    if (allPrefCodes.isEmpty()) {
                        // 没有pref时，category标题(category_tag_title)和category都不显示
                        fadeOut(category_tag_title)
                        fadeOut(categoryTagFlowLayout)
                    } else {
                        // 有pref时，显示category
                        fadeIn(category_tag_title)
                        fadeIn(categoryTagFlowLayout)
                        // 然后使性别、年龄部分消失
                        sex_title?.visibility = View.GONE
                        sexTagFlowLayout?.visibility = View.GONE
                        age_title?.visibility = View.GONE
                        ageTagFlowLayout?.visibility = View.GONE
                        // 显示最后一步的提示
                        fadeIn(lastStepTip)

                        // container上移200
                        next_page_container?.apply {
                            // A TranslateAnimation is a view animation, so the container only
                            // appears to start 200 dp lower and slide up over 300 ms while its
                            // layout position stays the same. collapseCategory plays the mirror
                            // image.
                            val height = SizeUtils.dp2px(200f).toFloat()
                            val translateAnimation = TranslateAnimation(
                                Animation.ABSOLUTE,
                                0f,
                                Animation.ABSOLUTE,
                                0f,
                                Animation.ABSOLUTE,
                                height,
                                Animation.ABSOLUTE,
                                0f
                            ).apply {
                                repeatMode = Animation.RESTART
                                duration = 300
                            }
                            startAnimation(translateAnimation)
                        }
                    }
                }
            }
        }
        if (config != null) {
            // The header is tied to whether sex or age has a selection: any selection shrinks
            // top_container from 168 dp to 100 dp over 200 ms and switches to the left layout. The
            // visibility checks keep the resize from running again on every refresh once the
            // layout already matches.
            if (!sexTagFlowLayout?.selectedList.isNullOrEmpty() || !ageTagFlowLayout?.selectedList.isNullOrEmpty()) {
                if (userLeftContainer?.visibility != View.VISIBLE) {
                    // 变小
                    top_container?.apply {
                        val animator = ValueAnimator.ofInt(SizeUtils.dp2px(168f), SizeUtils.dp2px(100f)).setDuration(200L)
                        animator.addUpdateListener(ResizeAnimatorListener(this, 1))
                        animator.start()
                    }
                    userCenterContainer?.visibility = View.GONE
                    helloText?.visibility = View.GONE
                    userLeftContainer?.visibility = View.VISIBLE
                }
            } else {
                // 为空时和当前状态不一致时，改变界面布局
                if (userCenterContainer?.visibility != View.VISIBLE) {
                    // 变大
                    top_container?.apply {
                        // This is the reverse transition, growing from 100 dp back to 168 dp and
                        // restoring the centred user block and greeting when neither sex nor age
                        // is selected.
                        val animator = ValueAnimator.ofInt(SizeUtils.dp2px(100f), SizeUtils.dp2px(168f)).setDuration(200L)
                        animator.addUpdateListener(ResizeAnimatorListener(this, 0))
                        animator.start()
                    }
                    userCenterContainer?.visibility = View.VISIBLE
                    helloText?.visibility = View.VISIBLE
                    userLeftContainer?.visibility = View.GONE
                }
            }
            // The avatar is derived from the selections when systemAvatar is true or null
            // (anything but false) or when avatar is null or empty. Otherwise the config avatar is
            // used directly.
            if (config?.systemAvatar != false || config?.avatar.isNullOrEmpty()) {
                // 体验用户头像 默认为性别选项卡icon
                avatarUrl = null
                // The sex tag comes from the smallest selected sex index. The pref comes from the
                // last entry of selectedPrefPositions, which is the most recently selected pref
                // still selected.
                val selectedSex = sexTagFlowLayout?.selectedList?.sorted()?.firstOrNull()?.let {
                    config?.favoriteTagInfo?.sex?.get(it)
                }
                val selectedPref = if (selectedPrefPositions.isNotEmpty()) {
                    config?.favoriteTagInfo?.pref?.get(selectedPrefPositions.last())
                } else {
                    null
                }
                // The pref's avatarMap is keyed by sex code, with "other" when no sex is selected.
                // For example, with sex index 1 having code "male" and an avatarMap containing
                // "male", that entry becomes avatarUrl.
                if (selectedPref?.avatarMap.isNullOrEmpty().not()) {
                    avatarUrl = if (selectedSex != null) {
                        selectedPref!!.avatarMap!![selectedSex.code]
                    } else {
                        selectedPref!!.avatarMap!!["other"]
                    }
                    // For guests only, the chosen pref and its avatar are stored as JSON so the
                    // choice is kept without an account.
                    if (!AuthSession.isLoggedIn()) {
                        ClickTabStore.saveJson("visitor_favorite_tag_select_pref_info", GsonUtils.toJson(TagBean(selectedPref.code, selectedPref.name, avatar = avatarUrl)))
                    }
                }
                // If the map gave nothing, the selected sex tag's own avatar is the fallback. With
                // neither, avatarUrl stays null and the default drawable is shown below.
                if (avatarUrl.isNullOrEmpty() && selectedSex != null) {
                    avatarUrl = selectedSex.avatar
                }
            } else {
                avatarUrl = config?.avatar
            }
            // Both avatar views get the same URL at 76 dp, so the centre and left header layouts
            // always match.
            mRoot.findViewById<ImageView>(R.id.avatar)?.run {
                if (avatarUrl.isNullOrEmpty()) {
                    setImageResource(R.drawable.icon_default_avatar)
                } else {
                    tag = null
                    // 加载图片
                    ImageLoader.load(
                        this,
                        avatarUrl,
                        SizeUtils.dp2px(76f),
                        SizeUtils.dp2px(76f),
                        requireContext().getDrawable(R.drawable.icon_avatar_place_holder)
                    )
                }
            }
            mRoot.findViewById<ImageView>(R.id.avatar_left)?.run {
                if (avatarUrl.isNullOrEmpty()) {
                    setImageResource(R.drawable.icon_default_avatar)
                } else {
                    tag = null
                    // 加载图片
                    ImageLoader.load(
                        this,
                        avatarUrl,
                        SizeUtils.dp2px(76f),
                        SizeUtils.dp2px(76f),
                        requireContext().getDrawable(R.drawable.icon_avatar_place_holder)
                    )
                }
            }
        }
        // With no pref selected, prefTags is emptied in place and the category adapter, which
        // holds this same list, is notified before the section is hidden.
        val selectedPrefValue = favoriteTagFlowLayout?.selectedList
        if (selectedPrefValue.isNullOrEmpty()) {
            prefTags.clear()
            categoryTagFlowLayout?.adapter?.notifyDataChanged()
            category_tag_title?.visibility = View.GONE
            categoryTagFlowLayout?.visibility = View.GONE
        } else {
            // A pref selection alone does not show categories: the section becomes visible only
            // after the reveal or after a preselected pref set prefSelected.
            if (categoryRevealed || prefSelected) {
                category_tag_title?.visibility = View.VISIBLE
                categoryTagFlowLayout?.visibility = View.VISIBLE
            } else {
                category_tag_title?.visibility = View.GONE
                categoryTagFlowLayout?.visibility = View.GONE
            }
            // categoryCodes removes duplicates in the new list, categorySelectedCodes gathers the
            // codes to mark, and categoryCodesSorted records the previous order before prefTags is
            // rebuilt.
            val categoryCodes = ArrayList<String>()
            val categorySelectedCodes = HashSet<String>()
            val categoryCodesSorted: ArrayList<String> = arrayListOf()
            prefTags.forEach {
                categoryCodesSorted.add(it.code)
            }
            prefTags.clear()
            categorySelectedCodes.clear()
            // config中选中的标签
            config?.apply {
                // Codes saved in the config count as selected unless the user has since unselected
                // them, so a removal survives later refreshes.
                selectedTagCodes?.apply {
                    categorySelectedCodes.addAll(filter {
                        !deselectedPrefCodes.contains(it)
                    }.toSet())
                }
            }
            // 当前选中的标签
            categorySelectedCodes.addAll(selectedPrefCodes)
            // 将pref展开成category
            favoriteTagFlowLayout?.selectedList?.forEach {
                // Indices outside the config pref list are skipped. A pref that was not already
                // saved in the config adds its defaultSelected codes, minus any the user
                // deselected, and then contributes its category codes through prefMap.
                val selectedPrefIndex = it.toInt()
                val prefList = config?.favoriteTagInfo?.pref
                if (prefList != null && selectedPrefIndex < prefList.size) {
                    val selectedPref = prefList[selectedPrefIndex]
                    // 该pref不在config已选中的标签中时，在categorySelectedCodes中添加该pref默认选中的category(defaultSelected)
                    if (config?.selectedTagCodes?.contains(selectedPref.code) != true) {
                        selectedPref.defaultSelected?.apply {
                            categorySelectedCodes.addAll(filter {
                                !deselectedPrefCodes.contains(it)
                            }.toSet())
                        }
                    }
                    prefList[selectedPrefIndex].pref?.forEach { categoryCode ->
                        val categoryTag = config?.favoriteTagInfo?.prefMap?.get(categoryCode)
                        // Codes without a prefMap entry are dropped, and a category shared by two
                        // prefs is listed once, at the spot of the first pref that brings it.
                        if (categoryTag != null && !categoryCodes.contains(categoryCode)) {
                            categoryCodes.add(categoryCode)
                            prefTags.add(categoryTag)
                        }
                    }
                }
            }

            // 多选的情况下，按照之前的顺序排序
            if (favoriteTagFlowLayout?.selectedList?.size ?: 0 > 1 && categoryCodesSorted.any()) {
                // Sorting only happens with two or more prefs and an earlier list. The comparator
                // is built from the previous codes so that already-shown chips can keep their
                // earlier positions. A single pref keeps its own order.
                val prefTagsSorted = prefTags.sortedWith(TagOrderComparator(categoryCodesSorted))
                prefTags.clear()
                prefTags.addAll(prefTagsSorted)
            }
            // Selected codes whose category is no longer listed are dropped, so only visible chips
            // can be marked.
            categorySelectedCodes.apply {
                // 过滤出当前的tag（有的可能是取消选择的）
                val iterator = iterator()
                iterator.forEach {
                    if (!categoryCodes.contains(it)) {
                        iterator.remove()
                    }
                }
            }
            // 计算选中的category位置
            val selectedIndexSet = HashSet<Int>()
            // Codes are turned into positions. For example, prefTags codes [a, b, c] with selected
            // codes {c, x} give {2}, because x was already filtered out.
            prefTags.forEachIndexed { index, tagInfo ->
                if (categorySelectedCodes.contains(tagInfo.code)) {
                    selectedIndexSet.add(index)
                }
            }
            categoryTagFlowLayout?.setSelectedList(selectedIndexSet)
        }

        nextStepButton?.apply {
            // The button gets the solid green style and the intro tip hides only when sex, age and
            // pref all have a selection. orEmpty treats a null list as empty.
            if (sexTagFlowLayout?.selectedList.orEmpty().isNotEmpty() && ageTagFlowLayout?.selectedList.orEmpty().isNotEmpty() && favoriteTagFlowLayout?.selectedList.orEmpty().isNotEmpty()) {
                introduce_tip?.visibility = View.GONE
                background = ContextCompat.getDrawable(HHOStoreApplication.instance, R.drawable.bg_button_green)
            } else {
                introduce_tip?.visibility = View.VISIBLE
                background = ContextCompat.getDrawable(HHOStoreApplication.instance, R.drawable.bg_alpha_40_green_corner_22)
            }
        }
    }

    /**
     * Cancels the timer and stops any animation on generate_page_up first. For "1" and "5" it goes
     * home through MainActivity, and does nothing when the fragment has no activity. Every other
     * pageType leaves through RoutingApi.
     */
    fun exitFragment() {
        timer?.cancel()
        val ivLeft = generate_page_up
        ivLeft?.clearAnimation()
        if (this.pageType == "1" || this.pageType == "5") {
            val a: Activity? = activity
            if (a != null) {
                val mainActivity = a as MainActivity
                mainActivity.navigateHome()
            }
        } else {
            RoutingApi(this).exitPage(null, null)
        }
    }

    /**
     * Stops the Lottie animation and removes the loading view from layout.
     */
    fun stopLoading() {
        loadingView?.apply {
            cancelAnimation()
            visibility = View.GONE
        }
    }

    /**
     * Labels and adapters come from the parameter, while the guide's name and avatar and the
     * preselection index lookup read the config field. If that field is null, no tags are
     * preselected.
     */
    fun showConfig(config: FavoriteTagConfig) {
        // Only pageType "1" and "5" can show the intro guide. Other pages go straight to the tag
        // area.
        if (this.pageType != "1" && this.pageType != "5") {
            guideContainer?.visibility = View.GONE
            tagContainer?.visibility = View.VISIBLE
        } else {
            // Logged-in users and guests have separate shown-flags. The flag is written before the
            // animation plays, so leaving mid-guide does not bring the guide back.
            val isLoginAlreadyShow = AuthSession.isLoggedIn() && ClickTabStore.isShown("hho_favorite_tag_guide_show")
            val isGuestAlreadyShow = !AuthSession.isLoggedIn() && ClickTabStore.isShown("visitor_favorite_tag_guide_show")
            if (isLoginAlreadyShow || isGuestAlreadyShow) {
                guideContainer?.visibility = View.GONE
                tagContainer?.visibility = View.VISIBLE
            } else {
                if (AuthSession.isLoggedIn()) {
                    ClickTabStore.markShown("hho_favorite_tag_guide_show", true)
                } else {
                    ClickTabStore.markShown("visitor_favorite_tag_guide_show", true)
                }
                guideContainer?.visibility = View.VISIBLE
                tagContainer?.visibility = View.GONE
                // pageType "1" shows guide_title and "5" shows guide_welcome_title, so exactly one
                // heading appears.
                mRoot.findViewById<ImageView>(R.id.guide_title)?.visibility = if (this.pageType == "1") View.VISIBLE else View.GONE
                mRoot.findViewById<ImageView>(R.id.guide_welcome_title)?.visibility = if (this.pageType == "5") View.VISIBLE else View.GONE
                mRoot.findViewById<TextView>(R.id.guide_username)?.apply {
                    text = this@FavoriteTagFragment.config?.nickName ?: "お客様"
                }
                mRoot.findViewById<ImageView>(R.id.guide_avatar)?.apply {
                    // true uses the bundled avatar drawable. false or null loads the session photo
                    // at 100 dp, with the same drawable as placeholder.
                    if (this@FavoriteTagFragment.config?.systemAvatar ?: false) {
                        setImageResource(R.drawable.icon_avatar_hoho)
                    } else {
                        ImageLoader.load(this, AuthSession.photoUrl, SizeUtils.dp2px(100f), SizeUtils.dp2px(100f), requireContext().getDrawable(R.drawable.icon_avatar_hoho))
                    }
                }
                // Each child of anim_container starts invisible and rises while fading in over 1
                // s. The last child rises 12 dp and the others 40 dp. Starts are staggered by 500
                // ms + 500 ms × index, so child 2 runs from 1500 ms to 2500 ms.
                val animatorSet = AnimatorSet()
                // This mutable holder is shared by GuideAnimationListener and GuideCloseListener,
                // so an animator stored by one can be reached by the other.
                val animatorSetText = Ref.ObjectRef<Animator>()
                mRoot.findViewById<LinearLayout>(R.id.anim_container)?.apply {
                    children.forEachIndexed { index, view: View ->
                        view.alpha = 0f
                        // children.count() is evaluated for each child, and only the final index
                        // gets the shorter 12 dp rise.
                        val objectAnimatorTopBottom = ObjectAnimator.ofFloat(
                            view, "translationY",
                            if (index == children.count() - 1) SizeUtils.dp2px(12f).toFloat() else SizeUtils.dp2px(40f).toFloat(),
                            0f
                        )
                        val objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                        objectAnimatorTopBottom.duration = 1000
                        objectAnimatorAlpha.duration = 1000

                        // 创建一个AnimatorSet将两个动画效果集合在一起
                        animatorSet.play(objectAnimatorTopBottom)
                            .after(500L + 500L * index)
                            .with(objectAnimatorAlpha)
                    }
                }
                // The intro set's listener receives the shared holder.
                animatorSet.addListener(GuideAnimationListener(this, animatorSetText))
                val animatorSetMove = Ref.ObjectRef<Animator>()
                // The "hold" animates alpha from 1 to 1, so it changes nothing visually. It only
                // fills 600 ms after a 3000 ms delay before the close. The close animator slides
                // the guide up by the full screen height and is not part of any set: it is passed
                // on to GuideCloseListener.
                val animatorSetHide: AnimatorSet? = guideContainer?.let {
                    // 停留动画
                    val objectAnimator = ObjectAnimator.ofFloat(it, "alpha", 1.0f, 1.0f)
                    val hideSet = AnimatorSet().apply {
                        startDelay = 3000L
                        setDuration(600L)
                        play(objectAnimator)
                        addListener(InvokeOnEndListener {})
                    }
                    // 关闭动画
                    animatorSetMove.element = ObjectAnimator.ofFloat(it, "translationY", 0f, -ScreenUtils.getScreenHeight().toFloat())
                    animatorSetMove.element?.duration = 600L
                    // 设置监听
                    animatorSetMove.element?.addListener(LayoutHideAnimatorListener(this))
                    hideSet
                }
                // 创建一个AnimatorSet将两个动画效果集合在一起
                val animatorSetOpenL = AnimatorSet().apply {
                    // The hold plays only after the whole intro set has ended, so the guide stays
                    // up for the intro plus 3.6 s.
                    play(animatorSetHide).after(animatorSet)
                    start()
                    // 设置动画的顺序，并设置监听
                    addListener(GuideCloseListener(animatorSetText, animatorSetMove))
                }
                // Taps on the guide container go to MultiClickListener together with the combined
                // set.
                guideContainer?.setOnClickListener(MultiClickListener(animatorSetOpenL))
            }
        }

        // 设置页面状态
        // config show
        top_container?.visibility = View.VISIBLE
        // The header is shown in both branches, and both name views fall back to the same default
        // greeting when nickName is null.
        mRoot.findViewById<TextView>(R.id.username_left)?.apply {
            text = config.nickName ?: "お客様"
        }
        mRoot.findViewById<TextView>(R.id.username)?.apply {
            text = config.nickName ?: "お客様"
        }
        // Setting any click listener makes select_tip clickable, so taps on it are consumed and do
        // not reach the root view's listener.
        select_tip?.setOnClickListener(EmptyClickListener.INSTANCE)
        config.favoriteTagInfo?.apply {
            // Each group (sex, age, pref) hides its title and flow layout when its list is null or
            // empty, so an empty group takes no space.
            if (!sex.isNullOrEmpty()) {
                mRoot?.findViewById<View>(R.id.sex_title)?.visibility = View.VISIBLE
                sexTagFlowLayout?.visibility = View.VISIBLE
                // The sex chips use their own layout, with an image loaded through Glide.
                sexTagFlowLayout?.adapter = object : BaseTagAdapter<TagBean>(sex) {
                    override fun getView(parent: TagFlowLayout2, position: Int, data: TagBean): View {
                        val inflater = LayoutInflater.from(parent.context)
                        val view = inflater.inflate(R.layout.widget_tag_image_sex_page, parent, false)
                        view.background = TagStyles.createSelector(position, data.color, -1)
                        val tagCount = sex?.size ?: 0
                        view.layoutParams = view.layoutParams.apply {
                            // Sex chips share one row equally. With ScreenUtils.getScreenWidth() = 1080, SizeUtils.dp2px(24f) =
                            // 72 and SizeUtils.dp2px(12f) = 36, three tags give (1080 − 144 − 72) / 3 = 288.
                            // The branch guarantees a non-empty list, so tagCount is at least 1.
                            // Integer division drops any remainder.
                            width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f) * 2 - (tagCount - 1) * SizeUtils.dp2px(12f)) / tagCount
                        }
                        view.findViewById<ImageView>(R.id.tag_image)?.apply {
                            // Until the image loads, the placeholder is the bundled icon matching
                            // the tag's code in sexIconMap, or the "other" icon for any unknown
                            // code.
                            val imgUrl = data.image
                            // 加载图片
                            Glide.with(HHOStoreApplication.instance)
                                .load(imgUrl)
                                .placeholder(sexIconMap[data.code] ?: R.drawable.preferences_other)
                                .into(this)
                        }
                        view.findViewById<AppCompatTextView>(R.id.tag_title).text = data.name
                        return view
                    }
                }
            } else {
                mRoot?.findViewById<View>(R.id.sex_title)?.visibility = View.GONE
                sexTagFlowLayout?.visibility = View.GONE
            }
            if (!age.isNullOrEmpty()) {
                mRoot?.findViewById<View>(R.id.age_title)?.visibility = View.VISIBLE
                ageTagFlowLayout?.visibility = View.VISIBLE
                // Age chips show text only, with the same selector background as the other groups.
                ageTagFlowLayout?.adapter = object : BaseTagAdapter<TagBean>(age) {
                    override fun getView(parent: TagFlowLayout2, position: Int, data: TagBean): View {
                        val inflater = LayoutInflater.from(parent.context)
                        val view = inflater.inflate(R.layout.widget_tag_image_horizontal_page, parent, false)
                        view.background = TagStyles.createSelector(position, data.color, -1)
                        view.layoutParams = view.layoutParams.apply {
                            // Age and pref chips are always three per row: (ScreenUtils.getScreenWidth() − 2 ×
                            // SizeUtils.dp2px(24f) − 2 × SizeUtils.dp2px(12f)) / 3, independent of the item count.
                            width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f) * 2 - SizeUtils.dp2px(12f) * 2) / 3
                        }
                        view.findViewById<AppCompatTextView>(R.id.tag_title).text = data.name
                        return view
                    }
                }
            } else {
                mRoot?.findViewById<View>(R.id.age_title)?.visibility = View.GONE
                ageTagFlowLayout?.visibility = View.GONE
            }

            // **勿删** pref包含了全部的偏好，用于维护allPrefCodes
            pref?.forEach {
                // allPrefCodes is only ever added to, and it is filled before the empty check.
                // refreshSelectionUi reads it to decide whether a category step exists at all.
                allPrefCodes.add(it.code)
            }
            if (!pref.isNullOrEmpty()) {
                mRoot?.findViewById<View>(R.id.favorite_tag_title)?.visibility = View.VISIBLE
                favoriteTagFlowLayout?.visibility = View.VISIBLE
                // Besides drawing chips, this adapter keeps selectedPrefPositions in the order of
                // selection, without duplicates.
                favoriteTagFlowLayout?.adapter = object : BaseTagAdapter<TagBean>(pref) {
                    override fun getView(parent: TagFlowLayout2, position: Int, data: TagBean): View {
                        val inflater = LayoutInflater.from(parent.context)
                        val view = inflater.inflate(R.layout.widget_tag_image_horizontal_page, parent, false)
                        view.background = TagStyles.createSelector(position, data.color, -1)
                        view.layoutParams = view.layoutParams.apply {
                            width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f) * 2 - SizeUtils.dp2px(12f) * 2) / 3
                        }
                        view.findViewById<AppCompatTextView>(R.id.tag_title).text = data.name
                        return view
                    }

                    override fun onSelected(position: Int, parentView: View?) {
                        super.onSelected(position, parentView)
                        // For example, selecting 2 then 0 gives [2, 0], and unselecting 0 gives
                        // [2]. The last entry drives the avatar choice.
                        if (!selectedPrefPositions.contains(position)) {
                            selectedPrefPositions.add(position)
                        }
                    }

                    override fun onUnselected(position: Int, parentView: View?) {
                        super.onUnselected(position, parentView)
                        // On a MutableList<Int>, Kotlin resolves remove(position) to removing the
                        // element, not the index.
                        selectedPrefPositions.remove(position)
                    }
                }
            } else {
                mRoot?.findViewById<View>(R.id.favorite_tag_title)?.visibility = View.GONE
                favoriteTagFlowLayout?.visibility = View.GONE
            }
        }
        // config selected
        config.selectedTagCodes?.let { selectedTagCodes ->
            val selectedInfo = HashSet<Int>()
            // Each saved code is matched against all three groups and marks the first index with
            // that code in each. A code present in two groups marks both.
            val selectedAge = HashSet<Int>()
            val selectedPref = HashSet<Int>()
            selectedTagCodes.forEach { code ->
                val sexList = this.config?.favoriteTagInfo?.sex
                if (sexList != null) {
                    for (index in sexList.indices) {
                        if (sexList[index].code == code) {
                            selectedInfo.add(index)
                            break
                        }
                    }
                }
                val ageList = this.config?.favoriteTagInfo?.age
                if (ageList != null) {
                    for (index in ageList.indices) {
                        if (ageList[index].code == code) {
                            selectedAge.add(index)
                            break
                        }
                    }
                }
                val prefList = this.config?.favoriteTagInfo?.pref
                if (prefList != null) {
                    for (index in prefList.indices) {
                        if (prefList[index].code == code) {
                            selectedPref.add(index)
                            break
                        }
                    }
                }
            }
            // Preselection happens before the select listeners are attached further down.
            sexTagFlowLayout?.setSelectedList(selectedInfo)
            ageTagFlowLayout?.setSelectedList(selectedAge)
            favoriteTagFlowLayout?.setSelectedList(selectedPref)
            // A preselected pref lets the category section show before the reveal step runs.
            if (selectedPref.isNotEmpty()) {
                prefSelected = true
            }
        }
        categoryTagFlowLayout?.apply {
            // The adapter holds the prefTags list itself, not a copy, so refreshSelectionUi's
            // in-place edits followed by notifyDataChanged are what update the chips.
            adapter = object : BaseTagAdapter<TagBean>(this@FavoriteTagFragment.prefTags) {
                override fun getView(parent: TagFlowLayout2, position: Int, data: TagBean): View {
                    val inflater = LayoutInflater.from(parent.context)
                    val view = inflater.inflate(R.layout.widget_tag_image_horizontal_page, parent, false).apply {
                        // Category chips hide their image, close and mark views and use 19 dp side
                        // padding while unselected.
                        background = TagStyles.createSelector(position, data.color, -1)
                        findViewById<ImageView>(R.id.tag_image)?.visibility = View.GONE
                        findViewById<AppCompatTextView>(R.id.tag_title).text = data.name
                        findViewById<ImageView>(R.id.close_image)?.visibility = View.GONE
                        val padding = SizeUtils.dp2px(19f)
                        setPadding(padding, 0, padding, 0)
                        findViewById<ImageView>(R.id.mark_image).visibility = View.GONE
                    }
                    return view
                }

                override fun onSelected(position: Int, parentView: View?) {
                    // The user's choice is recorded by code, not by position, because positions
                    // shift whenever prefTags is rebuilt. The two sets stay disjoint, since each
                    // toggle adds to one and removes from the other.
                    this@FavoriteTagFragment.selectedPrefCodes.add(this@FavoriteTagFragment.prefTags[position].code)
                    this@FavoriteTagFragment.deselectedPrefCodes.remove(this@FavoriteTagFragment.prefTags[position].code)
                    val markView: View? = parentView?.findViewById<View>(R.id.mark_image)
                    markView?.apply {
                        visibility = View.VISIBLE
                    }
                    // A selected chip shows its mark and drops to 12 dp side padding. Unselecting
                    // restores 19 dp.
                    val paddingLeft = SizeUtils.dp2px(12f)
                    parentView?.setPadding(paddingLeft, 0, paddingLeft, 0)
                    super.onSelected(position, parentView)
                }

                override fun onUnselected(position: Int, parentView: View?) {
                    // Adding the code to deselectedPrefCodes stops config codes and pref defaults
                    // from selecting it again on the next refresh.
                    this@FavoriteTagFragment.selectedPrefCodes.remove(this@FavoriteTagFragment.prefTags[position].code)
                    this@FavoriteTagFragment.deselectedPrefCodes.add(this@FavoriteTagFragment.prefTags[position].code)
                    val markView: View? = parentView?.findViewById<View>(R.id.mark_image)
                    markView?.apply {
                        visibility = View.GONE
                    }
                    val paddingLeft = SizeUtils.dp2px(19f)
                    parentView?.setPadding(paddingLeft, 0, paddingLeft, 0)
                    super.onUnselected(position, parentView)
                }
            }
        }

        // event
        favoriteTagFlowLayout?.setOnSelectListener(object : TagFlowLayout.TagSelectListener {
            // Any pref change reruns the full refresh, which rebuilds the category list.
            override fun onSelected(set: Set<Int>) {
                refreshSelectionUi()
            }
        })
        // event
        ageTagFlowLayout?.setOnSelectListener(object : TagFlowLayout.TagSelectListener {
            // Age changes also update the age label in the header.
            override fun onSelected(set: Set<Int>) {
                refreshSelectionUi()
                updateAgeText()
            }
        })
        // event
        sexTagFlowLayout?.setOnSelectListener(object : TagFlowLayout.TagSelectListener {
            // Sex changes also update the sex label in the header.
            override fun onSelected(set: Set<Int>) {
                refreshSelectionUi()
                updateSexText()
            }
        })
        // This first refresh applies the preselection to the header, avatar, categories and
        // button.
        refreshSelectionUi()

        // Both labels start hidden when nothing is preselected. Otherwise each label shows the
        // name of the last index its selectedList yields.
        if (sexTagFlowLayout?.selectedList.isNullOrEmpty() && ageTagFlowLayout?.selectedList.isNullOrEmpty()) {
            ageText?.visibility = View.GONE
            sexText?.visibility = View.GONE
        } else {
            if (!sexTagFlowLayout?.selectedList.isNullOrEmpty()) {
                sexText?.visibility = View.VISIBLE
                sexTagFlowLayout?.selectedList?.forEach { sexId ->
                    sexText?.text = this.config?.favoriteTagInfo?.sex?.get(sexId)?.name
                }
            }
            if (!ageTagFlowLayout?.selectedList.isNullOrEmpty()) {
                ageText?.visibility = View.VISIBLE
                ageTagFlowLayout?.selectedList?.forEach { ageId ->
                    ageText?.text = this.config?.favoriteTagInfo?.age?.get(ageId)?.name
                }
            }
        }
    }

    /**
     * Fades the label in again on every call while an age is selected, which replays the alpha
     * from 0. The text is the name of the last index iterated, or null if that index has no tag.
     */
    fun updateAgeText() {
        if (!ageTagFlowLayout?.selectedList.isNullOrEmpty()) {
            fadeIn(ageText)
            ageTagFlowLayout?.selectedList?.forEach { ageId ->
                ageText?.text = config?.favoriteTagInfo?.age?.get(ageId)?.name
            }
        } else {
            ageText?.visibility = View.GONE
        }
    }

    /**
     * Same rule as the age label, applied to the sex selection and the sex names.
     */
    fun updateSexText() {
        if (!sexTagFlowLayout?.selectedList.isNullOrEmpty()) {
            fadeIn(sexText)
            sexTagFlowLayout?.selectedList?.forEach { sexId ->
                sexText?.text = config?.favoriteTagInfo?.sex?.get(sexId)?.name
            }
        } else {
            sexText?.visibility = View.GONE
        }
    }

    /**
     * 淡出View的动画
     */
    fun fadeOut(view: View?) {
        // Fades the view out over 300 ms and passes it to HideThenCallbackListener with an empty
        // callback. A null view is ignored.
        if (view != null) {
            val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                duration = 300
                addListener(HideThenCallbackListener(view) {})
            }
            animator.start()
        }
    }

    /**
     * 淡入View的动画
     */
    fun fadeIn(view: View?) {
        // The view is made VISIBLE before alpha rises from 0 to 1, since an animation on a GONE
        // view would not be seen.
        if (view != null) {
            view.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                duration = 300
                addListener(FadeInEndListener(view))
            }
            animator.start()
        }
    }

    /**
     * 收起category，恢复性别、年龄部分
     */
    fun collapseCategory() {
        // The guard makes this a no-op unless the category step was revealed, so it runs once per
        // reveal even though every refresh without sex or age calls it.
        if (!categoryRevealed) {
            return
        }
        categoryRevealed = false
        lastStepTip?.let { tip ->
            val viewHeight = tip.height
            // The tip turns transparent at once, then its height is animated from its current
            // value to 0 over 300 ms. CollapseListener receives the original height.
            tip.alpha = 0f
            val animator = ValueAnimator.ofInt(viewHeight, 0).setDuration(300L)
            animator.addUpdateListener(PositionUpdateListener(tip))
            animator.addListener(CollapseListener(tip, viewHeight) {})
            animator.start()
        }
        // The sex and age sections fade back in, reversing the hiding done at reveal.
        fadeIn(sex_title)
        fadeIn(sexTagFlowLayout)
        fadeIn(age_title)
        fadeIn(ageTagFlowLayout)

        // container下移200
        next_page_container?.apply {
            // Mirrors the reveal: the container appears 200 dp higher and slides down into place
            // over 300 ms. The scroll view then returns to the top.
            val height = SizeUtils.dp2px(200f).toFloat()
            val translateAnimation = TranslateAnimation(
                Animation.ABSOLUTE,
                0f,
                Animation.ABSOLUTE,
                0f,
                Animation.ABSOLUTE,
                -height,
                Animation.ABSOLUTE,
                0f
            ).apply {
                repeatMode = Animation.REVERSE
                duration = 300
            }
            startAnimation(translateAnimation)
        }
        // 将滚动视图置于顶部
        scrollView?.scrollTo(0, 0)
    }

    // 最后一步的提示
    @JvmField var lastStepTip: TextView? = null
    /**
     * These are category codes the user turned on, kept across rebuilds of prefTags.
     */
    @JvmField var selectedPrefCodes: MutableSet<String> = HashSet()
    /**
     * Category codes the user turned off. They are removed from config and default selections on
     * every refresh.
     */
    @JvmField var deselectedPrefCodes: MutableSet<String> = HashSet()
    /**
     * Positions in the pref list in the order they were selected. The last one picks the pref
     * avatar.
     */
    @JvmField var selectedPrefPositions = mutableListOf<Int>()
    /**
     * Codes of every pref in the config. An empty set means there is no category step.
     */
    @JvmField var allPrefCodes: MutableSet<String> = HashSet()

    /**
     * Fallback sex icons keyed by tag code. They are used as the Glide placeholder for sex chips,
     * with "other" as the default.
     */
    @JvmField val sexIconMap = mapOf(
        "female" to R.drawable.preferences_female,
        "male" to R.drawable.preferences_male,
        "other" to R.drawable.preferences_other
    )

    /** 由选中的pref展开得到的category标签 */
    @JvmField val prefTags = mutableListOf<TagBean>()
}
