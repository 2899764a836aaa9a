package com.renlaro.android.hhostore.home.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import animation.AnimatorChain
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.PointInfoBean
import com.renlaro.android.hhostore.home.dto.PointPremiumBean
import app.feedback.SoundEffectPlayer
import app.feeds.PointRepository
import app.feeds2.HighlightText
import app.feeds2.InvokeOnEndListener
import app.home.ui.PremiumTipShownAction
import app.home.ui.SubTitleTimer
import app.home.ui.SwitchTitleTask
import interpolation.RotationInterpolator
import app.tallara.SlsLogger
import app.points.TieredPointManager
import session.AuthSession

/**
 * 顶部积分View
 */
class PointView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0, 0) {
    /**
     * Cancelled by updatePointText each time a higher total is written into the texts.
     */
    var progressCallback: AnimatorChain? = null
    internal lateinit var listener: Listener


    /**
     * Holds the premium subtitle timer. setCommonPointInfo cancels it, and so does any premium
     * state other than UNABLED.
     */
    var countDownTimer: CountDownTimer? = null

    private val tag = "PointView"
    @JvmField val TAG = tag

    var currentMode = 0

    var pendingTodoText = ""
    /**
     * Alternate header strings, always rebuilt as a pair and then rewritten in place by
     * updatePointText. It is declared before init, so it already exists when init calls
     * setNoLoginState.
     */
    val todoList: MutableList<String> = ArrayList()

    val goldCoinProcess: GoldCoinProcess?
    private val goldCoinView: View?
    private val coinImage: ImageView?
    private val goldCoinPromotionText: TextView?
    var pointNumText: TextView?
    private var pointDescContainer: View?
    var processDescText: TextView?
    @JvmField var currentPointText: TextView?
    private var visitorContainer: View?
    private var goldCoinContainer: View?
    private var premiumContainer: View?

    private var premiumTagImage: ImageView?

    private var imageTitle: ImageView?
    private var stateTitleText: TextView?
    var stateStatusText: TextView?
    private var gainPointDescText: TextView?
    private var gainPointNumText: TextView?
    private var gainPointIcon: ImageView?
    private var gainPointAction: LottieAnimationView?
    private var rightArrow: ImageView?
    private var todayCoinCountText: TextView?

    lateinit var postedRunnable: Runnable

    /**
     * The last applied bean. setCommonPointInfo reads its totalNum as the baseline for detecting a
     * gain, so it is replaced only after that comparison.
     */
    @JvmField var pointInfo: PointInfoBean? = null

    /**
     * Inflates the layout and looks up every child view as nullable, starts the title task on the
     * UI thread, and then applies the repository's cached points.
     */
    init {
        RelativeLayout.inflate(context, R.layout.widget_feeds_point_top, this)
        goldCoinProcess = findViewById(R.id.home_gold_coin_process)
        goldCoinView = findViewById(R.id.home_gold_coin)
        coinImage = findViewById(R.id.image_gold_coin)
        findViewById<View>(R.id.gold_coin_promotion_image)
        goldCoinPromotionText = findViewById(R.id.gold_coin_promotion_text)

        pointNumText = findViewById(R.id.point_num)
        pointDescContainer = findViewById<View>(R.id.point_desc_container)
        processDescText = findViewById(R.id.process_desc)
        currentPointText = findViewById(R.id.current_point)
        visitorContainer = findViewById<View>(R.id.visitor_container)
        goldCoinContainer = findViewById<View>(R.id.gold_coin_container)
        premiumContainer = findViewById<View>(R.id.premium_container)

        premiumTagImage = findViewById(R.id.premium_tag)

        imageTitle = findViewById(R.id.image_title)
        stateTitleText = findViewById(R.id.state_title)
        stateStatusText = findViewById(R.id.state_status)
        gainPointDescText = findViewById(R.id.gain_point_desc)
        gainPointNumText = findViewById(R.id.gain_point_num)
        gainPointIcon = findViewById(R.id.gain_point_icon)
        gainPointAction = findViewById(R.id.gain_point_action)
        rightArrow = findViewById(R.id.right_arrow)

        todayCoinCountText = findViewById(R.id.today_coin_count)

        postedRunnable = SwitchTitleTask(this)
        ThreadUtils.runOnUiThread(postedRunnable)

        // The declaration above has already set pointInfo to null, so this branch always runs and
        // reads the repository value.
        if (pointInfo == null) {
            pointInfo = PointRepository.pointInfo
            // A logged-out user gets the logged-out state first; if the repository had a bean,
            // setPointInfo below then applies it on top of that state.
            if (!AuthSession.isLoggedIn()) {
                setNoLoginState()
            }
        }
        pointInfo?.also {
            setPointInfo(it, false)
        }
        Log.d(tag, "init mPointInfo info：$pointInfo")
    }

