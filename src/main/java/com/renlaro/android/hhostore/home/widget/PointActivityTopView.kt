/*
 * Shows a reward-activity banner whose look is driven by DisplayState. showState hides the
 * children and resizes and rounds pointDescContainer through animateSizeChange or
 * animateSizeThenFade. It then reveals that state's texts, mostly in the animators' end callbacks.
 * The animated states chain on by themselves, FIRST_START to FIRST_START_NEXT to START and NOTICE
 * to START, and the shared currentAnimator field blocks other switches while one runs.
 * startCountdown picks the opening state from PointActivityManage flags and replaces the
 * CountdownTimer, while pauseCountdown, resumeCountdown and onDetachedFromWindow coordinate
 * through the timer's state codes 1, 2 and 3. Setting info pushes duration and progress into the
 * GoldCoinProcess view.
 */
package com.renlaro.android.hhostore.home.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.home.ui.CountdownTimer
import app.home.ui.CountdownTimerListener
import app.home.ui.RunOnAnimEndListener
import app.home.ui.SizeUpdateListener
import app.home.ui.TodoSwitchListener
import app.home.ui.TodoSwitchListener2
import app.tallara.SlsLogger
import app.points.PointActivityManage
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.renlaro.android.hhostore.R

/**
 * 类描述：短视频激励活动视图，用于显示短视频激励活动的状态、进度以及描述信息。
 * 特点：
 * - 根据活动状态动态调整视图大小和内容。
 * - 提供倒计时功能，显示剩余时间和完成状态。
 * - 支持动画效果，包括大小变化、位移等。
 * - 与 CountdownTimer 类协同工作，实现活动的时间管理。
 *
 * @param context 上下文
 * @param attrs 属性集
 */
