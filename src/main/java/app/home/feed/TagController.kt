/*
 * Runs one tag-picking page of a vertical feed. The user chooses sex, age and preference tags, and
 * can then switch to a category view built from the chosen preferences. bind fills the three flow
 * layouts from the item's tag config, turns the initially selected codes into positions, attaches
 * adapters and listeners, then calls refreshSelectedTags and switches to the category or form
 * layout. refreshSelectedTags rebuilds the category list and its selection, resolves the avatar
 * URL, and ends in updateNextButton, as do expandCategory and collapseCategory. A looping
 * background track is driven through the PlaybackControl methods, and dismiss removes this page's
 * item from the fragment's feed list.
 */
package app.home.feed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feeds2.CollapseListener
import app.feeds2.PositionUpdateListener
import app.feeds2.ViewAnimations.FadeInEndListener
import app.home.binding.FavoriteTagPanelBindingImpl
import app.tallara.SlsLogger
import fenvato.FenvaToFragment
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.renlaro.android.hhostore.HHOStoreApplication
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.FavoriteTagBean
import com.renlaro.android.hhostore.home.dto.FavoriteTagConfig
import com.renlaro.android.hhostore.home.dto.TagBean
import com.renlaro.android.hhostore.home.widget.TagFlowLayout

class TagController(
    val viewpager: ViewPager2,
    @JvmField val fragment: FenvaToFragment,
    val feedTagView: View,
    favoriteTagPanelBindingImpl: FavoriteTagPanelBindingImpl
) : RecyclerView.ViewHolder(feedTagView), PlaybackControl {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Written only by refreshSelectedTags, either from the config avatar or from the avatar
     * lookup; it stays null when the system-avatar lookup finds nothing.
     */
    @JvmField var avatarUrl: String? = null
    /**
     * Created again on every bind and freed by release; start and pause use safe calls, so they do
     * nothing while this is null.
     */
    var player: MediaPlayer? = null
    var scrollAble: Boolean = false
    @JvmField val TAG = "FavoritePageHolder"
    /**
     * Sent as "type=0" with the exposure event in bind.
     */
    @JvmField val type = "0"

    /**
     * Maps gender codes to local drawables; init fills it with three entries.
     */
    var genderMap: MutableMap<String, Int> =
        (HashMap())

    /**
     * Backs the category flow layout: bind hands this list object to SelectedTagAdapter, and
     * refreshSelectedTags clears and refills it in place without reassigning it.
     */
    @JvmField var selectedTags: MutableList<TagBean> = ArrayList()
    /**
     * Codes in this set are dropped from both the initial selection and each preference's default
     * selection in refreshSelectedTags.
     */
    var unSelectedTag: MutableSet<String> = HashSet()
    /**
     * Only the last entry is read, as an index into the preference list, to pick the bean whose
     * avatarMap supplies the avatar.
     */
    var mDefaultSelect: MutableList<Int> = ArrayList()
    /**
     * Added to the selected codes in refreshSelectedTags, and then still kept only if one of the
     * loaded category tags has that code.
     */
    var mExtraSelect: MutableSet<String> = HashSet()
    /**
     * bind adds the code of every preference bean here; the set is not cleared in this class.
     */
    var prefTags: MutableSet<String> = HashSet()
    @JvmField var feedItem: FenvaToFeedItem? = null
    /** Whether this tag page is the pager's current page. */
    var isCurrent = false
    @JvmField var categoryFlowLayout: TagFlowLayout? = null
    @JvmField var favoriteFlowLayout: TagFlowLayout? = null
    @JvmField var sexFlowLayout: TagFlowLayout? = null
    @JvmField var ageFlowLayout: TagFlowLayout? = null
    /**
     * True while the category view is showing; it guards expandCategory and collapseCategory
     * against repeated calls and picks the button text in updateNextButton.
     */
    var openCategory = false
    var nextStep: TextView? = null
    var lastStepTip: TextView? = null
    /**
     * Set by bind when the initial codes match at least one sex, one age and one preference tag;
     * it picks the category title margin and decides whether expandCategory fades in lastStepTip.
     */
    @JvmField var mAllSelected = false
    /**
     * Removed and added again in bind, and removed in dismiss.
     */
    private val currentIndexObserver = CurrentIndexObserver(this)

    /**
     * Runs once per holder: fills genderMap, registers this holder as the binding's thirdView,
     * looks up the flow layouts and buttons, and sets up the fixed title styling.
     */
    init {
        genderMap["female"] = R.drawable.preferences_female
        genderMap["male"] = R.drawable.preferences_male
        genderMap["other"] = R.drawable.preferences_other
        favoriteTagPanelBindingImpl.thirdView = this
        categoryFlowLayout =
            feedTagView.findViewById<TagFlowLayout>(R.id.category_tag_flowlayout)
        favoriteFlowLayout =
            feedTagView.findViewById<TagFlowLayout>(R.id.favorite_tag_flowlayout)
        sexFlowLayout = feedTagView.findViewById<TagFlowLayout>(R.id.sex_tag_flowlayout)
        ageFlowLayout = feedTagView.findViewById<TagFlowLayout>(R.id.age_tag_flowlayout)
        nextStep = feedTagView.findViewById<TextView>(R.id.next_step)
        lastStepTip = feedTagView.findViewById<TextView>(R.id.last_step_tip)
        // All four section titles get the same color from one literal.
        feedTagView.findViewById<TextView>(R.id.sex_title)?.setTextColor(Color.parseColor("#66FFFFFF"))
        feedTagView.findViewById<TextView>(R.id.age_title)?.setTextColor(Color.parseColor("#66FFFFFF"))
        feedTagView.findViewById<TextView>(R.id.favorite_tag_title)
            ?.setTextColor(Color.parseColor("#66FFFFFF"))
        feedTagView.findViewById<TextView>(R.id.category_tag_title)
            ?.setTextColor(Color.parseColor("#66FFFFFF"))
        feedTagView.findViewById<View>(R.id.top_container)?.visibility = View.GONE

        feedTagView.findViewById<View>(R.id.tag_title)?.visibility = View.VISIBLE
        feedTagView.findViewById<View>(R.id.tag_desc)?.visibility = View.VISIBLE
        // The two clicks share one listener type and are told apart only by the index argument, 0
        // or 1.
        lastStepTip?.setOnClickListener(TagClickListener(this, 0))
        nextStep?.setOnClickListener(TagClickListener(this, 1))
        lastStepTip?.setText(Utils.getApp().getString(R.string.favorite_tag_last_page_feeds))
    }

    /**
     * Returns to the form layout. bind resets openCategory to false before calling this, so the
     * call at the end of bind returns at once.
     */
    fun collapseCategory() {
        if (!openCategory) return
        openCategory = false

        // 收起底部文字 (height -> 0)
        lastStepTip?.let { tv ->
            val height = tv.height
            val onAnimationEnd: () -> Unit = {}
            tv.alpha = 0f
            ValueAnimator.ofInt(height, 0).setDuration(300).apply {
                addUpdateListener(PositionUpdateListener(tv))
                // CollapseListener receives the starting height and an end callback that does
                // nothing.
                addListener(CollapseListener(tv, height, onAnimationEnd))
                start()
            }
        }

        // fadeIn sets each view to VISIBLE and animates its alpha from 0 to 1, so the three form
        // sections reappear together.
        fadeIn(feedTagView.findViewById<View>(R.id.sex_title))
        fadeIn(sexFlowLayout)
        fadeIn(feedTagView.findViewById<View>(R.id.age_title))
        fadeIn(ageFlowLayout)
        fadeIn(feedTagView.findViewById<View>(R.id.favorite_tag_title))
        fadeIn(favoriteFlowLayout)

        // 隐藏 Category
        categoryFlowLayout?.visibility = View.GONE
        feedTagView.findViewById<View?>(R.id.category_tag_title)?.visibility =
            View.GONE

        // 底部按钮区域动画: Vertical -> Translate (Slide Down)
        feedTagView.findViewById<View?>(R.id.next_page_container)?.let { nextPageContainer ->
            val distance = SizeUtils.dp2px(200f)
            // In ABSOLUTE units the Y offset moves from -distance to 0, so the container starts
            // 200 dp above its place and slides down. For example, at density 3 dp2px gives 600
            // px, so it starts at -600.
            val mAnimationSet = TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -distance.toFloat(),
                Animation.ABSOLUTE, 0f
            ).apply {
                repeatMode = Animation.REVERSE
                duration = 300
            }
            nextPageContainer.startAnimation(mAnimationSet)
        }

        updateNextButton()
    }

    /**
     * Switches to the category layout: hides the sex, age and preference sections and shows the
     * category list.
     */
    fun expandCategory() {
        if (openCategory) return
        openCategory = true

        // 隐藏其他控制区域
        feedTagView.findViewById<View?>(R.id.sex_title)?.visibility = View.GONE
        sexFlowLayout?.visibility = View.GONE
        feedTagView.findViewById<View?>(R.id.age_title)?.visibility = View.GONE
        ageFlowLayout?.visibility = View.GONE

        // The "last step" tip is shown only when bind found that the initial codes did not cover
        // all three sections.
        if (!mAllSelected) {
            fadeIn(lastStepTip)
        }
        feedTagView.findViewById<View?>(R.id.favorite_tag_title)?.visibility = View.GONE
        favoriteFlowLayout?.visibility = View.GONE
        categoryFlowLayout?.visibility = View.VISIBLE
        feedTagView.findViewById<View?>(R.id.category_tag_title)?.visibility = View.VISIBLE

        // 底部动画：向上移动的过渡动画 (Slide Up)
        feedTagView.findViewById<View?>(R.id.next_page_container)?.let { nextPageContainer ->
            val distance = SizeUtils.dp2px(200f)
            // The mirror of collapseCategory: the Y offset moves from +200 dp to 0, so the
            // container slides up into place.
            val mAnimationSet = TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, distance.toFloat(),
                Animation.ABSOLUTE, 0f
            ).apply {
                repeatMode = Animation.RESTART
                duration = 300
            }
            nextPageContainer.startAnimation(mAnimationSet)
        }

        updateNextButton()
    }

    /**
     * The order matters. Logging, player setup and observer registration happen before the null
     * check on tagConfig, so a page without config still has audio and an observer. Then the
     * views, initial selections and listeners are set up before refreshSelectedTags reads them.
     */
    override fun bind(data: FenvaToFeedItem?) {

        SlsLogger.getInstance().sendEvent(
            "exposure",
            null,
            null,
            "link_id=new_pref",
            "type=$type"
        )

        feedItem = data
        val uri =
            "android.resource://" + HHOStoreApplication.Companion.instance.getPackageName() + '/' + R.raw.favorite_bgm
        // MediaPlayer.create returns null when it cannot prepare the source; player then stays
        // null and the playback methods do nothing.
        player = MediaPlayer.create(HHOStoreApplication.Companion.instance, Uri.parse(uri))
        player?.setLooping(true)
        // The observer is removed before it is added, so binding more than once leaves a single
        // registration.
        fragment.currentIndexLiveData.removeObserver(currentIndexObserver)
        fragment.currentIndexLiveData.observe(fragment, currentIndexObserver)
        // Stops here when the item has no tag config; the views then keep whatever state they had.
        val config = data?.tagConfig ?: return
        openCategory = false
        lastStepTip?.visibility = View.GONE
        feedTagView.findViewById<TextView?>(R.id.username_left)?.setText(config.nickName)
        feedTagView.findViewById<TextView?>(R.id.username)?.setText(config.nickName)
        val favoriteTagInfo: FavoriteTagBean? = config.favoriteTagInfo

        // Each of the three sections is shown, and gets an adapter, only when its list is non-null
        // and non-empty; otherwise its title and layout are hidden.
        if (favoriteTagInfo != null) {
            val sex = favoriteTagInfo.sex
            if (sex != null && !sex.isEmpty()) {
                feedTagView.findViewById<View?>(R.id.sex_title)?.visibility = View.VISIBLE
                sexFlowLayout?.visibility = View.VISIBLE
                sexFlowLayout?.setAdapter(SexTagAdapter(sex, favoriteTagInfo, this))
            } else {
                feedTagView.findViewById<View?>(R.id.sex_title)?.visibility = View.GONE
                sexFlowLayout?.visibility = View.GONE
            }
            val age = favoriteTagInfo.age
            if (age != null && !age.isEmpty()) {
                // 渲染第二种类型数据
                feedTagView.findViewById<View?>(R.id.age_title)?.visibility = View.VISIBLE
                ageFlowLayout?.visibility = View.VISIBLE
                ageFlowLayout?.setAdapter(HorizontalTagAdapter(age))
            } else {
                feedTagView.findViewById<View?>(R.id.age_title)?.visibility = View.GONE
                ageFlowLayout?.visibility = View.GONE
            }

            // Preference codes go into prefTags even when the section itself ends up hidden.
            val pref = favoriteTagInfo.pref
            if (pref != null) {
                for (bean in pref) {
                    prefTags.add(bean.code)
                }
            }
            if (pref == null || pref.isEmpty()) {
                feedTagView.findViewById<View?>(R.id.favorite_tag_title)?.visibility = View.GONE
                favoriteFlowLayout?.visibility = View.GONE
            } else {

                // 渲染第三种类型数据
                feedTagView.findViewById<View?>(R.id.favorite_tag_title)?.visibility = View.VISIBLE
                favoriteFlowLayout?.visibility = View.VISIBLE
                favoriteFlowLayout?.setAdapter(FavoriteTagAdapter(pref, this))

            }
        }
        // Turns the initially selected codes into positions in each list. For each code, the first
        // matching index in sex, age and preference is recorded, and one code can match in more
        // than one list. For example, with sex = [male, female] and codes [female], sexPositions
        // becomes {1}.
        val selectedTagCodes = config.selectedTagCodes
        if (selectedTagCodes != null) {
            selectedTagCodes.isEmpty()
            val sexPositions = HashSet<Int>()
            val agePositions = HashSet<Int>()
            val preferencePositions = HashSet<Int>()

            // 【关键逻辑】遍历所有初始选中的 Tag Code
            for (code in selectedTagCodes) {
                // 检查并记录 P1 (sex) Bean 中是否存在该 Tag Code
                val sexList = config.favoriteTagInfo?.sex
                if (sexList != null) {
                    for (i in sexList.indices) {
                        if (sexList[i].code == code) {
                            sexPositions.add(i)
                            break // 找到后退出内层循环
                        }
                    }
                }

                // 检查并记录 P2 (age) Bean 中是否存在该 Tag Code
                val ageList = config.favoriteTagInfo?.age
                if (ageList != null) {
                    for (i in ageList.indices) {
                        if (ageList[i].code == code) {
                            agePositions.add(i)
                            break
                        }
                    }
                }

                // 检查并记录 P3 (pref) Bean 中是否存在该 Tag Code
                val prefList = config.favoriteTagInfo?.pref
                if (prefList != null) {
                    for (i in prefList.indices) {
                        if (prefList[i].code == code) {
                            preferencePositions.add(i)
                            break
                        }
                    }
                }
            }

            // 设置各 FlowLayout 的选中位置
            sexFlowLayout?.setSelectedList(sexPositions)
            ageFlowLayout?.setSelectedList(agePositions)
            favoriteFlowLayout?.setSelectedList(preferencePositions)

            // When selectedTagCodes is null this whole block is skipped, and mAllSelected keeps
            // its earlier value.
            mAllSelected =
                !sexPositions.isEmpty() && !agePositions.isEmpty() && !preferencePositions.isEmpty()
        }

        // The category title's top margin is 16 dp when all three sections were preselected and 4
        // dp otherwise.
        feedTagView.findViewById<View?>(R.id.category_tag_title)?.let {
            val mLayoutParams: LinearLayout.LayoutParams =
                it.layoutParams as LinearLayout.LayoutParams
            if (mAllSelected) {
                mLayoutParams.topMargin = SizeUtils.dp2px(16f)
            } else {
                mLayoutParams.topMargin = SizeUtils.dp2px(4f)
            }
            it.layoutParams = mLayoutParams
        }


        // Adapters and select listeners are attached after the initial setSelectedList calls
        // above.
        categoryFlowLayout?.setAdapter(SelectedTagAdapter(this, selectedTags))
        favoriteFlowLayout?.setOnSelectListener(FirstTagSelectListener(this))
        ageFlowLayout?.setOnSelectListener(SecondTagSelectListener(this))
        sexFlowLayout?.setOnSelectListener(ThirdTagSelectListener(this))

        // Must run before the layout switch below, because it fills selectedTags and sets the
        // category selection for the current preference choices.
        refreshSelectedTags()

        // Expands only when sex, age and preference all have a selection. With sex and age but no
        // preference it returns without collapsing; in every other case it calls collapseCategory.
        if (!sexFlowLayout?.getSelectedList().isNullOrEmpty() && !ageFlowLayout?.getSelectedList()
                .isNullOrEmpty()
        ) {
            if (!favoriteFlowLayout?.getSelectedList().isNullOrEmpty()) {
                expandCategory()
            }
            return
        }
        collapseCategory()
    }

    override fun pause() {
        player?.pause()
    }

    override fun release() {
        player?.release()
        player = null
    }

    override fun start() {
        player?.start()
    }

    /**
     * Does two jobs: resolves avatarUrl, then rebuilds selectedTags and the category selection
     * from the selected preference positions, unSelectedTag and mExtraSelect. It always ends in
     * updateNextButton.
     */
    fun refreshSelectedTags() {
        // 确定头像 URL：系统头像时按性别和偏好查找，否则使用配置中的 avatar
        if (feedItem?.tagConfig != null) {
            val tagConfig = feedItem?.tagConfig
            // With a system avatar, the URL comes from the last default-selected preference bean's
            // avatarMap, using the chosen sex code as key, or "other" when no sex is chosen. It
            // falls back to the chosen sex bean's own avatar. For example, with map {male: A,
            // other: B}, choosing male gives A, no sex gives B, and a missing key with male chosen
            // gives male's avatar.
            if (tagConfig?.systemAvatar == true) {
                avatarUrl = null
                // 1. 获取用户选择的性别 (WHO)
                var selectedWhoBean: TagBean? = null
                val selectedWhoList =
                    (sexFlowLayout?.getSelectedList())
                        ?.toList()
                        ?: emptyList()
                if (selectedWhoList.isNotEmpty()) {
                    // Only the first position returned by the sex layout is used.
                    val idx = selectedWhoList.first()
                    selectedWhoBean = tagConfig.favoriteTagInfo?.sex?.get(idx)
                }

                // 2. 获取最后一个默认选中的偏好标签 (JOB)
                var selectedJobBean: TagBean? = null
                if (!mDefaultSelect.isEmpty()) {
                    selectedJobBean = tagConfig.favoriteTagInfo?.pref?.get(mDefaultSelect.last())
                }

                // 3. 尝试获取个性化头像：Map Key 使用性别代码，未选择性别时使用 "other"
                val avatarMap = selectedJobBean?.avatarMap
                if (avatarMap != null && !avatarMap.isEmpty()) {
                    avatarUrl = if (selectedWhoBean != null) {
                        avatarMap[selectedWhoBean.code]
                    } else {
                        avatarMap["other"]
                    }
                }

                // 4. 如果没有找到对应的 Map 条目，使用性别的通用头像
                if (avatarUrl.isNullOrEmpty() && selectedWhoBean != null) {
                    avatarUrl = selectedWhoBean.avatar
                }
            } else {
                // Here tagConfig was already checked for null above; non-system configs use the
                // configured avatar directly.
                avatarUrl = tagConfig!!.avatar
            }
        }
        val currentConfig: FavoriteTagConfig? = feedItem?.tagConfig
        val secondTagSelectedPositions = favoriteFlowLayout?.getSelectedList()

        // With no preference selected, the category list is emptied and the adapter is told
        // through its changeListener, so the category view hides even when openCategory is true.
        if (secondTagSelectedPositions == null || secondTagSelectedPositions.isEmpty()) {
            selectedTags.clear()
            categoryFlowLayout?.adapter?.changeListener?.onChanged()

            // 没有选中偏好时隐藏 Category
            feedTagView.findViewById<View?>(R.id.category_tag_title)?.visibility = View.GONE
            categoryFlowLayout?.visibility = View.GONE
        } else {
            // 根据是否展开 Category 决定显示或隐藏

            if (!openCategory) {
                feedTagView.findViewById<View?>(R.id.category_tag_title)?.visibility = View.GONE
                categoryFlowLayout?.visibility = View.GONE
            } else {
                feedTagView.findViewById<View?>(R.id.category_tag_title)?.visibility = View.VISIBLE
                categoryFlowLayout?.visibility = View.VISIBLE
            }

            // 本次加载到 selectedTags 中的标签 code
            val loadedCodes: MutableList<String> = ArrayList()
            // 需要选中的标签 code
            val selectedCodes = HashSet<String>()

            // 准备用于排序的参考列表：保存当前已进入 selectedTags 的顺序
            val selectedTagsOrderRef: MutableList<String?> = ArrayList<String?>()
            // Saves the codes in their current display order before clearing, so that the rebuilt
            // list can be sorted to match it in step 3.
            for (tag in selectedTags) {
                selectedTagsOrderRef.add(tag.code)
            }

            selectedTags.clear()
            selectedCodes.clear()

            // 1. 第一层：初始选中的标签 (过滤掉用户取消选中的)
            val initialCodes = feedItem?.tagConfig?.selectedTagCodes
            if (initialCodes != null) {
                val filteredList: MutableList<String> = ArrayList()
                // Step 1 keeps the initial codes that are not in unSelectedTag. The extra
                // selections added next are not filtered against unSelectedTag.
                for (`val` in initialCodes) {
                    if (!unSelectedTag.contains(`val`)) {
                        filteredList.add(`val`)
                    }
                }
                selectedCodes.addAll(filteredList.toSet())
            }
            // 注入隐藏选项 (Extra Select)
            selectedCodes.addAll(mExtraSelect)

            // 2. 第二层：收集用户当前选中的所有 Preference 下的标签
            val preferencePositions = favoriteFlowLayout?.getSelectedList()
            if (preferencePositions != null) {
                for (secondTagPos in preferencePositions) {
                    if (currentConfig != null) {
                        val pref = currentConfig.favoriteTagInfo?.pref
                        if (pref != null && secondTagPos < pref.size) {
                            val selectedPreferenceBean: TagBean = pref[secondTagPos]

                            // 偏好本身不在初始选中里时，加入其默认选中的标签
                            if (currentConfig.selectedTagCodes?.contains(selectedPreferenceBean.code) != true) {
                                val defaultSelected = selectedPreferenceBean.defaultSelected
                                if (defaultSelected != null) {
                                    val filteredList: MutableList<String> = ArrayList()
                                    for (`val` in defaultSelected) {
                                        if (!unSelectedTag.contains(`val`)) {
                                            filteredList.add(`val`)
                                        }
                                    }
                                    selectedCodes.addAll(filteredList.toSet())
                                }
                            }

                            // Each label code of the preference is looked up in prefMap.
                            // loadedCodes keeps each tag to one entry, in first-seen order, even
                            // when two selected preferences share a label.
                            val labels = pref[secondTagPos].pref
                            if (labels != null) {
                                for (labelCode in labels) {
                                    val prefMap = currentConfig.favoriteTagInfo?.prefMap
                                    if (prefMap != null) {
                                        val tagBean: TagBean? = prefMap[labelCode]
                                        if (tagBean != null && !loadedCodes.contains(labelCode)) {
                                            loadedCodes.add(labelCode)
                                            selectedTags.add(tagBean)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 3. 排序 (按之前已展示的顺序)
            if (favoriteFlowLayout?.getSelectedList() != null && favoriteFlowLayout?.getSelectedList()!!.size > 1 && !selectedTagsOrderRef.isEmpty()) {
                selectedTags.sortWith(TagOrderComparator(selectedTagsOrderRef))
            }

            // 4. 只保留当前展示的标签中的选中项
            val selectedCodesIterator = selectedCodes.iterator()
            while (selectedCodesIterator.hasNext()) {
                if (!loadedCodes.contains(selectedCodesIterator.next())) {
                    selectedCodesIterator.remove()
                }
            }

            // 5. UI 选中集合 (映射渲染数据)
            val selectedIndexes = HashSet<Int>()
            var index: Int = 0
            var i = 0
            var selectedTagsSize = selectedTags.size
            while (i < selectedTagsSize) {
                // 是否在选中集合 (selectedCodes) 中
                if (selectedCodes.contains(selectedTags.get(i).code)) {
                    selectedIndexes.add(index)
                }

                index++
                ++i
                selectedTagsSize = selectedTags.size
            }

            categoryFlowLayout?.setSelectedList(selectedIndexes)
        }

        updateNextButton()
    }

    /**
     * Changes only the button's text, background and text color, never its enabled flag. In
     * category mode the button looks active once any category is selected; in form mode it needs
     * sex, age and preference.
     */
    fun updateNextButton() {
        nextStep?.let { tv ->
            val sexSelected = sexFlowLayout?.getSelectedList()
            val ageSelected = ageFlowLayout?.getSelectedList()
            val prefSelected = favoriteFlowLayout?.getSelectedList()
            val isSexSelected = !sexSelected.isNullOrEmpty()
            val isAgeSelected = !ageSelected.isNullOrEmpty()
            val isPrefSelected = !prefSelected.isNullOrEmpty()
            val enable: Boolean

            if (openCategory) {
                tv.text = "完了"
                val categorySelected = categoryFlowLayout?.getSelectedList()
                enable = !categorySelected.isNullOrEmpty()
            } else {
                tv.text = "選択できた"
                enable = isSexSelected && isAgeSelected && isPrefSelected
            }

            // The intro tip depends on the three form sections in both modes, and hides once all
            // three have a selection.
            feedTagView.findViewById<View?>(R.id.introduce_tip)?.let { introduceTip ->
                if (isSexSelected && isAgeSelected && isPrefSelected) {
                    introduceTip.visibility = View.GONE
                } else {
                    introduceTip.visibility = View.VISIBLE
                }
            }
            if (enable) {
                tv.background =
                    ContextCompat.getDrawable(
                        HHOStoreApplication.Companion.instance,
                        R.drawable.bg_button_green
                    )
                tv.setTextColor(ContextCompat.getColor(HHOStoreApplication.Companion.instance, R.color.white))
            } else {
                tv.background =
                    ContextCompat.getDrawable(
                        HHOStoreApplication.Companion.instance,
                        R.drawable.bg_alpha_40_green_corner_22
                    )
                tv.setTextColor(
                    ContextCompat.getColor(
                        HHOStoreApplication.Companion.instance,
                        R.color.white_trans_99
                    )
                )
            }
        }
    }

    /** Takes this tag page out of the feed; the pager shows the next item in its place. */
    fun dismiss() {
        // Frees the player and stops watching the current index before the item is removed.
        release()
        fragment.currentIndexLiveData.removeObserver(currentIndexObserver)
        val items = fragment.feedItems ?: return
        val index = items.indexOf(feedItem)
        // Returns quietly when this holder's item is no longer in the list.
        if (index < 0) return
        items.removeAt(index)
        // The index found before removal is the one reported to the adapter.
        fragment.dispatchFeedActions()
        fragment.feedPagerAdapter?.notifyItemRemoved(index)
    }

    /**
     * Null views are ignored. Any other view is made VISIBLE first, so the 300 ms alpha fade from
     * 0 to 1 can be seen; FadeInEndListener is attached for the end of the fade.
     */
    fun fadeIn(v: View?) {
        if (v == null) return
        v.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).apply {
            duration = 300
            addListener(FadeInEndListener(v))
            start()
        }
    }
}