    /**
     * Sets the header for a logged-out user. It shows challenge progress when TieredPointManager
     * can start; otherwise it shows the plain points layout with a login prompt.
     */
    private fun setNoLoginState() {
        Log.i(tag, "setNoLoginState")
        if (TieredPointManager.canStart()) {
            // The challenge timeout is scheduled only when goldCoinProcess starts its animator,
            // not at this call.
            goldCoinProcess?.setAnimatorStartCallback { TieredPointManager.scheduleTimeout() }
            showCurrentPointProcess()
        } else {
            if (pointInfo != null && pointInfo!!.totalNum > 0 && TieredPointManager.isRunning()) {
                showCurrentPointProcess()
            }
            premiumContainer?.setVisibility(View.GONE)
            visitorContainer?.setVisibility(View.GONE)
            pointDescContainer?.setVisibility(View.VISIBLE)
            // leftMargin is 0 for the points layout and SizeUtils.dp2px(12f) for the visitor and premium
            // layouts.
            val params = goldCoinContainer?.getLayoutParams() as LayoutParams
            params.leftMargin = 0
            goldCoinContainer?.setLayoutParams(params)

            pendingTodoText = ""
            todoList.clear()
            // A blank header is seeded with the prompt, so the contains check below always has
            // text to test.
            if (pointNumText != null && TextUtils.isEmpty(pointNumText!!.text)) {
                pointNumText?.text = "ログインして"
            }
            // the entry currently shown goes first
            if (pointNumText != null && pointNumText!!.text != null && pointNumText!!.text.contains(
                    "1000ポ"
                )
            ) {
                // This branch runs when the header already contains "1000ポ": "ログインして" is placed
                // first and the challenge text second.
                todoList.add("ログインして")
                todoList.add("1000ポイントチャレンジに参加")
            } else {
                todoList.add("1000ポイントチャレンジに参加")
                todoList.add("ログインして")
            }
        }
    }