class PointActivityTopView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    companion object{
        const val DEFAULT_INT = 0
        // 将秒数格式化为显示文本
        fun PointActivityTopView.formatSeconds(seconds: Int): String {
            // Values up to 100 are shown as plain seconds, and larger ones as minutes plus
            // leftover seconds: 100 gives 100秒 and 150 gives 2分30秒.
            return if (seconds <= 100) {
                // 显示具体秒数
                "${seconds}秒"
            } else {
                // 将秒数转换为分钟和秒的格式
                val minutes = seconds / 60
                val remainingSeconds = seconds % 60
                // An exact number of minutes drops the seconds part, so 120 gives 2分 rather than
                // 2分0秒.
                if (remainingSeconds == 0) {
                    "${minutes}分"
                } else {
                    "${minutes}分${remainingSeconds}秒"
                }
            }
        }
        fun PointActivityTopView.addDescOnce() {
            // Appends the current description only when it is non-empty and not already listed, so
            // repeated calls add no duplicates to descList.
            if (currentDesc.isNotEmpty() && !descList.contains(currentDesc)){
                descList.add(currentDesc)
            }
        }
    }

    // 活动监听器接口
    interface ActivityListener {
    }

    // 视图显示状态
    enum class DisplayState(code: Int) {
        /**
         * The code arguments are not kept as properties, so states are told apart only by
         * identity. FIRST_START and FIRST_START_NEXT both pass 1.
         */
        ALL_COMPLETE(5), // 全部完成
        COMPLETE(4), // 完成
        NOTICE(3), // 提示
        START(2), // 开始
        FIRST_START_NEXT(1), // 第一次开启，下一条
        FIRST_START(1), // 第一次开启，
        COMMON(0), // 通用
    }

    // 活动视图信息，包括类型、总时间、剩余时间、总积分等
    data class ActivityViewInfo(
        val type: String,
        val totalTime: Int,
        val time: Int,
        val point: Long,
    )

    /**
     * Replaced on each valid startCountdown. Its state codes are read and written by
     * pauseCountdown, resumeCountdown, startCountdown and onDetachedFromWindow.
     */
    var countDownTimer: CountdownTimer? = null // 倒计时器
    var totalSeconds = 0 // 总秒数
    /**
     * Holds the animator started by the last animating showState branch. While it runs, showState
     * ignores new states, and both hideAll and onDetachedFromWindow cancel it.
     */
    var currentAnimator: Animator? = null // 当前动画
    /**
     * Holds the last state passed to showState. It is null until the first call, and becomes null
     * again after a detach that cuts an animation short.
     */
    var state: DisplayState? = null // 显示状态
    internal var listener: ActivityListener? = null // 活动监听器
    var time = 0 // 时间
    /**
     * Read by the NOTICE branch, which formats it into the remaining-time text.
     */
    var remainSeconds = 0 // 剩余秒数
    private val tag = "PointActivityTopView" // 标签
    @JvmField val TAG = tag
    var defaultGapTime = 15 // 默认间隔时间
    /**
     * Candidate text that addDescOnce appends to descList.
     */
    var currentDesc = "" // 当前描述
    val descList = ArrayList<String>() // 描述列表
    /**
     * Shown in currentTimeView by START, FIRST_START and FIRST_START_NEXT. This class only reads
     * it.
     */
    var totalPointText = "" // 总积分文本

    // 背景 Drawable，用于设置视图背景
    val backgroundDrawable = GradientDrawable()

    // 获取当前活动类型
    fun getType() = info.type

    var pointDescContainer: View? = null // 积分描述容器
    var descContainer: View? = null // 描述容器
    var pointDescView: TextView? = null // 积分描述视图
    var totalTimeContainer: View? = null // 总时间容器
    var totalTimeView: TextView? = null // 总时间视图
    var totalPointDescView: TextView? = null // 总积分描述视图
    var remainTimeContainer: View? = null // 剩余时间容器
    var remainTimeView: TextView? = null // 剩余时间视图
    var remainPointDescView: TextView? = null // 剩余积分描述视图
    var currentTimeContainer: View? = null // 当前时间容器
    var currentTimeView: TextView? = null // 当前时间视图
    var pointTipView: LottieAnimationView? = null // 积分提示视图
    var goldCoinProcessView: GoldCoinProcess? = null // 金币处理视图

    // 活动视图信息，用于更新视图显示
    var info: ActivityViewInfo = ActivityViewInfo(
        type = "",
        totalTime = 0,
        time = 0,
        point = 0,
    )
        set(value) {
            // Besides storing the value, the setter pushes timing to the coin view. Duration is
            // totalTime seconds in milliseconds and progress is the elapsed share: totalTime 30
            // and time 10 give duration 30000 and progress 20/30 ≈ 0.67.
            field = value
            goldCoinProcessView?.apply {
                val total = value.totalTime.toFloat()
                val completedTime = (value.totalTime - value.time).toFloat()
                // A zero or negative totalTime skips the whole update and so avoids a division by
                // zero. When nothing has elapsed yet, progress keeps its previous value.
                if (total > 0) {
                    duration = 1000f * total
                    if (completedTime > 0) {
                        progress = completedTime / total
                    }
                    Log.d("alexkim","setCompleteTime==time$total,completedTime:${completedTime},mProcess:$progress")
                }
            }
        }

    /**
     * The layout is inflated with this view as parent, so the findViewById calls below look up its
     * own children. A missing id leaves a field null, and every later use goes through ?.
     */
    init {
        // 加载并展开视图布局
        LayoutInflater.from(context).inflate(R.layout.widget_point_activity_top, this)
        // 初始化视图组件
        pointDescContainer = findViewById(R.id.point_desc_container)
        descContainer = findViewById(R.id.desc_container)
        pointDescView = findViewById(R.id.point_desc)
        totalTimeContainer = findViewById(R.id.total_time_container)
        totalTimeView = findViewById(R.id.total_time)
        totalPointDescView = findViewById(R.id.total_point_desc)
        remainTimeContainer = findViewById(R.id.remain_time_container)
        remainTimeView = findViewById(R.id.remain_time)
        remainPointDescView = findViewById(R.id.remain_point_desc)
        currentTimeContainer = findViewById(R.id.current_time_container)
        currentTimeView = findViewById(R.id.current_time)
        pointTipView = findViewById(R.id.point_tip)
        goldCoinProcessView = findViewById(R.id.home_gold_coin_process)
        findViewById<View>(R.id.point_desc_container)
        // 设置背景颜色和圆角半径
        backgroundDrawable.setColor(Color.parseColor("#3D000000"))
        // The drawable is not attached here. COMPLETE and FIRST_START set it as the container
        // background.
        backgroundDrawable.cornerRadius = SizeUtils.dp2px(20f).toFloat()
    }

    // 设置活动监听器
    fun setListener(listener: ActivityListener) {
        this.listener = listener
    }

    // 隐藏所有视图组件
    fun hideAll() {
        // pointDescContainer and coin_container keep their visibility, and each showState branch
        // re-shows what it needs. The cancel at the end goes through the end/cancel listeners of
        // the animate helpers, so a cancelled sequence can still run its follow-up callback.
        descContainer?.visibility = View.GONE
        totalTimeContainer?.visibility = View.GONE
        remainTimeContainer?.visibility = View.GONE
        currentTimeContainer?.visibility = View.GONE
        goldCoinProcessView?.visibility = View.GONE
        pointTipView?.visibility = View.GONE
        // 取消当前动画
        currentAnimator?.cancel()
    }

    // 获取金币处理视图
    fun getGoldCoinProcess(): GoldCoinProcess? {
        return goldCoinProcessView
    }

    // 计时器状态为 2 时重新启动，未完成时开始金币进度动画
    fun resumeCountdown() {
        // Restarts a timer in state 2, the value pauseCountdown leaves after cancelling; a timer
        // reset to 3 by startCountdown or detach is not restarted.
        val countDownTimer = countDownTimer
        if (countDownTimer != null){
            if (countDownTimer.state == 2){
                countDownTimer.start()
            }
        }
        // COMPLETE stops the coin animation, and resuming leaves it stopped.
        if(state != DisplayState.COMPLETE){
            goldCoinProcessView?.startAnimator()
        }
    }

    // 计时器状态为 1 时取消计时并将状态置为 2，同时停止金币进度动画
    fun pauseCountdown() {
        val countDownTimer = countDownTimer
        if (countDownTimer != null){
            // Only a timer with an active timer object in state 1 is cancelled and marked 2, so
            // resumeCountdown can later restart it; the coin animation stops regardless.
            if (countDownTimer.timer != null && countDownTimer.state == 1){
                countDownTimer.cancelTimer()
                countDownTimer.state = 2
            }
        }
        goldCoinProcessView?.stopAnimator()
    }

    /**
     * 显示活动状态
     * @param state 显示状态
     */
    fun showState(state: DisplayState) {
        // Repeating the current state does nothing, except COMPLETE, which is re-applied subject
        // to the running-animator check below.
        if (this.state == state && state != DisplayState.COMPLETE) {
            return
        }
        val currentAnimator = currentAnimator
        // 如果当前动画正在运行，则不进行新的状态切换
        if (currentAnimator != null && currentAnimator.isRunning) {
            // A request that arrives while an animation runs is dropped rather than queued. The
            // animation's own callback still chains on to the next state.
            return
        }
        Log.d(tag, "show,state：$state")
        // The state is recorded before the branch runs. ALL_COMPLETE and COMMON fall into the
        // empty else, so they change state without touching the views.
        this.state = state
        when (state) {
            DisplayState.COMPLETE -> {
                hideAll()
                findViewById<RelativeLayout>(R.id.coin_container)?.visibility = View.VISIBLE
                goldCoinProcessView?.visibility = View.VISIBLE
                goldCoinProcessView?.stopAnimator()
                descContainer?.visibility = View.VISIBLE
                // COMPLETE skips animation and sizes the background directly to 190×32 dp.
                backgroundDrawable.setSize(SizeUtils.dp2px(190f), SizeUtils.dp2px(32f))
                pointDescContainer?.background = backgroundDrawable
                pointDescView?.text = "スワイプして次の動画を！"
            }
            DisplayState.NOTICE -> {
                hideAll()
                pointDescContainer?.let {
                    // NOTICE grows the container's corner radius from 20 to 45 dp and its size to
                    // 258×56 dp in 300 ms. It then holds for 2700 ms, 3 s in all, before moving on
                    // to START.
                    this.currentAnimator =
                        animateSizeThenFade(it, SizeUtils.dp2px(20f), SizeUtils.dp2px(45f), SizeUtils.dp2px(56f), SizeUtils.dp2px(258f), 300, 2700, {
                            remainTimeContainer?.visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.coin_container)?.visibility =
                                View.VISIBLE
                            // The text reads remainSeconds as it stands when the size step ends,
                            // not when NOTICE was requested.
                            remainTimeView?.text = "あと${formatSeconds(remainSeconds)}"
                            remainPointDescView?.text = "${info.point}ポイントGET！"
                            findViewById<ImageView>(R.id.remain_point_img).visibility =
                                View.VISIBLE
                        }, {
                            showState(DisplayState.START)
                        })
                }
            }
            DisplayState.START -> {
                hideAll()
                pointDescContainer?.let {
                    // START shrinks the container back to 130×32 dp and its radius from 45 to 20
                    // dp in 300 ms. It is not wrapped in an AnimatorSet, so startNow is true to
                    // run it at once.
                    this.currentAnimator = animateSizeChange(it, SizeUtils.dp2px(45f), SizeUtils.dp2px(20f), SizeUtils.dp2px(32f), SizeUtils.dp2px(130f), 300, true, {
                        currentTimeContainer?.visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.coin_container)?.visibility = View.VISIBLE
                        currentTimeView?.text = totalPointText
                        goldCoinProcessView?.visibility = View.VISIBLE
                        goldCoinProcessView?.startAnimator() // 开始金币进度动画
                    })
                }
            }

            DisplayState.FIRST_START_NEXT -> {
                hideAll()
                pointDescContainer?.let {
                    // Same shape as NOTICE but 280 dp wide with a 4700 ms hold, 5 s in all, after
                    // which START takes over.
                    this.currentAnimator = animateSizeThenFade(
                        it, SizeUtils.dp2px(20f),
                        SizeUtils.dp2px(45f), SizeUtils.dp2px(56f), SizeUtils.dp2px(280f),
                        300,
                        fadeDuration = 4700,
                        onSizeEnd = {
                            totalTimeContainer?.visibility = View.VISIBLE
                            currentTimeView?.text = totalPointText
                            findViewById<RelativeLayout>(R.id.coin_container)?.visibility =
                                View.VISIBLE
                            totalTimeView?.text = "動画を見る${formatSeconds(info.time)}で"
                            totalPointDescView?.text = "${info.point}ポイントGET!"
                            pointTipView?.visibility = View.VISIBLE
                            pointTipView?.playAnimation()
                        },
                        onFadeEnd = {
                            showState(DisplayState.START)
                        }
                    )
                }
            }

            DisplayState.FIRST_START -> {
                // The event is sent before any view changes, on every switch into FIRST_START.
                SlsLogger.getInstance().sendEvent("point_activity", getType(), "show_point_activity_time")
                hideAll()
                pointDescContainer?.background = backgroundDrawable
                findViewById<RelativeLayout>(R.id.coin_container)?.visibility = View.VISIBLE
                descContainer?.visibility = View.VISIBLE
                currentTimeView?.text = totalPointText
                // Two fixed texts are appended on each entry into FIRST_START. descList[1] is the
                // second of them only when the list was empty beforehand.
                descList.add("1ポイント≈1円")
                descList.add("動画視聴で毎日ポイントGET")
                pointDescView?.text = descList[1]
                pointDescView?.let {
                    // If pointDescContainer is null, the let yields null and currentAnimator is
                    // cleared, so no animation blocks later states.
                    this.currentAnimator =
                        pointDescContainer?.let { _ ->
                            Log.i(tag,"switchAnim,start ${it.text}")
                            // The timeline waits 2500 ms and slides the text up 20 dp in 100 ms.
                            // It then jumps the text to 20 dp below and slides it back to 0 in 100
                            // ms, then holds for 2500 + 100 ms. About 5.3 s after the start,
                            // FIRST_START_NEXT begins.
                            val animatorUp = ObjectAnimator.ofFloat(it, "translationY", 0f, SizeUtils.dp2px(-20f).toFloat()).apply {
                                interpolator = LinearInterpolator()
                                duration = 100
                                startDelay = 5000L / 2
                                addListener(TodoSwitchListener2(this@PointActivityTopView, it))
                            }
                            val animatorDown = ObjectAnimator.ofFloat(it, "translationY", SizeUtils.dp2px(20f).toFloat(), 0f).apply {
                                interpolator = LinearInterpolator()
                                duration = 100
                                addListener(TodoSwitchListener(this@PointActivityTopView, it))
                            }
                            // Alpha 1→1 changes nothing visible. With its start delay it only pads
                            // the end of the sequence.
                            val animatorTransparent = ObjectAnimator.ofFloat(
                                it,
                                "alpha",
                                1f, 1f
                            ).apply {
                                duration = 100
                                startDelay = 5000L / 2
                            }
                            val animatorSet = AnimatorSet()
                            animatorSet.playSequentially(animatorUp, animatorDown, animatorTransparent)
                            animatorSet.addListener(
                                RunOnAnimEndListener{
                                    showState(DisplayState.FIRST_START_NEXT)
                                }
                            )
                            // The set is started here and also returned, so currentAnimator tracks
                            // it.
                            animatorSet.start()
                            animatorSet
                        }
                }
            }
            else -> {

            }
        }
    }

    /**
     * 动画：大小变化
     * @param view 目标视图
     * @param startRadius 开始半径
     * @param endRadius 结束半径
     * @param descHeight 目标高度
     * @param descWidth 目标宽度
     * @param duration 动画持续时间
     * @param startNow 是否立即开始
     * @param onEnd 动画结束或取消时的回调
     */
    fun animateSizeChange(
        view: View,
        startRadius: Int,
        endRadius: Int,
        descHeight: Int,
        descWidth: Int,
        duration: Long,
        startNow: Boolean = false,
        onEnd: (Animator) -> Unit
    ): Animator {
        // 获取背景和大小信息
        val currentHeight = view.height // 背景高度
        // These are the container's laid-out size, which is 0 before its first layout. They become
        // the starting point of the resize.
        val currentWidth = view.width // 背景宽度
        Log.d(tag, "sizeChange,startRadius:${startRadius},endRadius:${endRadius}")
        Log.d(tag, "sizeChange,currentHeight:${currentHeight},descHeight:${descHeight}")
        Log.d(tag, "sizeChange,currentWidth:${currentWidth},descWidth:${descWidth}")

        // 创建属性属性动画
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // The 0→1 animator only supplies a fraction over the duration. The size and radius end
        // points are handed separately to SizeUpdateListener.
        animator.duration = duration
        // When the radius and both dimensions already match, no update listener is added. The
        // animator then only times the delay before onEnd, for example radius 20→20 on a view
        // already 130×32 dp.
        if (endRadius != startRadius || descWidth != currentWidth || descHeight != currentHeight){
            // 添加动画更新监听器，更新背景大小
            animator.addUpdateListener(
                SizeUpdateListener(
                    startRadius = startRadius,
                    endRadius = endRadius,
                    pointActivityTopView = this,
                    descWidth = descWidth,
                    currentWidth = currentWidth,
                    currentHeight = currentHeight,
                    descHeight = descHeight,
                    view = view
                )
            )
        }
        // onEnd is passed as both the end and the cancel callback, so a cancelled resize runs the
        // same follow-up step as one that finishes.
        animator.addListener(SizeAnimatorListener(onEnd, onEnd))

        // 启动动画
        if (startNow) {
            // Callers that put the animator in an AnimatorSet leave startNow false and let the set
            // start it.
            animator.start()
        }
        return animator
    }

    /**
     * 动画：大小变化后保持一段时间
     * @param view 目标视图
     * @param startRadius 开始半径
     * @param endRadius 结束半径
     * @param descHeight 目标高度
     * @param descWidth 目标宽度
     * @param sizeDuration 大小变化动画持续时间
     * @param fadeDuration 保持阶段持续时间
     * @param onSizeEnd 大小变化动画结束或取消时的回调
     * @param onFadeEnd 整组动画结束或取消时的回调
     */
    fun animateSizeThenFade(
        view: View,
        startRadius: Int,
        endRadius: Int,
        descHeight: Int,
        descWidth: Int,
        sizeDuration: Long,
        fadeDuration: Long,
        onSizeEnd: (Animator) -> Unit,
        onFadeEnd: (Animator) -> Unit
    ): Animator {
        // 创建大小变化动画
        val sizeAnimator = animateSizeChange(view, startRadius, endRadius, descHeight, descWidth, sizeDuration, onEnd = onSizeEnd)
        // 创建保持动画（透明度始终为 1，仅用于延时）
        val fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f).apply {
            duration = fadeDuration
        }

        // 将大小变化动画和保持动画按顺序播放
        val animatorSet = AnimatorSet()
        // onSizeEnd fires between the two phases, so the views it reveals appear as the hold
        // begins.
        animatorSet.playSequentially(sizeAnimator, fadeAnimator)
        // Cancelling the set, as hideAll does, also calls onFadeEnd. For NOTICE and
        // FIRST_START_NEXT, that switches to START.
        animatorSet.addListener(FadeAnimatorListener(onFadeEnd, onFadeEnd))
        animatorSet.start()
        // The set is returned so the caller stores it as currentAnimator, and the whole
        // size-plus-hold span counts as running.
        return animatorSet
    }

    /**
     * 开始倒计时
     * @param time 活动总时间
     * @param gapTime 活动间隔时间
     */
    fun startCountdown(time: Int, gapTime: Int) {
        // Zero or negative values do nothing: no state change and no new timer. Within this
        // method, gapTime is otherwise only logged.
        if (time > 0 && gapTime > 0) {
            Log.d(tag, "start,time：$time,gapTime：$gapTime")
            this.visibility = VISIBLE
            totalSeconds = time
            var isFirstIn = false
            val activityType = PointActivityManage.activityType
            // The first-entry flag flips only when activityType is non-empty, has a key in
            // sActivityTypeFlags and that flag is false. An absent key leads to START.
            if (!activityType.isNullOrEmpty()) { // 检查activityType是否为null或空
                // 检查hasEnteredMap中是否包含activityType
                if (PointActivityManage.sActivityTypeFlags.containsKey(activityType)) {
                    // 获取当前值，如果为false，则设置为true并标记为首次进入
                    val hasEntered = PointActivityManage.sActivityTypeFlags[activityType]
                    // A key mapped to null makes the !! throw. Storing true means a later call for
                    // this type finds the flag set and opens with START.
                    if (!hasEntered!!) {
                        PointActivityManage.sActivityTypeFlags[activityType] = true
                        isFirstIn = true
                    }
                }
            }
            // The state is chosen before the timer is created. Either branch may start an animator
            // that blocks further showState calls for a few seconds.
            if (isFirstIn) { // 如果是首次进入，显示首次开启状态
                showState(DisplayState.FIRST_START)
            } else {
                showState(DisplayState.START)
            }

            // 如果已有倒计时器，先取消并重置
            countDownTimer?.let {
                // The old timer is cancelled and rewound to its full duration; state 3 keeps
                // resumeCountdown from restarting it.
                if (it.timer != null) {
                    it.cancelTimer()
                }
                it.remaining = it.duration
                it.state = 3
            }

            // 创建新的倒计时器并启动
            countDownTimer = CountdownTimer(totalSeconds * 1000L, 1000L).apply {
                // The timer spans totalSeconds in milliseconds with 1 s steps. The 1000L literal
                // makes the product a Long, so 30 gives 30000 and large values cannot overflow
                // Int. The listener gets the same span and this view.
                onCountdownTimerListener = CountdownTimerListener(
                    totalSeconds * 1000L,
                    this@PointActivityTopView
                )
                start()
            }

            // 启动金币进度动画
            getGoldCoinProcess()?.startAnimator()
        }
    }

    // 在视图被销毁时取消动画和倒计时器
    override fun onDetachedFromWindow() {
        if (currentAnimator?.isStarted == true) {
            // The cut-off animation's end step never runs, so the next showState must redraw.
            state = null
        }
        // Listeners are removed before cancelling, so the cancel cannot fire the chained showState
        // callbacks during teardown.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        // 如果已有倒计时器，先取消并重置
        countDownTimer?.let {
            if (it.timer != null) {
                it.cancelTimer()
            }
            // This is the same reset as in startCountdown: the timer is rewound to its full
            // duration and marked 3, so resumeCountdown after reattaching will not restart it.
            it.remaining = it.duration
            it.state = 3
        }
        time = 0
        super.onDetachedFromWindow()
    }
}