    /**
     * Routes a bean to a layout. Logged in with a non-DEFAULT premium whose tip isShowPremiumTip
     * doesn't require goes to the premium layout; any other logged-in case goes to the common
     * layout. Logged out without canContinueGainPoints goes to the visitor pitch. Logged out with
     * it goes to challenge progress if TieredPointManager can start or is running, otherwise to
     * the common layout.
     */
    fun setPointInfo(pointInfo: PointInfoBean, showAnimation: Boolean) {
        Log.i(
            tag,
            "setPointInfo,pointInfo=$pointInfo"
        )
        Log.i(tag, "setPointInfo,isShown=$isShown,isVisible=${visibility == View.VISIBLE}")
        if (AuthSession.isLoggedIn()) {
            pointInfo.pointPremium?.also {
                // A null premium or the "DEFAULT" status falls through to setCommonPointInfo
                // below.
                if ("DEFAULT" != it.status) {
                    if (PointRepository.isShowPremiumTip(it)) {
                        setCommonPointInfo(pointInfo, showAnimation)
                        return
                    }
                    // Stored before the views are built, so getPremiumInfo, getPremiumStatus and
                    // the today-count text below read this bean.
                    this.pointInfo = pointInfo
                    SlsLogger.getInstance().sendEvent(
                        "point_premium", "exposure", it.status
                    )

                    visitorContainer?.setVisibility(View.GONE)
                    pointDescContainer?.setVisibility(View.GONE)
                    premiumContainer?.setVisibility(View.VISIBLE)
                    val params = goldCoinContainer?.getLayoutParams() as LayoutParams
                    // The gold coin gets the same 12dp indent as the visitor layout; the points
                    // layout uses 0.
                    params.leftMargin = SizeUtils.dp2px(12f)
                    goldCoinContainer?.setLayoutParams(params)

                    premiumTagImage?.setVisibility(View.GONE)

                    imageTitle?.also { imageView ->
                        if (!TextUtils.isEmpty(it.imageTitle)) {
                            Glide.with(context.applicationContext).load(it.imageTitle)
                                .placeholder(R.drawable.point_premium_status)
                                .into(imageView)
                        }
                        imageView.setVisibility(View.VISIBLE)

                    }

                    stateStatusText?.also { textView ->
                        val subTitle = if (it.status == "ENABLED_UNCHECKIN") {
                            it.subTips
                        } else {
                            it.subTitle
                        }
                        if (!TextUtils.isEmpty(subTitle) && it.status != "UNABLED") {
                            textView.text = HighlightText.highlight(
                                subTitle ?: "",
                                SizeUtils.dp2px(18f),
                            )
                        }
                    }

                    // The gain row appears only for ENABLED_UNCHECKIN with gainPoint above 0. For
                    // example, ENABLED_UNCHECKIN with gainPoint 0 lands in this branch and hides
                    // the row.
                    if (it.gainPoint <= 0 || it.status != "ENABLED_UNCHECKIN") {
                        gainPointDescText?.setVisibility(View.GONE)
                        gainPointNumText?.setVisibility(View.GONE)
                        gainPointIcon?.setVisibility(View.GONE)

                        // The Lottie action shows for UNABLED only when there is a subtitle list
                        // with a positive subTitleDisplaySeconds, and for no other status except
                        // ENABLED_POINT_FIRST_AWARD.
                        val show =
                            if (it.status == "UNABLED") !it.subTitleList.isNullOrEmpty() && (it.subTitleDisplaySeconds ?: 0) > 0 else it.status == "ENABLED_POINT_FIRST_AWARD"
                        if (show) {
                            coinImage?.setBackgroundResource(R.drawable.point_premium_coin_bg)
                            gainPointAction?.setVisibility(View.VISIBLE)

                            gainPointAction?.setAnimation(
                                if (it.status == "ENABLED_POINT_FIRST_AWARD") "lottie/point_premium_award.json" else "lottie/point_premium_go_open.json"
                            )
                            rightArrow?.setVisibility(View.GONE)
                            todayCoinCountText?.setVisibility(View.VISIBLE)
                            gainPointAction?.playAnimation()
                        } else {
                            gainPointAction?.cancelAnimation()
                            gainPointAction?.setVisibility(View.GONE)
                            rightArrow?.setVisibility(View.VISIBLE)
                            todayCoinCountText?.setVisibility(View.GONE)
                            coinImage?.setBackgroundResource(R.drawable.home_gold_coin)
                        }
                        // Shows the stored total, or an empty string when there is no total.
                        todayCoinCountText?.text = this.pointInfo?.totalNum?.toString() ?: ""
                    } else {
                        gainPointDescText?.setVisibility(View.VISIBLE)
                        gainPointNumText?.setVisibility(View.VISIBLE)
                        gainPointIcon?.setVisibility(View.VISIBLE)

                        gainPointNumText?.text = "${it.gainPoint}"

                        gainPointAction?.setVisibility(View.GONE)
                        rightArrow?.setVisibility(View.VISIBLE)
                        todayCoinCountText?.setVisibility(View.GONE)
                        coinImage?.setBackgroundResource(R.drawable.home_gold_coin)
                    }

                    // The title view stays hidden, but its text is still filled in below.
                    stateTitleText?.setVisibility(View.GONE)

                    stateTitleText?.also { textView ->
                        if (!TextUtils.isEmpty(it.title)) {
                            textView.text = HighlightText.highlight(
                                it.title ?: "",
                            )
                        }
                    }


                    // ENABLED_UNCHECKIN uses gainPointDisplaySeconds. UNABLED uses displaySeconds
                    // only when there are no rotating subtitles, and null otherwise. Every other
                    // status uses displaySeconds.
                    val displaySeconds =
                        if (it.status == "ENABLED_UNCHECKIN") {
                            it.gainPointDisplaySeconds
                        } else if (it.status == "UNABLED") {
                            if (it.subTitleList.isNullOrEmpty() || (it.subTitleDisplaySeconds
                                    ?: 0) <= 0
                            ) {
                                it.displaySeconds
                            } else {
                                null
                            }
                        } else {
                            it.displaySeconds
                        }

                    if (displaySeconds != null && displaySeconds > 0) {
                        premiumContainer?.also { view ->
                            val action = PremiumTipShownAction(it, this)
                            // An alpha animation from 1 to 1 changes nothing on screen; it only
                            // times the end listener. With displaySeconds 5, PremiumTipShownAction
                            // runs after 5000 + 300 = 5300 ms.
                            val animator: ObjectAnimator =
                                ObjectAnimator.ofFloat(view, "alpha", 1f, 1f)
                            val animatorSet = AnimatorSet()
                            animatorSet.setStartDelay(displaySeconds * 1000L)
                            animatorSet.setDuration(300.toLong())
                            animatorSet.play(animator)
                            animatorSet.addListener(InvokeOnEndListener(action))
                            animatorSet.start()
                        }

                    }

                    if (it.status != "UNABLED") {
                        countDownTimer?.cancel()
                    } else {
                        // An UNABLED status without a subtitle list or a positive interval shows
                        // subTitle as fixed text. Otherwise the subtitles are handed to a
                        // SubTitleTimer.
                        if (it.subTitleList.isNullOrEmpty() || (it.subTitleDisplaySeconds
                                ?: 0) <= 0
                        ) {
                            stateStatusText?.also { textView ->
                                textView.text = HighlightText.highlight(
                                    it.subTitle ?: "",
                                    SizeUtils.dp2px(18f),
                                )
                            }

                        } else {
                            // the timer is created and started only once
                            if (countDownTimer == null) {
                                // Int.MAX_VALUE * 1000L is computed as a Long, so it doesn't
                                // overflow. The second argument is the per-subtitle interval in
                                // milliseconds, for example 3 s gives 3000.
                                countDownTimer = SubTitleTimer(
                                    it,
                                    this,
                                    Int.Companion.MAX_VALUE * 1000L,
                                    it.subTitleDisplaySeconds!! * 1000L
                                )
                                // The timer is also stored as the status text view's tag.
                                stateStatusText?.setTag(countDownTimer)
                                countDownTimer?.start()
                            }
                        }
                    }
                    // Returning here keeps the common layout from replacing the premium layout.
                    return
                }
            }

            setCommonPointInfo(pointInfo, showAnimation)
        } else if (!pointInfo.canContinueGainPoints) {
            // Logged out with no further points available: the visitor layout shows the held total
            // and a registration pitch.
            this.pointInfo = pointInfo
            visitorContainer?.setVisibility(View.VISIBLE)
            premiumTagImage?.setVisibility(View.GONE)
            pointDescContainer?.setVisibility(View.GONE)
            premiumContainer?.setVisibility(View.GONE)
            visitorContainer?.setVisibility(View.VISIBLE)
            pointDescContainer?.setVisibility(View.GONE)
            val params = goldCoinContainer?.getLayoutParams() as LayoutParams
            params.leftMargin = SizeUtils.dp2px(12f)
            goldCoinContainer?.setLayoutParams(params)

            if ((this.pointInfo?.totalNum ?: 0) > 0) {
                // A positive total shows "Nポイント保有", for example "250ポイント保有"; zero or null shows
                // the fixed "1ポイント≈1円" text.
                currentPointText?.setText("${this.pointInfo?.totalNum ?: 0}ポイント保有")
            } else {
                currentPointText?.setText("1ポイント≈1円")
            }
            var s6 = "登録して毎日100ポイント獲得"
            val sp = SpannableString(s6)
            val color = Color.parseColor("#FFC700")
            // In "登録して毎日100ポイント獲得", indices 6 to 9 cover "100", which gets the #FFC700 color and a
            // 22dp size.
            var start = 6
            var end = 9
            var fcSpan = ForegroundColorSpan(color)
            sp.setSpan(fcSpan, start, end, 0)
            var asSpan =
                AbsoluteSizeSpan(SizeUtils.dp2px(22f))
            sp.setSpan(asSpan, start, end, 0)
            processDescText?.setText(sp)
        } else {
            // Logged out but still earning: the progress layout is used while the challenge can
            // start or is running. Otherwise this falls back to the common layout.
            if (TieredPointManager.canStart()) {
                this.pointInfo = pointInfo
                showCurrentPointProcess()
            } else {
                if (TieredPointManager.isRunning()) {
                    this.pointInfo = pointInfo
                    showCurrentPointProcess()
                } else {
                    setCommonPointInfo(pointInfo, showAnimation)
                }
            }
        }
    }

    /**
     * Shows the plain points layout and keeps the header texts in step with the total. It cancels
     * the premium timer, shows the premium tag when an actIcon exists, and animates the increase
     * from the stored total.
     */
    fun setCommonPointInfo(pointInfo: PointInfoBean, showAnimation: Boolean) {
        countDownTimer?.cancel()
        todayCoinCountText?.setVisibility(View.GONE)
        coinImage?.setBackgroundResource(R.drawable.home_gold_coin)
        Log.i(
            tag,
            "setCommonPointInfo,pointInfo=$pointInfo"
        )
        premiumContainer?.setVisibility(View.GONE)
        visitorContainer?.setVisibility(View.GONE)
        pointDescContainer?.setVisibility(View.VISIBLE)
        val params = goldCoinContainer?.getLayoutParams() as LayoutParams
        params.leftMargin = 0
        goldCoinContainer?.setLayoutParams(params)

        // The tag is made visible only when actIcon is non-null; otherwise it keeps its current
        // visibility.
        if (pointInfo.pointPremium != null) {
            premiumTagImage?.also {
                pointInfo.pointPremium?.also { it1 ->
                    if (it1.actIcon != null) {
                        Glide.with(context.applicationContext)
                            .load(it1.actIcon)
                            .placeholder(R.drawable.point_premium_tag)
                            .into(it)

                        it.setVisibility(View.VISIBLE)
                    }
                }
            }
        } else {
            premiumTagImage?.setVisibility(View.GONE)
        }
        // Only an increase counts as an update. For example, stored 120 and new 150 rewrites the
        // texts from 120 to 150, while a new value of 100 changes no text.
        var isTotalUpdate = false
        if (this.pointInfo != null) {
            if (this.pointInfo!!.totalNum < pointInfo.totalNum) {
                isTotalUpdate = true
                updatePointText(
                    this.pointInfo!!.totalNum,
                    pointInfo.totalNum
                )
            }
        } else {
            isTotalUpdate = true
        }
        // This must run before this.pointInfo is overwritten below, because the gain is computed
        // from the stored total. With 120 and 150 it plays "+30".
        if (isTotalUpdate && showAnimation) {
            playGainAnimation(pointInfo.totalNum - this.pointInfo!!.totalNum)
        }
        if (!pointInfo.canContinueGainPoints) {
            // When no more points can be earned, the progress view is told it is complete.
            goldCoinProcess?.completeProgress()
        }
        this.pointInfo = pointInfo
        // The header is seeded only while it is empty; after that, updatePointText changes only
        // the digits inside the existing text.
        if (pointNumText != null && TextUtils.isEmpty(pointNumText!!.text)) {
            pointNumText?.setText("${pointInfo.totalNum}ポイント")
        }
        if (pointInfo.totalNum > 0) {
            pendingTodoText = ""
            todoList.clear()
            // When the header already shows the "円相当" form, the "ポイント" form is placed first in the
            // list.
            if (pointNumText != null && pointNumText!!.text != null && pointNumText!!.text.contains(
                    "円相当"
                )
            ) {
                todoList.add("${pointInfo.totalNum}ポイント")
                todoList.add("${pointInfo.totalNum}円相当    ")
            } else {
                todoList.add("${pointInfo.totalNum}円相当    ")
                todoList.add("${pointInfo.totalNum}ポイント")
            }
        } else {
            pendingTodoText = ""
            todoList.clear()
            if (pointNumText != null && TextUtils.isEmpty(pointNumText!!.text)) {
                pointNumText?.text = "ログインして"
            }
            if (pointNumText != null && pointNumText!!.text != null && pointNumText!!.text.contains(
                    "1000ポ"
                )
            ) {
                todoList.add("ログインして")
                todoList.add("1000ポイントチャレンジに参加")
            } else {
                todoList.add("1000ポイントチャレンジに参加")
                todoList.add("ログインして")
            }
        }
    }

    /**
     * Shows the challenge progress for logged-out users; it returns at once when logged in. It
     * sends the visitor exposure event, switches to the visitor layout and writes a progress line
     * chosen from TieredPointManager's state.
     */
    fun showCurrentPointProcess() {
        if (AuthSession.isLoggedIn() ) return
        Log.i(tag, "showCurrentPointProcess,pointInfo=$pointInfo")
        // 未登录查看次数
        SlsLogger.getInstance().sendEvent(
            "tiered_point_activity", "visitor", "exposure"
        )
        visitorContainer?.setVisibility(View.VISIBLE)
        premiumTagImage?.setVisibility(View.GONE)
        pointDescContainer?.setVisibility(View.GONE)
        premiumContainer?.setVisibility(View.GONE)
        val params = goldCoinContainer?.getLayoutParams() as LayoutParams
        params.leftMargin = SizeUtils.dp2px(12f)
        goldCoinContainer?.setLayoutParams(params)
        if ((pointInfo?.totalNum ?: 0) > 0) {
            currentPointText?.setText("${pointInfo?.totalNum ?: 0}ポイント保有")
        } else {
            currentPointText?.setText("1ポイント≈1円")
        }
        // While the challenge runs, the line shows the registration pitch. remainingFeeds of -1
        // shows the daily-points text. A positive count shows the countdown. A count of 0 leaves
        // the previous text unchanged.
        val num = TieredPointManager.remainingFeeds()
        val gain = TieredPointManager.currentGainPoint()

        if (TieredPointManager.isRunning()) {
            val s6 = "登録して毎日100ポイント獲得"
            val sp = SpannableString(s6)
            val color = Color.parseColor("#FFC700")
            val start = 6
            val end = 9
            val fcSpan = ForegroundColorSpan(color)
            sp.setSpan(fcSpan, start, end, 0)
            val asSpan =
                AbsoluteSizeSpan(SizeUtils.dp2px(22f))
            sp.setSpan(asSpan, start, end, 0)
            processDescText?.setText(sp)
        } else if (num == -1) {
            processDescText?.setText("動画視聴で毎日ポイントGET")
        } else {
            if (num > 0) {
                // With num 3 and gain 50, s is "あと3本閲覧で50ポイント". start is 7 and end is 9, covering
                // "50"; the size span at 2 to 3 covers "3".
                val s = "あと${num}本閲覧で${gain}ポイント"
                val start = "あと${num}本閲覧で".length
                val end = "${gain}".length + start
                val sp = SpannableString(s)
                //adjust font size
                sp.setSpan(
                    AbsoluteSizeSpan(SizeUtils.dp2px(22f)),
                    2,
                    "${num}".length + 2,
                    0
                )
                //color gained points
                sp.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFC700")),
                    start,
                    end,
                    0
                )
                sp.setSpan(
                    AbsoluteSizeSpan(SizeUtils.dp2px(22f)),
                    start,
                    end,
                    0
                )
                processDescText?.setText(sp)
            }
        }
    }

    /**
     * Moves every displayed form of the total from the old number to the new one. It returns early
     * while the header shows either login prompt, so those prompts keep their text.
     */
    fun updatePointText(oldPoint: Int, point: Int) {
        if ("1000ポイントチャレンジに参加" == pointNumText?.getText()) {
            return
        }
        if ("ログインして" == pointNumText?.getText()) {
            return
        }
        todayCoinCountText?.setText(point.toString())
        if (pointNumText != null) {
            // This is a plain substring replace; for example, "120ポイント" with 120 to 150 becomes
            // "150ポイント".
            pointNumText?.text = pointNumText!!.text.toString().replace(
                oldPoint.toString(),
                point.toString()
            )
        }
        pendingTodoText.replace(oldPoint.toString(), point.toString())
        progressCallback?.cancel()
        val size: Int = todoList.size
        for (i in 0 until size) {
            todoList.set(
                i, todoList.get(i).replace(
                    oldPoint.toString(),
                    point.toString()
                )
            )
        }
    }

    /**
     * Plays the gain feedback. The coin hops and flips over 800 ms, while a "+num" label rises
     * 14dp and fades in over 1000 ms before being hidden.
     */
    fun playGainAnimation(num: Int) {
        val animatorSet: AnimatorSet
        //金币晃动动画
        if (goldCoinView != null) {
            //金币向上，向下
            val moveUpAndDown: ObjectAnimator =
                ObjectAnimator.ofFloat(goldCoinView, "translationY", 0f, SizeUtils.dp2px(-20f).toFloat())
            // A half cycle of sine takes translationY from 0 to -20dp and back to 0, so the coin
            // ends where it started.
            moveUpAndDown.interpolator = CycleInterpolator(.5f)
            val rotate: ObjectAnimator =
                ObjectAnimator.ofFloat(goldCoinView, "rotationX", 0f, 360f)
            rotate.interpolator = RotationInterpolator()

            animatorSet = AnimatorSet()
            animatorSet.playTogether(moveUpAndDown, rotate)

            animatorSet.setDuration(800)
            animatorSet.start()
        }
        // +n 向上动画
        if (goldCoinPromotionText != null) {
            val textView: TextView = goldCoinPromotionText
            textView.setText("+" + num)
            textView.setVisibility(View.VISIBLE)

            val moveUp: ObjectAnimator =
                ObjectAnimator.ofFloat(textView, "translationY", 0f, SizeUtils.dp2px(-14f).toFloat())

            val show: ObjectAnimator =
                ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f)

            val animatorSet_text = AnimatorSet()
            animatorSet_text.playTogether(moveUp, show)
            animatorSet_text.setDuration(1000)
            animatorSet_text.start()
            // The listener is added after start() but still receives the end callback, which hides
            // the label.
            animatorSet_text.addListener(ViewHideListener(textView))
        }
        // The coin sound plays only for a gain of exactly 1.
        if (num == 1) {
            SoundEffectPlayer.getInstance().playSound(R.raw.coin_sound)
        }
    }

    /**
     * Appends the pending text once. An empty pendingTodoText or one already in the list adds
     * nothing.
     */
    fun addPendingTodo() {
        if (pendingTodoText.length > 0
            && !todoList.contains(pendingTodoText)
        ) {
            todoList.add(pendingTodoText)
        }
    }

    /**
     * Hides the animated label when the animation ends. Animator.cancel also calls onAnimationEnd,
     * so a cancelled animation hides the label too.
     */
    class ViewHideListener(private val textView: TextView) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {
            textView.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationRepeat(animator: Animator) {

        }
    }

    /**
     * Returns -1 when there is no bean or no further points can be earned, 2 when the tiered
     * challenge can start, 3 while the premium layout is visible, and 1 otherwise. The checks run
     * in this order, so for example a startable challenge returns 2 even while the premium layout
     * is visible.
     */
    fun getMode(): Int {
        if (pointInfo == null)
            return -1

        if (!pointInfo!!.canContinueGainPoints) {
            return -1
        }
        if (TieredPointManager.canStart()) {
            return 2
        }
        if (premiumContainer != null && premiumContainer!!.visibility == View.VISIBLE) {
            return 3
        }
        if (AuthSession.isLoggedIn()) {
            return 1
        }
        if (TieredPointManager.isRunning()) {
            if (pointInfo != null && !pointInfo!!.canContinueGainPoints) {
                return 2
            }
        }
        return 1
    }

    /**
     * Returns null when there is no bean or the bean has no premium section.
     */
    fun getPremiumInfo(): PointPremiumBean? {
        return pointInfo?.pointPremium
    }
    fun getPremiumStatus(): String? {
        return pointInfo?.pointPremium?.status
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
    }

    companion object {
        @JvmStatic
        fun onLoginResult(result: Void?) {
        }
    }
}

