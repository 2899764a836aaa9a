/*
 * Drives one full-screen page of the video feed for a single feed item. It holds the player, the
 * like controls, the associate-goods row, the top activity banner, danmaku, and the coin and
 * point-activity progress. bind() stores the item, rewinds the player and loads the main video;
 * startPlay() switches between the main video and its other parts; stopPlayback() reports timing,
 * rewinds, and removes observers, timers and animations. Likes go through updateLike(), which
 * updates isLikedLive, animates and posts to the feeds API, and replies are applied only if the
 * page still shows the same item. Play-time reporting shares pageStartTime, videoEndTime,
 * pageEndTime and reportedUrls, which setStartTime() and stopPlayback() reset.
 */
package app.home.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.renlaro.android.commonbase.util.CommonBroadcastUtils;
import com.renlaro.android.commonbase.util.EmptyObserver;
import com.renlaro.android.hhostore.HHOStoreApplication;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.commend.CommendConfigBean;
import com.renlaro.android.hhostore.home.adapter.RightItemType;
import com.renlaro.android.hhostore.home.dto.ActivityMetaFields;
import com.renlaro.android.hhostore.home.dto.AttitudeBean;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedMedia;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedVideo;
import com.renlaro.android.hhostore.home.dto.FenvaToMetaFields;
import com.renlaro.android.hhostore.home.dto.CommentItem;
import com.renlaro.android.hhostore.home.dto.ContentCreator;
import com.renlaro.android.hhostore.home.dto.DisLikeFeedsConfig;
import com.renlaro.android.hhostore.home.dto.FeedbackBean;
import com.renlaro.android.hhostore.home.dto.FeedsActivityBean;
import com.renlaro.android.hhostore.home.dto.FeedsLikeReqBean;
import com.renlaro.android.hhostore.home.dto.FeedsLikeResponseBean;
import com.renlaro.android.hhostore.home.dto.LikeBean;
import com.renlaro.android.hhostore.home.dto.LikeListBean;
import com.renlaro.android.hhostore.home.dto.MaskDataBean;
import com.renlaro.android.hhostore.home.dto.SceneBean;
import com.renlaro.android.hhostore.home.vo.PointVO;
import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;
import com.renlaro.android.hhostore.home.widget.CountDownTimeView;
import com.renlaro.android.hhostore.home.widget.DanmakuView;
import com.renlaro.android.hhostore.home.widget.ExpandableTextView;
import com.renlaro.android.hhostore.home.widget.FeedsTopActivityView;
import com.renlaro.android.hhostore.home.widget.GoldCoinProcess;
import com.renlaro.android.hhostore.home.widget.GoodsView;
import com.renlaro.android.hhostore.home.widget.MiniLikeDanmakuView;
import com.renlaro.android.hhostore.home.widget.PointActivityTopView;

import api.FeedsApi2;
import app.callback.MapperFunction;
import app.callback.ModeCallback;
import app.callback.ResponseCallback;
import app.deeplink2.DeepLinkRouter;
import io.reactivex.disposables.Disposable;
import app.feedback.SoundEffectPlayer;
import app.feedback.SoundSettings;
import app.feedback.VibratorHolder;
import app.feeds.PointRepository;
import app.feeds2.FeedActions;
import app.feeds2.FeedbackClickListener;
import app.feeds2.PositionUpdateListener;
import app.feeds2.HideListener;
import app.feeds2.ViewAnimations;
import app.feeds2.ViewAnimations.ShowOnEndListener;
import app.home.binding.BuyFeedItemBinding;
import app.home.binding.FeedItemBinding3;
import app.home.binding.FeedbackBinding;
import app.home.binding.AbstractFeedbackBinding;
import app.home.ui.BaseMarqueeView;
import app.home.ui.GoodsHideListener;
import app.home.ui.GoodsShowListener;
import app.tallara.TallaRaReporter;
import app.tallara.SlsLogger;
import app.points.PlayCounter;
import app.points.PointActivityManage;
import app.points.TieredPointManager;
import app.rating.CommendTools;
import app.ui.actions.MultiClickListener;
import fenvato.FenvaToFragment;
import fenvato.DelayedRefresh;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import callback.ValueCallback;
import dislike.FeedbackCloseListener;
import kotlin.jvm.functions.Function0;
import navigation.ActivityNavigator;
import app.player.PlayerView;
import io.reactivex.Observer;
import kotlin.jvm.internal.Ref.ObjectRef;
import remoteconfig.RemoteConfigManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import scope.LifecycleScope;
import service.locator.ServiceLocator;
import session.AuthSession;
import analytics.Analytics;
import kotlin.Pair;
import v7.IconResolver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 买买 -- 首页 -- 视频列表
 */
public class VideoPageHolder extends RecyclerView.ViewHolder implements PlaybackControl {

    public static final int INITIAL_VALUE = 0;

    public final Fragment fragment;
    public final FeedItemBinding3 pageContext;
    public final BuyComplexPlayer player;
    public final BuyFeedItemBinding endPageBinding;
    public final View titleContainer;
    public final FeedsTopActivityView topActivityView;
    public final View experienceComment;
    public final TextView experienceCommentText;
    public final TextView associateTitle;
    public final RecyclerView categoryList;
    /**
     * Cards of the associate-goods row, filled by bindAssociateList with this page's item at index
     * 0. playNext and getFeedIndex find feedItem in it by equals, and stopPlayback(true) clears
     * it.
     */
    public final List<FenvaToFeedItem> feedItems = new ArrayList<>();

    public final View commonGoodsContainer; // 通用商品容器
    public final View customGoodsContainer; // 自定义商品容器
    public final View newFindGoodsContainer; // 新发现商品容器
    public final View newFindGoodsBigContainer; // 新发现商品大屏容器
    public final View contentTagContainer; // 内容标记
    public final ExpandableTextView funnyTitle;

    /**
     * Cancelled by stopPlayback together with likeAnimator and the goods flight.
     */
    public Animator activeAnimator;

    /**
     * While true, reportViewTime and reportVideoEvent return without reporting anything;
     * stopPlayback sets it back to false.
     */
    public boolean isDestroyed = false;

    public FenvaToFeedItem feedItem;
    /** PageSwitchTask reaches the page through its listener's owner; the page is its own. */
    public final VideoPageHolder owner = this;


    /**
     * Observer on player.targetState added by solveGoldPoints. The reference is kept so the old
     * observer can be removed before a new one is added, and again in stopPlayback; without that,
     * each rebind would add one more observer to the same LiveData.
     */
    public androidx.lifecycle.Observer<Integer> progressObserver;
    /**
     * HideViewTimer started for 4000 ms with 1000 ms ticks after the first WANT like is confirmed;
     * stopPlayback cancels it so it does not keep running after the page is left.
     */
    public CountDownTimer guideTimer;


    /**
     * Observer on player.progress that pairs with progressObserver, with the same add, remove and
     * stopPlayback cleanup rules.
     */
    public androidx.lifecycle.Observer<Float> progressFloatObserver;
    public GoodsView goodsView;

    public RelativeLayout contentContainer;
    public ImageView maskImage;

    public View likeContainer;
    public View creatorContainer;
    public ImageView creatorActionImage;
    public TextView promotionButton;
    public ImageView promotionImage;
    public View progressContainer;


    /**
     * Sequence number copied from the shared PlayCounter.count at each video_start, so it counts
     * starts across all pages. If two videos were started before, the third start stores 3, and
     * every later event from this page carries 3 until the next start.
     */
    public int playSeq = 0;
    public Timer pointTimer;
    /**
     * Running jelly animation of the like-degree icon. playLikeAnimation cancels it before
     * starting a new one, so a quick second tap restarts the animation instead of letting two sets
     * drive the same image.
     */
    public Animator likeAnimator;

    public final View guideScrollNext;
    public final View firstLikeDesc;
    public final View newFindWantDesc;
    public final View firstLikeTip;
    public int pendingIndex = 0;
    public final MiniLikeDanmakuView likeDanmakuView;


    /**
     * Like state of the current item. bindLikeState sets it from cached like info, updateLike sets
     * it at once, and refreshLikeState sets it from the server. isCreatorLikedLive below does the
     * same for the item's creator through refreshCreatorLike.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> isLikedLive = new androidx.lifecycle.MutableLiveData<>(false);
    public androidx.lifecycle.MutableLiveData<Boolean> isCreatorLikedLive = new androidx.lifecycle.MutableLiveData<>(false);


    public DanmakuView danmakuView;


    /**
     * Index of the video part that is playing: 0 for the main video, then 1, 2, ... for the
     * non-null otherVideos in order, as numbered by bindButtons. bind and startPlay set it; the
     * main button's click and reportPlayDuration read it.
     */
    public androidx.lifecycle.MutableLiveData<Integer> selectedPositionLive = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Set by bindButtons and read back right after, to build the button row.
     */
    public androidx.lifecycle.MutableLiveData<List<ButtonItem>> buttonItemsLive = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Observers that bindPointActivity adds on player.state and player.progress; they are kept so
     * a rebind removes the old pair before adding new ones.
     */
    public androidx.lifecycle.Observer<Integer> timeObserver;
    public androidx.lifecycle.Observer<Float> scaleObserver;

    // --- Report video view time and duration ---
    public Long pageStartTime = null;
    /**
     * Set once when reportPlayDuration reports. While it is non-null, further calls do nothing,
     * until setStartTime or stopPlayback clears it.
     */
    public Long videoEndTime = null;
    /**
     * Player URLs already reported by reportPlayDuration in this page session, so the same URL is
     * not reported twice; stopPlayback clears the list.
     */
    public ArrayList<String> reportedUrls = new ArrayList<>();
    /**
     * While null, reportPlayDuration sends -1 as the play duration; setStartTime and stopPlayback
     * reset it to null.
     */
    public Long pageEndTime = null;
    /**
     * Adapter of the associate-goods row, created by bindAssociateList; playNext calls it and
     * stopPlayback(true) empties it.
     */
    public FenvaToFeedAdapter pagerAdapter;
    public boolean isFirstPage = false;
    public boolean pendingReset;
    public boolean pendingRefresh;

    /**
     * Looks up the page's views once, sets up touch handling for the like area and the player,
     * inflates the end page into the player's mock view, and subscribes to the fragment's
     * current-index, mute, position, state and creator-like updates. Every observer and the
     * broadcast use the fragment as lifecycle owner, so they stop with the fragment rather than
     * when the holder is rebound.
     */
    @SuppressLint("ClickableViewAccessibility")
    public VideoPageHolder(Fragment t, ViewPager2 viewPager, View itemView, FeedItemBinding3 pageContext) {
        super(itemView);
        this.fragment = t;
        this.pageContext = pageContext;
        contentContainer = pageContext.getRoot().findViewById(R.id.content_container);
        maskImage = pageContext.getRoot().findViewById(R.id.mask_image);
        titleContainer = itemView.findViewById(R.id.associate_title_container);

        // 1. 活动
        topActivityView = itemView.findViewById(R.id.promotion_container);
        topActivityView.setOnClickListener(new MultiClickListener(this));


        // 弹幕
        danmakuView = itemView.findViewById(R.id.danmakuView);
        // In attitude mode, a horizontal list of six fixed attitudes is shown, each with a label,
        // a color and an icon, and a selection goes to VideoPlayerListener with mode 2. Outside
        // that mode the danmaku view is hidden here.
        if (isAttitudeListEnabled()) {
            RecyclerView attitudeList = pageContext.getRoot().findViewById(R.id.attitude_list);
            attitudeList.setVisibility(View.VISIBLE);
            attitudeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            List<AttitudeBean> list = new ArrayList<>();
            list.add(new AttitudeBean("可愛い", "#EC655F", R.drawable.icon_attitude_1));
            list.add(new AttitudeBean("面白い", "#9179F2", R.drawable.icon_attitude_2));
            list.add(new AttitudeBean("欲しい", "#FE8946", R.drawable.icon_attitude_3));
            list.add(new AttitudeBean("すき", "#9AD058", R.drawable.icon_attitude_4));
            list.add(new AttitudeBean("なにこれ？！", "#65B1F9", R.drawable.icon_attitude_5));
            list.add(new AttitudeBean("WWW", "#FFC700", R.drawable.icon_attitude_6));
            AttitudeAdapter attitudeListAdapter = new AttitudeAdapter(list);
            attitudeList.setAdapter(attitudeListAdapter);
            attitudeListAdapter.listener = new VideoPlayerListener(this, 2);
        } else {
            danmakuView.setVisibility(View.GONE);
        }

        // 2. 内容推广
        progressContainer = pageContext.getRoot().findViewById(R.id.progress_container);
        promotionButton = itemView.findViewById(R.id.promotion_button);
        promotionImage = itemView.findViewById(R.id.promotion_image);
        experienceComment = itemView.findViewById(R.id.experience_comment);
        experienceCommentText = itemView.findViewById(R.id.experience_comment_text);
        associateTitle = itemView.findViewById(R.id.tv_associate_title);
        categoryList = itemView.findViewById(R.id.category_recyclerView);
        commonGoodsContainer = itemView.findViewById(R.id.common_goods_container);
        customGoodsContainer = itemView.findViewById(R.id.custom_goods_container);
        newFindGoodsContainer = itemView.findViewById(R.id.new_find_goods_container);
        newFindGoodsBigContainer = itemView.findViewById(R.id.new_find_goods_big_container);
        contentTagContainer = itemView.findViewById(R.id.content_tag_container);
        funnyTitle = itemView.findViewById(R.id.funny_title);
        creatorContainer = itemView.findViewById(R.id.creator_container);
        creatorActionImage = itemView.findViewById(R.id.creator_action_image);
        likeDanmakuView = pageContext.getRoot().findViewById(R.id.like_danmaku);
        newFindWantDesc = pageContext.getRoot().findViewById(R.id.new_find_want_desc);
        newFindWantDesc.setOnClickListener(SupportClickListener.supportInstance);

        goodsView = pageContext.getRoot().findViewById(R.id.goods_container_promotion);
        likeContainer = pageContext.getRoot().findViewById(R.id.like_container);
        // Made visible from the start; bindLikeState makes it visible again on each bind.
        likeContainer.setVisibility(View.VISIBLE);

        final Context context = t.getContext();
        // Touches on the like area go through their own GestureDetector driven by
        // VideoGestureListener, separate from the player's detector below.
        final VideoGestureListener liveGestureListener = new VideoGestureListener(this);
        // 使用 VideoGestureListener 初始化 GestureDetector
        GestureDetector gestureDetector = new GestureDetector(context, liveGestureListener);
        likeContainer.setOnTouchListener(new LikeContainerTouchListener(this, gestureDetector));
        guideScrollNext = pageContext.getRoot().findViewById(R.id.container_guide_scroll_next);

        LottieAnimationView scrollView =
                pageContext.getRoot().findViewById(R.id.scrollNextLottie);
        // When the swipe-next guide animation ends, the guide is hidden and a preference flag is
        // stored to record that it has been shown.
        AnimatorListenerAdapter scrollListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                guideScrollNext.setVisibility(View.GONE);
                // 隐藏后标记为已展示
                com.blankj.utilcode.util.SPUtils.getInstance().put("hho_guide_scroll_next_and_point", true);
            }
        };
        scrollView.addAnimatorListener(scrollListener);


        // --- 引导层 ---
        firstLikeDesc = pageContext.getRoot().findViewById(R.id.first_like_desc);
        firstLikeDesc.setOnClickListener(LikeGuideOkListener.INSTANCE);
        firstLikeTip = pageContext.getRoot().findViewById(R.id.first_like_tip);

        // --- 播放器初始化 (BuyComplexPlayer) ---
        ((TextView) itemView.findViewById(R.id.origin_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        player = itemView.findViewById(R.id.ijkplayer);
        // Posted so it runs after layout, when getHeight() is known. The pivot is the left edge at
        // half height, so scaling the player shrinks it toward its left middle.
        player.post(() -> {
            player.setPivotX(0);
            player.setPivotY(player.getHeight() / 2f);
        });
        // --- 尾页初始化 (Binding) ---
        // Inflate end page into player's mock view
        endPageBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.layout_buy_video_end_page, player.getMockHHOIjkPlayer(), true);
        // The end page was inflated straight into the player's mock view with attach set to true.
        // It uses the fragment as lifecycle owner, so its bindings update only while the fragment
        // is active.
        endPageBinding.setLifecycleOwner(fragment);
        endPageBinding.setPresenter(player.getMockHHOIjkPlayer());
        // --- 手势识别：双击 点赞 长按 不喜欢 ---
        GestureDetector ijkGestureDetector = new GestureDetector(t.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                // A double tap likes one level more at the tap point. ACTIVITY items are skipped,
                // missing like info is created, and the degree before and after addDegree is
                // passed to updateLike. For example, degree 2 becomes 3, updateLike treats 2 to 3
                // as a like, and the level-3 icon plays at the tap point. feedItem must already
                // have been set by bind.
                FenvaToFeedItem item = feedItem;
                Point point = new Point((int) e.getX(), (int) e.getY());
                if (!"ACTIVITY".equals(item.bizType)) {
                    if (item._likeInfo == null) {
                        item._likeInfo = new LikeListBean();
                    }
                    String feedId = item.feedId;
                    slsLogger().sendEvent("event_discovery_maimai_like_doubleTapAction", feedId, null);
                    int degree = item._likeInfo.degree();
                    item._likeInfo.addDegree();
                    int newDegree = item._likeInfo.degree();
                    updateLike(feedItem, degree, newDegree, point);
                }
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                // A long press only acts on a FenvaToFragment. For logged-out users and in the
                // mainFeeds category, only the dislike guide is dismissed. Otherwise GOODS items
                // get a dislike popup, and in every logged-in case outside mainFeeds the guide
                // flag is stored and the guide dismissed, whether or not a popup appeared.
                if (fragment instanceof FenvaToFragment) {
                    FenvaToFragment fragment1 = ((FenvaToFragment) fragment);
                    FenvaToFeedItem item = feedItem;
                    if (!AuthSession.isLoggedIn()) {
                        fragment1.dismissDislikeGuide();
                    } else if (!TextUtils.isEmpty(fragment1.categoryCode) && "mainFeeds".equals(fragment1.categoryCode)) {
                        fragment1.dismissDislikeGuide();
                    } else {
                        if (item != null && (fragment1.getActivity() != null && Objects.equals(item.bizType, "GOODS"))) {
                            FeedbackBinding feedbackBinding = DataBindingUtil.inflate(LayoutInflater.from(fragment1.requireContext()),
                                    R.layout.layout_feeds_operate, null, false);
                            // Two fixed choices sit in the left and right containers: dislike this
                            // goods, and open the preference settings. FeedbackClickListener
                            // receives 1 and 2 for these and 0 for each category row.
                            FeedbackBean goodsFeedback = new FeedbackBean(item.feedId, "",
                                    "この商品が気に入らない",
                                    Integer.valueOf(R.drawable.icon_dislike_line), false,
                                    "goods");
                            FeedbackBean preferenceFeedback = new FeedbackBean("preference", "",
                                    "お好みを設定",
                                    Integer.valueOf(R.drawable.icon_favorite_tag), true,
                                    "preference");
                            feedbackBinding.setFeedback(goodsFeedback);
                            feedbackBinding.setSecondFeedback(preferenceFeedback);
                            // The listeners are created before the PopupWindow exists, so they
                            // share this holder and read the window from it once element is
                            // assigned below.
                            ObjectRef<PopupWindow> popupRef = new ObjectRef<>();
                            Iterable<FeedbackBean> feedBacks = item.feedBacks;
                            if (feedBacks != null) {
                                // 只保留 code、图标、名称都不为空的反馈项
                                ArrayList<FeedbackBean> validList = new ArrayList<>();
                                // Only feedbacks whose code, icon URL and name are all non-empty
                                // become rows.
                                for (FeedbackBean feedback : feedBacks) {
                                    if (!TextUtils.isEmpty(feedback.getCode())
                                            && !TextUtils.isEmpty(feedback.getIconUrl())
                                            && !TextUtils.isEmpty(feedback.getName())) {
                                        validList.add(feedback);
                                    }
                                }
                                List<FeedbackBean> categories = CollectionsKt.toList(validList);
                                // A divider separates the fixed choices from the category rows; it
                                // is added only when there is at least one row.
                                if (!categories.isEmpty()) {
                                    View divider = new View(fragment1.getContext());
                                    divider.setBackgroundColor(Color.parseColor("#14000000"));
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                                            com.blankj.utilcode.util.SizeUtils.dp2px(0.5F));
                                    params.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(44.0F);
                                    divider.setLayoutParams(params);
                                    feedbackBinding.rootLayout.addView(divider);
                                }
                                ArrayList<FeedbackBean> namedList = new ArrayList<>();
                                for (FeedbackBean feedback : categories) {
                                    if (!TextUtils.isEmpty(feedback.getName())) {
                                        namedList.add(feedback);
                                    }
                                }
                                int index = 0;
                                for (FeedbackBean feedback : namedList) {
                                    AbstractFeedbackBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(fragment1.requireContext()),
                                            R.layout.item_feeds_operate, null, false);
                                    String name = feedback.getName();
                                    // The suffix is written into the item's own FeedbackBean
                                    // objects, so the endsWith check keeps it from being added a
                                    // second time on a later long press of the same item.
                                    if (name != null && !name.endsWith(" に興味がない")) {
                                        feedback.setName(feedback.getName() + " に興味がない");
                                    }
                                    // Rows are typed category_0, category_1, ... by their position
                                    // in the list.
                                    feedback.set_type("category_" + index);
                                    itemBinding.setFeedback(feedback);
                                    itemBinding.getRoot().setOnClickListener(new FeedbackClickListener(popupRef, fragment1, item, feedback, 0));
                                    feedbackBinding.rootLayout.addView(itemBinding.getRoot(), -1, com.blankj.utilcode.util.SizeUtils.dp2px(52.0F));
                                    // Dividers go between rows but not after the last one: with
                                    // three rows, only rows 0 and 1 are followed by a divider.
                                    if (index < categories.size() - 1) {
                                        View divider = new View(fragment1.getContext());
                                        divider.setBackgroundColor(Color.parseColor("#14000000"));
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                                                com.blankj.utilcode.util.SizeUtils.dp2px(0.5F));
                                        params.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(44.0F);
                                        divider.setLayoutParams(params);
                                        feedbackBinding.rootLayout.addView(divider);
                                    }
                                    index++;
                                }
                            }
                            feedbackBinding.feedbackContainer.setOnClickListener(new FeedbackCloseListener(item, popupRef));
                            feedbackBinding.leftContainer.setOnClickListener(new FeedbackClickListener(popupRef, fragment1, item, goodsFeedback, 1));
                            feedbackBinding.rightContainer.setOnClickListener(new FeedbackClickListener(popupRef, fragment1, item, preferenceFeedback, 2));
                            PopupWindow window = new PopupWindow(fragment1.requireContext());
                            popupRef.element = window;
                            window.setContentView(feedbackBinding.getRoot());
                            popupRef.element.setWidth(-1);
                            popupRef.element.setHeight(-1);
                            popupRef.element.setOutsideTouchable(true);
                            popupRef.element.setBackgroundDrawable(new ColorDrawable(0));
                            popupRef.element.showAtLocation(fragment1.rootView, 80, 0, 0);
                            // Exposure event for the popup, keyed by the feed id.
                            Pair[] pairs = new Pair[2];
                            pairs[0] = new Pair<>("link_id", item.feedId);
                            pairs[1] = new Pair<>("link_type", "dislike_preference_show");
                            slsLogger().sendEventWithParams("exposure", null, null, MapsKt.mapOf(pairs));
                        }
                        com.blankj.utilcode.util.SPUtils.getInstance().put("hho_guide_dislike", true);
                        fragment1.dismissDislikeGuide();
                    }
                }
                super.onLongPress(e);
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                // A single tap toggles playback based on the player's target state. At 1 it
                // pauses; at 0 it starts only when the fragment's play config has autoPlay; any
                // other value is ignored.
                if (IconResolver.intValueOf(player.targetState) == 1) {
                    player.pause();
                } else if (IconResolver.intValueOf(player.targetState) == 0) {
                    boolean enableAutoPlay = fragment instanceof FenvaToFragment && ((FenvaToFragment) fragment).playConfig.autoPlay;
                    if (enableAutoPlay) {
                        player.start2();
                    }
                }
                return true;
            }

        });
        player.setOnTouchListener(new GestureTouchListener(ijkGestureDetector));
        // 视频监听
        player.setOnCompletionListener(new VideoPlayerListener(this, 0));
        player.setOnInfoListener(new VideoPlayerListener(this, 1));

        // Bindings
        pageContext.setVideoState(player);
        pageContext.setFeedCard(this);

        // Each change of the fragment's current index posts a PageSwitchTask for this holder 50 ms
        // later on the pager. Every holder observes the same LiveData, so every holder receives
        // each change.
        LiveData<Integer> currentIndexLive = fragment instanceof FenvaToFragment ? ((FenvaToFragment) fragment).currentIndexLiveData : null;
        currentIndexLive.observe(fragment, new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(Integer currentIndex) {
                Log.i("VideoPageHolder", "this:" + this + ",onChanged:" + currentIndex);
                viewPager.postDelayed(new PageSwitchTask(VideoPageHolder.this, currentIndex), 50L);
            }
        });


        // Mute state, play position and player state are handled by VideoHolderObserver in modes
        // 0, 1 and 2.
        SoundSettings.muteState.observe(fragment, new VideoHolderObserver(this, 0));

        player.position.observe(fragment, new VideoHolderObserver(this, 1));

        player.state.observe(fragment, new VideoHolderObserver(this, 2));

        // 同步creator的点赞状态
        CommonBroadcastUtils.register(fragment, "update_funny_creator_state", new ValueCallback() {
            @Override
            public void accept(Object value) {
                // The creator's like state is queried again only when the broadcast's creatorId
                // matches the creator of this page's item.
                String id = ((Intent) value).getStringExtra("creatorId");
                if (feedItem != null) {
                    SceneBean sceneInfo = feedItem.sceneInfo;
                    if (sceneInfo != null && sceneInfo.getCreator() != null
                            && TextUtils.equals(feedItem.sceneInfo.getCreator().getId(), id)) {
                        refreshCreatorLike(feedItem);
                    }
                }
            }
        });
    }

    /**
     * Lazily creates the shared SlsLogger.instance. The second null check inside the lock makes
     * sure only one instance is created when two threads arrive together.
     */
    private static SlsLogger slsLogger() {
        if (SlsLogger.instance == null) {
            synchronized (SlsLogger.class) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = new SlsLogger(null);
                }
            }
        }
        return SlsLogger.instance;
    }


    /**
     * Hides the finished like animation and tags it RemoveReady instead of detaching it inside the
     * animator callback. stopPlayback later removes every child of contentContainer with that tag
     * in one pass.
     */
    public static void safeRemoveAnimation(VideoPageHolder holder, LottieAnimationView remove) {
        Log.d("VideoPageHolder", "safeRemove,Thr:" + Thread.currentThread());
        remove.setVisibility(View.GONE);
        remove.removeAnimatorListener(null);
        // 标记为待移除，停止播放时统一移除
        remove.setTag("RemoveReady");
    }

    /**
     * 获取来源
     */
    public final String getFeedSource() {
        // Falls back to feed3 when the fragment is not a FenvaToFragment; otherwise the fragment's
        // resolved category is the source used in links and reports.
        String c = "feed3";
        if (fragment instanceof FenvaToFragment) {
            c = ((FenvaToFragment) fragment).resolveCategory();
        }
        return c;
    }

    /**
     * Null outside a FenvaToFragment, in which case solveGoldPoints returns early.
     */
    public final GoldCoinProcess getGoldCoinProcess() {
        if (fragment instanceof FenvaToFragment) {
            return ((FenvaToFragment) fragment).goldCoinProcess;
        } else {
            return null;
        }
    }


    // 1. 点赞
    public final LottieAnimationView createLikeAnimation() {
        // Each like gets a new Lottie view from here. Ending or cancelling its animation hands it
        // to safeRemoveAnimation, so finished views stay in contentContainer, hidden, only until
        // the next stopPlayback.
        final LottieAnimationView likeAnimationView = new LottieAnimationView(pageContext.getRoot().getContext());
        likeAnimationView.setAnimation("lottie/discovery_maimai_love.json");
        Log.d("VideoPageHolder", "oveAnimationViewList.add,Thr:" + Thread.currentThread());
        // Mark the view for removal when the animation ends or is cancelled
        AnimatorListenerAdapter l = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                safeRemoveAnimation(VideoPageHolder.this, likeAnimationView);
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                safeRemoveAnimation(VideoPageHolder.this, likeAnimationView);
            }
        };
        likeAnimationView.addAnimatorListener(l);
        return likeAnimationView;
    }

    public final PointActivityTopView getPointActivityTopView() {
        if (fragment instanceof FenvaToFragment) {
            return ((FenvaToFragment) fragment).pointActivityTopView;
        } else {
            return null;
        }
    }

    /**
     * The big container itself is set GONE only in the fade-out callback, after the background
     * fade has finished, so hiding it does not cut the fade short.
     */
    public void hideBigContainers() {
        ViewAnimations animations = ViewAnimations.INSTANCE;
        animations.scaleOut(pageContext.getRoot().findViewById(R.id.like_container_big));
        animations.scaleOut(pageContext.getRoot().findViewById(R.id.goods_container_big));
        animations.fadeOutThen(pageContext.getRoot().findViewById(R.id.new_find_goods_big_bg), new Function0() {
            @Override
            public Object invoke() {
                newFindGoodsBigContainer.setVisibility(View.GONE);
                return null;
            }
        });
    }


    /**
     * Without mask data the background turns black and the mask is hidden; the player's layout is
     * left as it was.
     */
    public final void bindMaskImage(FenvaToFeedItem item) {
        if (item == null || item.newFoundExtension == null ||
                item.newFoundExtension.get_maskDataBean() == null) {
            contentContainer.setBackgroundColor(ContextCompat.getColor(HHOStoreApplication.instance,
                    R.color.black));
            maskImage.setVisibility(View.GONE);
            return;
        }
        final MaskDataBean maskDataBean = item.newFoundExtension.get_maskDataBean();

        if (TextUtils.isEmpty(maskDataBean.getMaskTextImagePath())) {
            maskImage.setVisibility(View.GONE);
            // 视频占屏幕全部高度
            RelativeLayout.LayoutParams videoLayoutParams =
                    (RelativeLayout.LayoutParams) player.getLayoutParams();
            // With no mask text image, the player fills the parent's height and drops its rule to
            // sit below the mask.
            videoLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            // 取消在 mask 之下的约束
            videoLayoutParams.addRule(RelativeLayout.BELOW, 0);
            player.setLayoutParams(videoLayoutParams);
        } else {
            // 显示mask、设置高度为一半
            maskImage.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams maskLayoutParams =
                    (RelativeLayout.LayoutParams) maskImage.getLayoutParams();
            // Both heights come from the screen width, with the integer division done first. For
            // 1080 px the mask is 1080 / 4 * 2 = 540 and the player 1080 / 4 * 3 = 810, placed
            // below the mask; a width of 1081 gives the same 540 and 810.
            maskLayoutParams.height = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / 4 * 2;
            maskImage.setLayoutParams(maskLayoutParams);
            Glide.with(fragment)
                    .load(maskDataBean.getMaskTextImagePath())
                    .into(maskImage);

            // 设置视频位置在mask之下
            RelativeLayout.LayoutParams videoLayoutParams =
                    (RelativeLayout.LayoutParams) player.getLayoutParams();
            videoLayoutParams.height = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / 4 * 3;
            videoLayoutParams.addRule(RelativeLayout.BELOW, maskImage.getId());
            player.setLayoutParams(videoLayoutParams);
        }

        // The background image is loaded at its original size into a custom target. Until it
        // arrives the previous background stays, and when Glide clears the load the background
        // falls back to black.
        if (TextUtils.isEmpty(maskDataBean.getMaskBgImagePath())) {
            contentContainer.setBackgroundColor(ContextCompat.getColor(HHOStoreApplication.instance,
                    R.color.black));
            return;
        }
        Glide.with(fragment)
                .load(maskDataBean.getMaskBgImagePath())
                .into(new CustomTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        Log.d("VideoPageHolder", "onResourceReady: " + resource);
                        contentContainer.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        contentContainer.setBackgroundColor(ContextCompat.getColor(HHOStoreApplication.instance, R.color.black));
                    }
                });

    }

    public final void bindExperienceComment(FenvaToFeedItem item) {
        // Shown only when the official experience slogan is non-empty, and an exposure event is
        // sent on every bind that shows it.
        if (item == null || item.officialExperienceInfo == null ||
                TextUtils.isEmpty(item.officialExperienceInfo.getSlogan())) {
            experienceComment.setVisibility(View.GONE);
            return;
        }

        experienceComment.setVisibility(View.VISIBLE);
        experienceCommentText.setText(item.officialExperienceInfo.getSlogan());

        SlsLogger.getInstance().sendEvent("exposure", null, null,
                "link_id: " + item.feedId,
                "link_type: " + "official_good_comment");
    }

    /**
     * 是否是详情orcomment模式
     */
    public final boolean isDetailMode() {
        // Detail mode is the fragment's focused mode; any other kind of fragment counts as not in
        // detail mode.
        boolean isDetailMode = false;
        if (fragment instanceof FenvaToFragment) {
            isDetailMode = ((FenvaToFragment) fragment).isFocusedMode();
        } else
            isDetailMode = false;
        return isDetailMode;
    }


    /**
     * Read from the fragment's attitudeListEnabled, and false for other fragments. When true, the
     * constructor shows the attitude list instead of danmaku and solveGoldPoints skips coin
     * progress.
     */
    public boolean isAttitudeListEnabled() {
        boolean isdismiss = false;
        if (fragment instanceof FenvaToFragment) {
            isdismiss = ((FenvaToFragment) fragment).attitudeListEnabled;
        }
        return isdismiss;
    }

    /**
     * 更新点赞状态
     *
     * @param item
     * @param likeDegree    上次点赞次数
     * @param newLikeDegree 最新点赞次数
     */
    public final void updateLike(FenvaToFeedItem item, int likeDegree, int newLikeDegree, Point point) {

        // 检查用户是否登录
        if (!AuthSession.isLoggedIn()) {
            // Logged-out users are sent to the login page and nothing else happens, so no request
            // or animation follows.
            slsLogger().sendEvent("show_login", null, null, "link_id=visitor_mode", "type=" + "like");
            ActivityNavigator.getInstance().openUrl(fragment.getActivity(), DeepLinkRouter.buildHhoStoreUri("/flutter/account/third/login", null), false);
            return;
        }

        // A like is an increase in degree. onLikeClicked passes 0 to 1 or 1 to 0, and a double tap
        // passes n to n + 1.
        boolean like = newLikeDegree > likeDegree;

        if (like) {
            String itemId = item.itemId;
            CommendTools.likedIds.add(itemId);
            int size = CommendTools.likedIds.size();
            CommendConfigBean config = CommendTools.config;
            // The item id goes into CommendTools.likedIds, and the rating prompt is triggered once
            // the count reaches the configured like count. With no config loaded the threshold is
            // 0, so every like triggers it.
            if (size >= (config != null ? config.getLikeProductCount() : 0)) {
                CommendTools.triggerReason = "likeProductCount";
                CommendTools.trigger();
            }
            String feedId = item.feedId;
            slsLogger().sendEventWithParams("event_discovery_maimai_like", feedId, "degree:" + newLikeDegree,
                    MapsKt.mapOf(new Pair<>("interaction", 1)));
            // 初始状态为0时，收藏（首次点赞）
            if (newLikeDegree == 1) {
                slsLogger().sendEventWithParams("event_discovery_maimai_add_like_collect", feedId, null,
                        MapsKt.mapOf(new Pair<>("interaction", 1)));
            }
        }

        // An equal or higher degree plays the animation; a cancel from 1 to 0 does not. The goods
        // flight runs only for a first like from 0 and never for FUNNY items.
        if (newLikeDegree >= likeDegree) {
            playLikeAnimation(newLikeDegree, point, true, likeDegree == 0 && RightItemType.valueOf(feedItem.bizType) != RightItemType.FUNNY);
        }

        // 点赞次数不变时，不请求点赞状态更新接口
        if (newLikeDegree > 0 && newLikeDegree == likeDegree) {
            // For WANT items the like list is still reloaded, with dataRequired true, so it is
            // resorted before it is shown.
            if ("WANT".equals(feedItem.bizType)) {
                refreshWantLikeList(item, Boolean.TRUE);
            }
            return;
        }
        // The like state is set before the request so the UI changes at once. A 0 to 0 call
        // reaches this point and is sent as CANCEL with degree 0.
        isLikedLive.setValue(like);

        RightItemType type = RightItemType.valueOf(item.bizType);
        String feedsId = item.itemId;
        Integer degree = newLikeDegree;
        // The request carries the item type name, the item id, LIKE or CANCEL, and the new degree
        // as a string. It is observed on the main thread and tied to the fragment's lifecycle
        // scope.
        FeedsLikeReqBean likeReqBean = new FeedsLikeReqBean(type.name(), feedsId, like ? "LIKE" : "CANCEL",
                degree != null ? degree.toString() : null);
        ServiceLocator.current().getService(FeedsApi2.class).postLike(likeReqBean).observeOn(AndroidSchedulers.mainThread()).to(LifecycleScope.from(fragment)).subscribe(new Observer<FeedsLikeResponseBean>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(FeedsLikeResponseBean bean) {
                // The reply is applied only when the page still shows the item the request was
                // for, so a reply that arrives after the holder was rebound to another item
                // changes nothing.
                if (Objects.equals(item.itemId, feedItem.itemId)) {
                    if (newFindGoodsBigContainer.getVisibility() == View.VISIBLE) {
                        hideBigContainers();
                    }
                    // 如果当前item是想要，且是第一次点赞，提示引导滑动
                    if (RightItemType.valueOf(feedItem.bizType) == RightItemType.WANT && !com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("hho_first_like_action", false)) {
                        // 隐藏后标记为已展示
                        com.blankj.utilcode.util.SPUtils.getInstance().put("hho_first_like_action", true);

                        // On the first confirmed like of a WANT item, the flag is stored first so
                        // the tip shows only once. The tip then scales and fades in over 300 ms,
                        // and a HideViewTimer starts for 4000 ms.
                        View firstLikeTipView = firstLikeTip;
                        firstLikeTipView.setVisibility(View.VISIBLE);
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(firstLikeTipView, "scaleX", 0f, 1f);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(firstLikeTipView, "scaleY", 0f, 1f);
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(firstLikeTipView, "alpha", 0f, 1f);
                        AnimatorSet showSet = new AnimatorSet();
                        showSet.setDuration(300L);
                        showSet.play(scaleX).with(scaleY).with(alpha);
                        showSet.addListener(new ShowOnEndListener(firstLikeTipView));
                        showSet.start();
                        guideTimer = new HideViewTimer(VideoPageHolder.this, 4000L, 1000L);
                        guideTimer.start();
                    }
                    // The local degree and the server's total count are stored, then
                    // refreshLikeState asks the server again and applies its isLike and count.
                    item._likeInfo.setDegree(newLikeDegree);
                    if (bean != null && bean.getTotalMarkCount() != null) {
                        item._likeInfo.setTotalMarkCount(bean.getTotalMarkCount());
                        isLikedLive.setValue(like);
                    }
                    refreshLikeState(item);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });

    }


    public final void playLikeAnimation(int degree, Point point, boolean highQualityMode, boolean showGoodsContainer) {
        // 1. 根据 degree 选择资源
        int iconRes;
        int audioRes;

        // Degrees 1 to 6 each pick their own icon and sound; 7 and every other value, including 0
        // and anything above 7, use level 7.
        switch (degree) {
            case 1:
                iconRes = R.drawable.like_level_1;
                audioRes = R.raw.want_like_1;
                break;
            case 2:
                iconRes = R.drawable.like_level_2;
                audioRes = R.raw.want_like_2;
                break;
            case 3:
                iconRes = R.drawable.like_level_3;
                audioRes = R.raw.want_like_3;
                break;
            case 4:
                iconRes = R.drawable.like_level_4;
                audioRes = R.raw.want_like_4;
                break;
            case 5:
                iconRes = R.drawable.like_level_5;
                audioRes = R.raw.want_like_5;
                break;
            case 6:
                iconRes = R.drawable.like_level_6;
                audioRes = R.raw.want_like_6;
                break;
            case 7:
            default:
                iconRes = R.drawable.like_level_7;
                audioRes = R.raw.want_like_7;
                break;
        }

        // 2. 播放音效
        if (highQualityMode) {
            // The sound plays only when highQualityMode is true. The shared SoundEffectPlayer is
            // created lazily with the same locked double check as slsLogger.
            if (SoundEffectPlayer.instance == null) {
                synchronized (SoundEffectPlayer.class) {
                    if (SoundEffectPlayer.instance == null) {
                        SoundEffectPlayer.instance = new SoundEffectPlayer();
                    }
                }
            }
            SoundEffectPlayer.instance.playSound(audioRes);
        }

        // Without a tap point, as for button likes, the 300 dp animation is centered in
        // contentContainer with no rotation.
        if (point == null) {
            LottieAnimationView likeAnimationView = createLikeAnimation();
            likeAnimationView.setRotation(0);
            // 3. 包装成 LayoutParams
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    com.blankj.utilcode.util.SizeUtils.dp2px(300),
                    com.blankj.utilcode.util.SizeUtils.dp2px(300)
            );
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            likeAnimationView.setLayoutParams(layoutParams);
            contentContainer.addView(likeAnimationView);
            likeAnimationView.playAnimation();
        } else {

            LottieAnimationView likeAnimationView = createLikeAnimation();
            // nextInt(45) returns 0 to 44, so the tilt is 10 to 54 degrees one way or 316 to 360
            // degrees the other, with nextBoolean choosing the side.
            Random random = new Random();
            // 随机角度
            likeAnimationView.setRotation(random.nextBoolean() ? random.nextInt(45) + 10 : 360 - random.nextInt(45));
            // The view is centered on the tap point through its margins. If 300 dp is 900 px and
            // the tap is at (540, 1200), then left = 540 - 450 = 90 and top = 1200 - 450 = 750.
            int left = point.x - com.blankj.utilcode.util.SizeUtils.dp2px(300) / 2;
            int top = point.y - com.blankj.utilcode.util.SizeUtils.dp2px(300) / 2;
            // 3. 包装成 LayoutParams
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    com.blankj.utilcode.util.SizeUtils.dp2px(300),
                    com.blankj.utilcode.util.SizeUtils.dp2px(300)
            );
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(left, top, 0, 0);
            likeAnimationView.setLayoutParams(layoutParams);
            contentContainer.addView(likeAnimationView);
            likeAnimationView.playAnimation();

        }

        // 点赞商品出现动画
        if (showGoodsContainer) {
            // 查找目标容器（商品容器的终点）
            View endView = pageContext.getRoot().findViewById(R.id.goods_container_promotion_end);
            // The goods card flies from the like area to the end view along the curve that
            // GoodsView's BezierPointEvaluator computes from the start, control and end points set
            // here. All points are window coordinates from getLocationInWindow.
            GoodsView goods = goodsView;
            View startView = likeContainer;
            int[] startLocation = new int[2];
            startView.getLocationInWindow(startLocation);
            int[] endLocation = new int[2];
            endView.getLocationInWindow(endLocation);
            int startX = startLocation[0];
            int startY = startLocation[1];
            Point circleStart = goods.circleStartPoint;
            circleStart.x = startX;
            circleStart.y = startY;
            Point current = goods.currentPoint;
            current.x = startX;
            current.y = startY;
            // Before the goods card is laid out its width is 0, so 40 dp is used instead. The end
            // x centers the card on the end view: an end view at x 900, 120 wide, with an 80 px
            // card gives 900 + 60 - 40 = 920.
            int goodsWidth = goods.getWidth() == 0 ? com.blankj.utilcode.util.SizeUtils.dp2px(40.0F) : goods.getWidth();
            int endX = endView.getWidth() / 2 + endLocation[0] - goodsWidth / 2;
            int endY = endLocation[1];
            Point circleEnd = goods.circleEndPoint;
            circleEnd.x = endX;
            circleEnd.y = endY;
            AnimatorSet runningSet = goods.animatorSet;
            // A flight still running from an earlier like is cancelled so two sets do not move the
            // same card.
            if (runningSet != null) {
                runningSet.cancel();
            }
            // 贝塞尔曲线控制点
            Point control = goods.circleControlPoint;
            Point start = goods.circleStartPoint;
            // The control point is at half the start x and halfway between the start y and the end
            // y: start (1000, 1500) with end y 200 gives (500, 850).
            control.x = start.x / 2;
            int y = start.y;
            control.y = (goods.circleEndPoint.y - y) / 2 + y;
            Log.d(goods.TAG, "mCircleStartPoint [" + goods.circleStartPoint.x + ',' + goods.circleStartPoint.y + ']');
            Log.d(goods.TAG, "mCircleEndPoint [" + goods.circleEndPoint.x + ',' + goods.circleEndPoint.y + ']');
            Log.d(goods.TAG, "mCircleConPoint [" + goods.circleControlPoint.x + ',' + goods.circleControlPoint.y + ']');
            goods.setVisibility(View.VISIBLE);
            ValueAnimator moveAnimator = ValueAnimator.ofObject(goods.new BezierPointEvaluator(), goods.circleStartPoint, goods.circleEndPoint);
            moveAnimator.setDuration(600L);
            moveAnimator.addUpdateListener(new PositionUpdateListener(goods));
            ObjectAnimator scaleInX = ObjectAnimator.ofFloat(goods, "scaleX", 0f, 1f);
            ObjectAnimator scaleInY = ObjectAnimator.ofFloat(goods, "scaleY", 0f, 1f);
            AnimatorSet scaleInSet = new AnimatorSet();
            scaleInSet.play(scaleInX).with(scaleInY);
            scaleInSet.setDuration(400L);
            scaleInSet.addListener(new GoodsShowListener(goods));
            ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(goods, "scaleX", 1f, 0f);
            ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(goods, "scaleY", 1f, 0f);
            AnimatorSet scaleOutSet = new AnimatorSet();
            scaleOutSet.play(scaleOutX).with(scaleOutY);
            scaleOutSet.setStartDelay(400L);
            scaleOutSet.setDuration(150L);
            AnimatorSet goodsSet = new AnimatorSet();
            // The 600 ms move and the 400 ms scale-in start together. The scale-out is placed
            // after the move, so it begins at 600 ms plus its 400 ms delay, at 1000 ms, and ends
            // at 1150 ms. GoodsHideListener runs when the whole set ends, and the set is stored so
            // the next like or stopPlayback can cancel it.
            goodsSet.play(moveAnimator).with(scaleInSet).before(scaleOutSet);
            goodsSet.addListener(new GoodsHideListener(goods));
            goodsSet.start();
            goods.animatorSet = goodsSet;
        }


        ImageView likeImage = pageContext.getRoot().findViewById(R.id.like_degree_promotion);
        likeImage.bringToFront();
        Context context = fragment.getContext();
        likeImage.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
        // The previous jelly is cancelled first so it cannot change the alpha and visibility that
        // are reset just below.
        if (likeAnimator != null) {
            likeAnimator.cancel();
        }
        likeImage.setVisibility(View.VISIBLE);
        likeImage.setAlpha(1f);

        AnimatorSet popIn = new AnimatorSet();
        popIn.play(ObjectAnimator.ofFloat(likeImage, "scaleX", 0f, 1f)).with(ObjectAnimator.ofFloat(likeImage, "scaleY", 0f, 1f));
        popIn.setDuration(80);

        AnimatorSet stretch = new AnimatorSet();
        stretch.play(ObjectAnimator.ofFloat(likeImage, "scaleX", 0.8f, 1.28f)).with(ObjectAnimator.ofFloat(likeImage, "scaleY", 0.8f, 1.28f));
        stretch.setDuration(100);

        AnimatorSet settle = new AnimatorSet();
        settle.play(ObjectAnimator.ofFloat(likeImage, "scaleX", 1.28f, 1f)).with(ObjectAnimator.ofFloat(likeImage, "scaleY", 1.28f, 1f));
        settle.setDuration(100);

        // Hold & Fade Out (Wait 400ms, then fade out)
        AnimatorSet fadeOutSet = new AnimatorSet();
        fadeOutSet.play(ObjectAnimator.ofFloat(likeImage, "alpha", 1f, 0f));
        fadeOutSet.setDuration(400);
        fadeOutSet.setStartDelay(400);

        AnimatorSet finalJelly = new AnimatorSet();
        // Stretch and settle run together for 100 ms, then the fade waits 400 ms and lasts 400 ms,
        // so the icon is fully faded at 900 ms and HideListener hides it.
        finalJelly.play(stretch).with(settle).before(fadeOutSet);

        finalJelly.addListener(new HideListener(likeImage));

        finalJelly.start();
        likeAnimator = finalJelly;
        // 触发震动反馈 (66ms)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (VibratorHolder.vibrator != null) {
                VibratorHolder.vibrator.vibrate(VibrationEffect.createOneShot(66, 10));
            }
        } else if (VibratorHolder.vibrator != null) {
            // 旧版本震动
            VibratorHolder.vibrator.vibrate(66);
        }

    }


    /**
     * 数据绑定：按钮列表
     */
    public final void bindButtons(FenvaToFeedItem item) {
        // Builds one button per video part: the main video first, then each non-null otherVideos
        // entry numbered from 1. Only non-null entries are counted, so [A, null, B] gives indices
        // 1 and 2. A null item gives an empty list, and the row is hidden.
        ArrayList<ButtonItem> buttons = new ArrayList<>();
        if (item != null) {
            ButtonItem buttonItem = new ButtonItem();
            if (item.media != null && item.media.mainVideo != null) {
                buttonItem.title = item.media.mainVideo.title;
            }
            buttonItem.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click is ignored while selectedPositionLive is 0, the state that bind and
                    // startPlay(main, 0) set for the main video.
                    if (IconResolver.intValueOf(selectedPositionLive) != 0) {
                        if (item.media != null && item.media.mainVideo != null) {
                            startPlay(item.media.mainVideo, 0);
                        }
                        // A failure while logging is caught and printed, so it cannot escape the
                        // click handler after the video has already switched.
                        try {
                            Analytics.getInstance().logEvent("hho_view_buy_home", "click", "btn_video_part", "item_id", feedItem.itemId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            buttons.add(buttonItem);
            if (item.media != null && item.media.otherVideos != null && item.media.otherVideos.size() > 0) {
                int index = 1;
                for (final FenvaToFeedVideo value : item.media.otherVideos) {
                    if (value == null) {
                        continue;
                    }
                    ButtonItem videoButton = new ButtonItem();
                    videoButton.title = value.title;
                    // ClickHandler receives the part's index and video, which is the index
                    // startPlay stores in selectedPositionLive.
                    videoButton.clickListener = new ClickHandler(this, index, value);
                    buttons.add(videoButton);
                    index++;
                }
            }
        }

        buttonItemsLive.setValue(buttons);
        LinearLayout buttonContainer = pageContext.getRoot().findViewById(R.id.home_buy_buy_fragment_button_container);
        final List<ButtonItem> value = buttonItemsLive.getValue();
        // The row is rebuilt from scratch on every call. Buttons share the width equally:
        // weightSum is the button count and each button has weight 1, while the 1 dp dividers
        // between them have a fixed width.
        if (value != null && value.size() > 0) {
            buttonContainer.removeAllViews();
            buttonContainer.setVisibility(View.VISIBLE);
            buttonContainer.setWeightSum(value.size());
            for (int i = 0; i < value.size(); i++) {
                View button = View.inflate(getActivity(), R.layout.layout_buy_buy_item_fragment_button, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                button.setLayoutParams(params);
                buttonContainer.addView(button);
                TextView text = button.findViewById(R.id.text);
                final ButtonItem item1 = value.get(i);
                text.setText(item1.title);
                text.setOnClickListener(item1.clickListener);

                if (i < value.size() - 1) {
                    TextView divider = new TextView(getActivity());
                    divider.setLayoutParams(new LinearLayout.LayoutParams(
                            com.blankj.utilcode.util.SizeUtils.dp2px(1.0F),
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
                    divider.setBackgroundColor(Color.parseColor("#3DFFFFFF"));
                    buttonContainer.addView(divider);
                }
            }
        } else {
            buttonContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing for a null video. The cover is the first-frame image when there is one and the
     * video URL has no query string. With no first frame and no query string, a snapshot query is
     * appended to the video URL instead, and a URL that already has a query string gets no cover
     * call here.
     */
    public final void setVideoSource(FenvaToFeedVideo mainVideo) {
        if (mainVideo != null) {
            PlayerView coverPlayer = this.player;
            String firstFrameUrl = mainVideo.videoFirstFrameV2;
            String videoUrl = mainVideo.url;
            if (!TextUtils.isEmpty(firstFrameUrl) && !videoUrl.contains("?")) {
                coverPlayer.setCoverUrl(firstFrameUrl);
            } else if (!videoUrl.contains("?")) {
                coverPlayer.setCoverUrl(videoUrl + "?x-oss-process=video/snapshot,t_0,f_jpg");
            }
            PlayerView sourcePlayer = this.player;
            String url = mainVideo.url;
            String h265Url = mainVideo.h265urlV2;
            // 优先使用 H.265 地址
            if (!TextUtils.isEmpty(h265Url)) {
                sourcePlayer.setUrl(h265Url);
            } else {
                sourcePlayer.setUrl(url);
            }
            player.getMockHHOIjkPlayer().setScene("2000");
        }
    }

    /**
     * Opens a new reporting window. A null or empty URL clears pageStartTime, which makes
     * reportPlayDuration return at once until the next start. Both end times are cleared so the
     * next reportPlayDuration can report again.
     */
    public final void setStartTime(String url) {
        // --- Report video view time and duration ---
        if (TextUtils.isEmpty(url)) {
            pageStartTime = null;
        } else {
            pageStartTime = System.currentTimeMillis();
        }

        videoEndTime = null;
        pageEndTime = null;

        pendingRefresh = true;
        pendingReset = true;
    }

    /**
     * Sends the watch time for the current item to PointActivityManage. The time is read from the
     * point-activity view only when the activity is eligible and the view exists; otherwise 0 is
     * sent. Nothing is sent in detail mode or when feedItem is null.
     */
    public final void reportViewTime() {
        if (isDestroyed) {
            return;
        }

        if (isDetailMode()) {
            return;
        }
        int value = 0;

        PointActivityManage activityManage = PointActivityManage.INSTANCE;
        if (activityManage.isEligible()) {
            final PointActivityTopView pointActivityTopView = getPointActivityTopView();
            if (pointActivityTopView != null) {
                value = pointActivityTopView.getTime();
            }
        }

        Log.d("VideoPageHolder", "view time," + value + "," + (feedItem == null ? "null" : feedItem.title));
        if (feedItem != null) {
            activityManage.reportWatchTime(feedItem.itemId, value);
        }

    }


    /**
     * The reports run first, while feedItem, the player URL and the position still describe the
     * video being left. The later pause, seekTo(0) and clearing of the timing fields would
     * otherwise make them report position 0 or nothing at all.
     */
    public final void stopPlayback(boolean destroy) {
        // 上报时长
        reportViewTime();

        if (feedItem != null && RightItemType.valueOf(feedItem.bizType) == RightItemType.WANT) {
            // 停止视频播放事件
            reportVideoEvent("video_end");
        }

        reportPlayDuration();

        // After reporting, the timing window and the reported URLs are reset so the next
        // setStartTime begins a fresh session.
        pendingRefresh = true;
        pendingReset = true;

        isDestroyed = false;
        pageStartTime = null;
        videoEndTime = null;
        pageEndTime = null;
        reportedUrls.clear();


        if (fragment instanceof FenvaToFragment) {
            long time = 0;
            final LiveData<Long> p = player.position;
            // The play position is read before the pause and seek below, and is treated as
            // milliseconds.
            if (p != null && p.getValue() != null) time = p.getValue();
            FenvaToFragment fragment1 = (FenvaToFragment) this.fragment;
            // For logged-out users the dislike guide is dismissed and its layer hidden, and no
            // quick-swipe counting happens.
            if (!AuthSession.isLoggedIn()) {
                fragment1.dismissDislikeGuide();
                View guideLayer = fragment1.dislikeGuideLayer;
                if (guideLayer != null) {
                    guideLayer.setVisibility(View.GONE);
                }
            } else if (fragment1.dislikeGuideView != null) {
                // The quick-swipe guide counts only for logged-in users with the remote switch on
                // and the guide not yet shown. Each page left before 6 s while the fragment is
                // visible adds one to shortViewCount; reaching the configured count shows the
                // guide once and stores the flag, and any other page resets the count. With a
                // count of 3, three pages left at 5999 ms (5 after division) show it; 6000 ms
                // gives 6 and resets it.
                DisLikeFeedsConfig config = RemoteConfigManager.INSTANCE.parseConfig("android_feeds_dislike_switch", DisLikeFeedsConfig.class);
                if (config != null && config.getSwitch()
                        && !com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("hho_guide_dislike", false)) {
                    // 连续快速划走达到配置次数时展示长按不喜欢引导
                    if (time / 1000L < 6L && fragment1.userVisible) {
                        if (++fragment1.shortViewCount >= config.getCount()) {
                            com.blankj.utilcode.util.SPUtils.getInstance().put("hho_guide_dislike", true);
                            fragment1.dislikeGuideView.setVisibility(View.VISIBLE);
                            fragment1.dislikeGuideView.playAnimation();
                            SlsLogger.getInstance().sendEvent("exposure", null, null, "link_type=longPress_guide");
                        }
                    } else {
                        fragment1.shortViewCount = 0;
                    }
                }
            }
        }
        // Paused and rewound to 0 so the page starts from the beginning when shown again.
        player.pause();
        player.seekTo(0L);
        player.showIjkPlayer();

        // Observers and timers owned by this page are removed or cancelled here; the
        // fragment-lifecycle observers from the constructor stay in place.
        if (progressObserver != null) {
            player.targetState.removeObserver(progressObserver);
        }
        if (progressFloatObserver != null) {
            player.progress.removeObserver(progressFloatObserver);
        }
        if (guideTimer != null)
            guideTimer.cancel();

        BaseMarqueeView marqueeView = likeDanmakuView;
        if (marqueeView != null)
            marqueeView.stop();
        if (likeAnimator != null)
            likeAnimator.cancel();
        if (activeAnimator != null)
            activeAnimator.cancel();

        if (danmakuView != null) {
            danmakuView.stop();
            danmakuView.setVisibility(View.GONE);
        }

        if (pointTimer != null) {
            pointTimer.cancel();
        }

        if (goodsView != null && goodsView.animatorSet != null) {
            goodsView.animatorSet.cancel();
        }

        // With destroy set, the associate row is also emptied and the banner's countdown stopped.
        // The countdown view is taken from the banner's viewCache and put there on a miss, so the
        // findViewById lookup runs at most once per banner.
        if (destroy) {
            if (pagerAdapter != null) {
                int itemCount = pagerAdapter.getItemCount();
                pagerAdapter.notifyItemRangeRemoved(0, itemCount);
            }
            feedItems.clear();

            if (topActivityView != null) {
                // 释放倒计时
                View countDownView = null;
                Map<Integer, View> viewCache = topActivityView.viewCache;
                View cached = viewCache.get(R.id.tvCountDownTime);
                if (cached == null) {
                    View found = topActivityView.findViewById(R.id.tvCountDownTime);
                    if (found != null) {
                        viewCache.put(R.id.tvCountDownTime, found);
                        countDownView = found;
                    }
                } else {
                    countDownView = cached;
                }
                CountDownTimeView mCountDownTime = (CountDownTimeView) countDownView;
                if (mCountDownTime != null) {
                    CountDownTimer timer = mCountDownTime.timer;
                    if (timer != null) {
                        timer.cancel(); // 停止倒计时
                    }
                    mCountDownTime.setVisibility(View.INVISIBLE);
                }

            }
        }

        // 移除已结束的点赞动画
        List<View> toDetach = new ArrayList<>();
        // Tagged like animations are collected first and removed afterwards, because removing
        // children while looping by index would skip the child that moves into the freed index.
        if (contentContainer != null) {
            for (int i = 0; i < contentContainer.getChildCount(); i++) {
                View child = contentContainer.getChildAt(i);
                if (child.getTag() != null &&
                        child.getTag() instanceof String &&
                        "RemoveReady".equals(child.getTag())) {
                    toDetach.add(child);
                }
            }
            // 批量移除
            if (!toDetach.isEmpty()) {
                for (View view : toDetach) {
                    if (contentContainer != null) {
                        contentContainer.removeView(view);
                    }
                }
            }
            toDetach.clear();
        }
    }


    /**
     * The title shows only when bindTopActivity shows no banner, there are more than 6 associates
     * and the user has a paid trade. It slides in from the left by its width plus its left offset,
     * or by 500 px before layout. Calling bindTopActivity here also shows or hides the banner.
     */
    public final void bindAssociateList(FenvaToFeedItem item, List<FenvaToFeedItem> associateList) {
        commonGoodsContainer.setVisibility(View.GONE);
        if (!bindTopActivity() && associateList.size() > 6) {
            if (AuthSession.isTradePaid()) {
                titleContainer.setVisibility(View.VISIBLE);
                associateTitle.setText(String.format(item.associateName, associateList.size()));
                int endWidth = titleContainer.getWidth() + titleContainer.getLeft() == 0 ? 500 : titleContainer.getWidth() + titleContainer.getLeft();
                ObjectAnimator translationX = ObjectAnimator.ofFloat(titleContainer, "translationX", -endWidth, 0f);
                translationX.start();
            } else {
                titleContainer.setVisibility(View.GONE);
            }

        } else {
            titleContainer.setVisibility(View.GONE);
        }
        // 添加第一个元素

        associateList.add(0, item);

        // The page's own item was inserted at index 0 of the caller's list, which is changed in
        // place. The title count was taken before that, so 7 associates show 7 in the title and 8
        // cards in the row.
        categoryList.setVisibility(View.VISIBLE);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        feedItems.clear();
        feedItems.addAll(associateList);
        pagerAdapter = new FenvaToFeedAdapter(fragment, categoryList, associateList);
        categoryList.setAdapter(pagerAdapter);
        // Card selections come back through GoodsSelectCallback, set right after the adapter.
        pagerAdapter.listener = new GoodsSelectCallback(this);


    }

    /**
     * Makes the big container visible first so the scale and fade animations that follow can be
     * seen.
     */
    public void showBigContainers() {
        newFindGoodsBigContainer.setVisibility(View.VISIBLE);
        ViewAnimations animations = ViewAnimations.INSTANCE;
        animations.scaleIn(pageContext.getRoot().findViewById(R.id.like_container_big));
        animations.scaleIn(pageContext.getRoot().findViewById(R.id.goods_container_big));
        animations.fadeIn(pageContext.getRoot().findViewById(R.id.new_find_goods_big_bg));
    }

    /**
     * Copies the current item's comments into the danmaku view, replacing what it held, then
     * starts and shows it even when the list is empty. feedItem must be set before this is called.
     */
    public final void bindDanmaku() {
        DanmakuView view = danmakuView;
        final List<CommentItem> sourceList = feedItem._commentItemList;
        view.comments.clear();
        if (sourceList != null && sourceList.size() > 0) {
            view.comments.addAll(new ArrayList<>(sourceList));
        }
        Log.d("DanmakuView", "---------data:" + (sourceList == null ? 0 : sourceList.size()));
        if (sourceList != null)
        for (CommentItem item : sourceList) {
            Log.d("DanmakuView", "item:" + item.content);
        }
        danmakuView.start();
        danmakuView.setVisibility(View.VISIBLE);
    }

    /**
     * 处理金币任务进度
     */
    public final void solveGoldPoints() {
        // Coin progress is skipped in attitude mode, when there is no coin view, and when an
        // eligible point activity runs outside detail mode, since bindPointActivity handles that
        // case.
        if (isAttitudeListEnabled()) {
            return;
        }

        // The SNS page has no point view, so there is no coin progress to drive.
        if (getGoldCoinProcess() == null) {
            return;
        }

        if (PointActivityManage.INSTANCE.isEligible() && !isDetailMode()) {
            return;
        }

        if (feedItem != null) {

            // Coins are set up only for an item not yet credited, while the fragment still allows
            // gaining points. The completion callback is set, the coin view's running animator is
            // cancelled, progress is reset to 0, and fresh observers in modes 3 and 4 are added.
            if (!feedItem.hasPointRecord && (fragment instanceof FenvaToFragment ? ((FenvaToFragment) fragment).canGainPoints : false)) {
                getGoldCoinProcess().setAnimatorCompleteCallback(new ValueCallback() {
                    @Override
                    public void accept(Object value) {
                        try {
                            Log.e("VideoPageHolder", "solveGoldPoint:setAnimatorCompleteCallback");
                            // The item is marked first so a later bind of the same item does not
                            // set up the coins again; then the pending count goes up by one.
                            feedItem.hasPointRecord = true;
                            LiveData<PointVO> pointVOMutableLiveData = null;
                            if (fragment instanceof FenvaToFragment) {
                                pointVOMutableLiveData = ((FenvaToFragment) fragment).pointInfoLiveData;
                            }
                            if (pointVOMutableLiveData == null) {
                                Log.e("VideoPageHolder", "solveGoldPoint:pointVOMutableLiveData == null");
                            } else {
                                PointVO pointVO = pointVOMutableLiveData.getValue();
                                if (pointVO == null) {
                                    Log.e("VideoPageHolder", "solveGoldPoint:pointVOMutableLiveData.getValue() == null");
                                } else {
                                    pointVO.setTotalPendingNum(pointVO.getTotalPendingNum() + 1);
                                    TieredPointManager tieredPointManager = TieredPointManager.INSTANCE;
                                    // With tiered points, the item's progress is reported with 6,
                                    // and only while the holder is still bound, since
                                    // getBindingAdapterPosition() is -1 otherwise. Without tiered
                                    // points, video-over points are posted and a DelayedRefresh
                                    // runs 2 s later. In both cases the point info is fetched
                                    // again.
                                    if (tieredPointManager.canStart()) {
                                        if (VideoPageHolder.this.getBindingAdapterPosition() >= 0)
                                            tieredPointManager.reportProgress(feedItem.itemId, 6);
                                    } else {
                                        PointRepository.INSTANCE.addVideoOverPoints(feedItem).subscribe(new EmptyObserver());
                                        if (fragment instanceof FenvaToFragment) {
                                            FenvaToFragment fenvaToFragment = (FenvaToFragment) fragment;
                                            DelayedRefresh refresh = new DelayedRefresh(fenvaToFragment, false);
                                            com.blankj.utilcode.util.ThreadUtils.getMainHandler().postDelayed(refresh, 2000L);
                                        }
                                    }
                                    if (fragment instanceof FenvaToFragment) {
                                        ((FenvaToFragment) fragment).fetchPointInfo(false, false);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                GoldCoinProcess goldCoinProcess = getGoldCoinProcess();
                TimeAnimator timeAnimator = goldCoinProcess.timeAnimator;
                if (timeAnimator != null) {
                    timeAnimator.cancel();
                    goldCoinProcess.timeAnimator = null;
                }
                goldCoinProcess.progress = 0.0F;
                goldCoinProcess.invalidate();


                if (progressObserver != null) {
                    player.targetState.removeObserver(progressObserver);
                }
                progressObserver = new VideoHolderObserver(this, 3);
                player.targetState.observe(fragment, progressObserver);

                if (progressFloatObserver != null) {
                    player.progress.removeObserver(progressFloatObserver);
                }
                progressFloatObserver = new VideoHolderObserver(this, 4);
                player.progress.observe(fragment, progressFloatObserver);

            } else {
                Log.d("VideoPageHolder", "mFeedItem.hasPointRecord:" + feedItem.hasPointRecord + "," + "getCanContinueGainPoints" + (!(fragment instanceof FenvaToFragment ? ((FenvaToFragment) fragment).canGainPoints : false)));
                // When the item is already credited or points can no longer be gained, the
                // callback is dropped so a finishing animation credits nothing, and the coin view
                // is reset.
                this.getGoldCoinProcess().setAnimatorCompleteCallback(null);
                this.getGoldCoinProcess().reset();
            }

            // The first view time is set once per item; later binds keep the earlier timestamp.
            if (feedItem._firstViewTime <= 0) {
                feedItem._firstViewTime = System.currentTimeMillis();
                pageContext.setFeedItem(feedItem);
            }
        }
    }


    /**
     * Chooses what the point-activity view shows for this item. It is hidden in detail mode, when
     * the activity is not eligible, or when the activity is disabled; the info is set before the
     * enabled check. A finished user or today's goal shows ALL_COMPLETE, a finished item shows
     * COMPLETE, and otherwise observers on state and progress track the watch time.
     */
    public final void bindPointActivity() {
        if (feedItem == null) {
            return;
        }

        if (isDetailMode()) {
            PointActivityTopView pointComboStatusView = getPointActivityTopView();
            if (pointComboStatusView != null) {
                pointComboStatusView.setVisibility(View.GONE);
            }
            return;
        }

        final PointActivityManage activityManage = PointActivityManage.INSTANCE;
        if (activityManage.isEligible()) {
            PointActivityTopView.DisplayState ALL_COMPLETE = PointActivityTopView.DisplayState.ALL_COMPLETE;
            final PointActivityTopView pointActivityTopView = getPointActivityTopView();
            if (pointActivityTopView == null) {
                return;
            }
            PointActivityTopView.ActivityViewInfo info = new PointActivityTopView.ActivityViewInfo(
                    activityManage.getActivityType(),
                    activityManage.getRequiredVideoSec(),
                    activityManage.getTotalTime2(), // 已观看
                    activityManage.getRightsAmount()
            );
            pointActivityTopView.setInfo(info);
            // 判断活动是否整体失效/无权
            if (!activityManage.isActivityEnabled()) {
                pointActivityTopView.setVisibility(View.GONE);
                return;
            }

            if (activityManage.isUserComplete()) {
                pointActivityTopView.showState(ALL_COMPLETE);
                return;
            }

            if (activityManage.isTodayAchieved()) {
                pointActivityTopView.showState(ALL_COMPLETE);
                return;
            }

            // 判断任务是否完成
            if (activityManage.isFeedCompleted(feedItem.itemId)) {
                pointActivityTopView.showState(PointActivityTopView.DisplayState.COMPLETE);
                return;
            }

            if (timeObserver != null) {
                player.state.removeObserver(timeObserver);
            }
            // A fresh flag per bind, shared with StartedPointObserver, so start detection begins
            // again for each item.
            AtomicBoolean videoStartListened = new AtomicBoolean(false);

            this.timeObserver = new PointActivityObserver(this, pointActivityTopView);
            player.state.observe(fragment, timeObserver);

            if (scaleObserver != null) {
                player.progress.removeObserver(scaleObserver);
            }

            scaleObserver = new StartedPointObserver(this, videoStartListened, pointActivityTopView);
            player.progress.observe(fragment, scaleObserver);

        } else {
            PointActivityTopView pointComboStatusView = getPointActivityTopView();
            if (pointComboStatusView != null) {
                pointComboStatusView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Switches the page to video part i. The previous part's play duration is reported before
     * setStartTime opens a new window, because setStartTime clears the end times that
     * reportPlayDuration checks. A null video still resets the progress, the selection and the
     * end-page position.
     */
    public final void startPlay(FenvaToFeedVideo mainVideo, int i) {
        Log.d("VideoPageHolder", "startPlay,title:" + feedItem.title);
        player.pause();
        player.seekTo(0L);
        player.showIjkPlayer();
        reportPlayDuration();
        if (mainVideo != null) {
            setStartTime(mainVideo.url);
            player.setTitle(mainVideo.title);
            setVideoSource(mainVideo);
            // The start of the new part is reported with a new playSeq.
            reportVideoEvent("video_start");
        }
        player.progress.setValue(0f);
        selectedPositionLive.setValue(i);
        endPageBinding.setPosition(i); // Update end page UI position if needed
        boolean enableAutoPlay = fragment instanceof FenvaToFragment && ((FenvaToFragment) fragment).playConfig.autoPlay;
        if (enableAutoPlay) {
            player.start2();
        }
        (fragment instanceof FenvaToFragment ? ((FenvaToFragment) fragment).uiStateLiveData : null).setValue(player);
    }

    /**
     * Selects the next card in the associate row, wrapping from the last card to the first: with 4
     * cards, index 3 goes to 0. If feedItem is not in the list, indexOf gives -1 and the first
     * card is chosen.
     */
    public final void playNext() {
        int indexOf = feedItems.indexOf(feedItem);
        int nextIndex = indexOf == feedItems.size() - 1 ? 0 : indexOf + 1;
        pagerAdapter.selectItem(nextIndex, true);
    }

    /**
     * Asks the server for the item's like state. The reply is dropped if the page has moved to
     * another item. Otherwise it becomes the like info when none exists; if info exists, only
     * isLike and the total count are copied, so the local degree is kept.
     */
    public final void refreshLikeState(FenvaToFeedItem item) {
        RightItemType bizType = RightItemType.valueOf(item.bizType);
        String contentId = item.itemId;
        ServiceLocator.current().getService(FeedsApi2.class).queryLikeStatus(bizType.name(), contentId, "").map(response -> (LikeListBean) ModeCallback.MODE_0.apply(response)).observeOn(AndroidSchedulers.mainThread()).to(LifecycleScope.from(fragment)).subscribe(new Observer<LikeListBean>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(LikeListBean bean) {

                if (feedItem != null && Objects.equals(feedItem.itemId, item.itemId)) {
                    if (item._likeInfo == null) {
                        item._likeInfo = bean;
                    } else {
                        item._likeInfo.setLike(bean.isLike());
                        item._likeInfo.setTotalMarkCount(bean.getTotalMarkCount());
                    }
                    isLikedLive.setValue(item._likeInfo.isLike());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Queries the creator's like state, and a failed query stores false. Any exception while
     * building the request, such as for an item without a creator, is caught and leaves the state
     * as it was.
     */
    public final void refreshCreatorLike(FenvaToFeedItem item) {
        try {
            String contentId = item.sceneInfo.getCreator().getId();
            ServiceLocator.current().getService(FeedsApi2.class).queryLikeStatus("CREATOR", contentId, "").map(response -> (Boolean) ResponseCallback.RESPONSE_0.apply(response)).observeOn(AndroidSchedulers.mainThread()).to(LifecycleScope.from(fragment)).subscribe(new Observer<Boolean>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    // 查询失败
                    ContentCreator creator = item.sceneInfo.getCreator();
                    Boolean liked = Boolean.FALSE;
                    creator.set_liked(liked);
                    isCreatorLikedLive.setValue(liked);
                }

                @Override
                public void onNext(Boolean hasCreatorLiked) {
                    item.sceneInfo.getCreator().set_liked(hasCreatorLiked);
                    isCreatorLikedLive.setValue(hasCreatorLiked);
                }

                @Override
                public void onSubscribe(Disposable d) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 数据绑定-点赞状态
     *
     * @param item
     */
    public final void bindLikeState(FenvaToFeedItem item) {
        // Cached like info is applied without a request. Without it, the state shows false until
        // refreshLikeState answers.
        if (item == null)
            return;

        likeContainer.setVisibility(View.VISIBLE);
        if (goodsView != null)
            goodsView.setGoods(item);
        if (item._likeInfo != null) {
            isLikedLive.setValue(item._likeInfo.isLike());
        } else {
            isLikedLive.setValue(false);
            refreshLikeState(item);
        }
    }

    /**
     * Null when the fragment is not a FenvaToFragment.
     */
    public final Activity getActivity() {
        if (fragment instanceof FenvaToFragment) {
            return ((FenvaToFragment) fragment).activity;
        } else {
            return null;
        }
    }


    /**
     * 播放当前位置
     */
    public final int getFeedIndex() {
        // Returns -1 when the row is empty or feedItem is not in it. Otherwise it returns
        // feedItem's position in feedItems, which is 0 for the page's own item after
        // bindAssociateList.
        if (feedItems != null && feedItems.size() > 0) {
            return feedItems.indexOf(feedItem);
        }
        return -1;
    }


    /**
     * Set on the associate-goods row instead of a plain Callback; a chosen card then becomes this
     * page's item. The methods below are what the row calls on the page.
     */
    public static final class GoodsSelectCallback implements FenvaToFeedAdapter.Callback {
        public final VideoPageHolder pageHolder;

        public GoodsSelectCallback(VideoPageHolder pageHolder) {
            this.pageHolder = pageHolder;
        }
    }

    /** Set on the associate-goods row when tapping the open card should buy it from this page. */
    public static final class CardCallback implements FenvaToFeedAdapter.Callback {
        public final VideoPageHolder outer;

        public CardCallback(VideoPageHolder outer) {
            this.outer = outer;
        }
    }

    /** Closes the associate-goods cards. */
    public final void dismissCard() {
        categoryList.setVisibility(View.GONE);
    }

    public final void updatePlayState(boolean playing) {
        if (playing) {
            player.start2();
        } else {
            player.pause();
        }
    }

    public final View getPlaceholderView() {
        return maskImage;
    }

    public final void bindGoodsInfo(FenvaToFeedItem item) {
        pageContext.setFeedItem(item);
        pageContext.setFragment(fragment);
    }

    public final void bindVideoParts(FenvaToFeedItem item) {
        bindButtons(item);
    }

    public final void bindAttitudes(FenvaToFeedItem item) {
        bindExperienceComment(item);
    }

    /**
     * The argument is ignored; the banner is built from feedItem.
     */
    public final void bindRights(FenvaToFeedItem item) {
        bindTopActivity();
    }

    public final void refreshStatus() {
        refreshLikeState(feedItem);
    }

    public final void refreshActions() {
        bindLikeState(feedItem);
    }

    /**
     * Title and click action for one button in the video-part row.
     */
    public static class ButtonItem {

        public String title;
        public View.OnClickListener clickListener;
    }

    /**
     * 上报视频播放事件
     */
    public final void reportVideoEvent(String eventName) {
        // Reports a player event for the current item. video_start takes a new playSeq, and only
        // video_end carries the current position. The source tag is the fragment's sourceTag when
        // set; otherwise it is detail in detail mode, recommend for a card after the first in the
        // associate row, and feed3 in any other case. videoIndex is the holder's adapter position,
        // and realIndex is the position in the associate row.
        if (isDestroyed) {
            return;
        }
        if (eventName.equals("video_start")) {
            playSeq = ++PlayCounter.count;
        }
        Long progress = "video_end".equals(eventName) ? player.position.getValue() : null;
        final FenvaToFeedItem fenvaToFeedItem = feedItem;
        final FenvaToFeedMedia media = fenvaToFeedItem.media;
        String videoId = null;
        if (media != null && media.mainVideo != null) {
            videoId = media.mainVideo.videoId;
        }
        String itemId = fenvaToFeedItem.itemId;
        String feedsTitle = fenvaToFeedItem.title;
        String feedsCategory = fenvaToFeedItem.category;
        String targetVideoTitle = player.getTitle();
        String targetVideoUrl = player.getUrl();
        Long videoDuration = player.duration.getValue();
        FenvaToMetaFields metaFields = feedItem.metaFields;
        String contentId = metaFields != null ? metaFields.feedsAttribute : null;
        String feedFrom = getFeedSource();
        Integer playSeq = this.playSeq;
        String str;
        if (!TextUtils.isEmpty(fragment instanceof FenvaToFragment ? ((FenvaToFragment) fragment).sourceTag : null)) {
            str = (fragment instanceof FenvaToFragment ? ((FenvaToFragment) fragment).sourceTag : null);
        } else {
            str = isDetailMode() ? "detail" : getFeedIndex() > 0 ? "recommend" : "feed3";
        }
        Integer videoIndex = getBindingAdapterPosition();
        Integer realIndex = getFeedIndex();
        String bizType = feedItem.bizType;
        String feedsScene = fragment instanceof FenvaToFragment ? ((FenvaToFragment) fragment).categoryCode : null;
        TallaRaReporter.reportFeedItem(eventName, itemId, feedsTitle, feedsCategory, targetVideoTitle, targetVideoUrl, videoDuration, contentId, feedFrom, playSeq, str, videoIndex, realIndex, bizType, progress, videoId, feedsScene);
    }

    /**
     * Picks one banner in priority order: a countdown activity, then a new-user offer on ACTIVITY
     * items for users without a paid trade, then a hot rank. Returns true when a banner is shown
     * and false after hiding it.
     */
    public final boolean bindTopActivity() {
        FenvaToFeedItem currentItem = feedItem;
        FeedActions.Companion companion = FeedActions.Companion;
        boolean countdownActive = companion.isCountdownActive(currentItem);
        String activityLink = "";
        if (countdownActive) {
            topActivityView.setVisibility(View.VISIBLE);
            long endTime = 0;
            FeedsActivityBean activity = feedItem.activity;
            // If the activity or its meta fields are missing, the banner is still shown and true
            // is returned, but no info is set.
            if (activity != null && activity.getMetaFields() != null) {
                String type = feedItem.activity.getType();
                // The end time is 23:59:59 today in Tokyo time when the day flag is set, the
                // activity's end time when the countdown flag is set, and 0 otherwise.
                if (feedItem.activity.getMetaFields().getCountdownDayFlag()) {
                    // 倒计时结束时间是当天的 23:59:59 (东京时区)
                    TimeZone tokyoZone = TimeZone.getTimeZone("Asia/Tokyo");
                    Calendar endCalendar = Calendar.getInstance(tokyoZone);
                    endCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    endTime = endCalendar.getTimeInMillis();
                } else if (feedItem.activity.getMetaFields().getCountdownFlag()) {
                    endTime = feedItem.activity.getEndTime();
                }
                String desc = feedItem.activity.getMetaFields().getMainImgDesc();
                String tagUrl = feedItem.activity.getMetaFields().getTagUrl();
                FenvaToFeedItem linkItem = feedItem;
                String feedSource = getFeedSource();
                if (linkItem != null) {
                    FeedsActivityBean linkActivity = linkItem.activity;
                    if (linkActivity != null) {
                        ActivityMetaFields activityMetaFields = linkActivity.getMetaFields();
                        if (activityMetaFields != null) {
                            String activityUrl = activityMetaFields.getActivityUrl();
                            if (activityUrl != null) {
                                // The activity link gets the nav-bar parameter set to 1 and
                                // log_channel set to the feed source. Each is added only when the
                                // raw URL does not already contain that parameter name.
                                Uri uri = DeepLinkRouter.parseUri(activityUrl, true);
                                if (uri != null) {
                                    if (!activityUrl.contains("hho_nav_bar")) {
                                        uri = uri.buildUpon().appendQueryParameter("hho_nav_bar", "1").build();
                                    }
                                    if (!TextUtils.isEmpty(feedSource) && !activityUrl.contains("log_channel")) {
                                        uri = uri.buildUpon().appendQueryParameter("log_channel", feedSource).build();
                                    }
                                    activityLink = uri.toString();
                                }
                            }
                        }
                    }
                }
                topActivityView.setInfo(new FeedsTopActivityView.ActivityViewInfo(FeedsTopActivityView.ActivityType.ACTIVITY,
                        endTime,
                        activityLink,
                        desc,
                        type,
                        tagUrl));
            }
            return true;
        }
        if (!AuthSession.isTradePaid() && feedItem.includeNewUserProduct && "ACTIVITY".equals(feedItem.bizType)) {
            Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
            endCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            topActivityView.setVisibility(View.VISIBLE);

            SceneBean sceneInfo = feedItem.sceneInfo;
            String buildHhoStoreUri;
            if (sceneInfo != null) {
                String h5Url = sceneInfo.getH5Url();
                // The new-user link is the scene's H5 URL with the feed id as its fragment, or the
                // H5 URL unchanged when it is empty. Without scene info it is the meta value URL,
                // or an empty string when there are no meta fields.
                buildHhoStoreUri = !TextUtils.isEmpty(h5Url) ? h5Url + "#" + feedItem.feedId : h5Url;
            } else {
                FenvaToMetaFields metaFields = feedItem.metaFields;
                buildHhoStoreUri = metaFields != null ? metaFields.valueUrl : activityLink;
            }
            topActivityView.setInfo(new FeedsTopActivityView.ActivityViewInfo(FeedsTopActivityView.ActivityType.NEW_USER,
                    endCalendar.getTimeInMillis(),
                    buildHhoStoreUri, null,
                    "NEW_USER",
                    null));
            return true;
        }
        if (companion.hasHotName(feedItem)) {
            topActivityView.setVisibility(View.VISIBLE);
            FenvaToMetaFields metaFields = feedItem.metaFields;
            topActivityView.setInfo(new FeedsTopActivityView.ActivityViewInfo(FeedsTopActivityView.ActivityType.TOP_RANK,
                    0,
                    metaFields.hotUrl,
                    metaFields.hotName,
                    "TOP_RANK",
                    null));
            return true;
        }
        topActivityView.setVisibility(View.GONE);
        return false;
    }

    /**
     * 上报播放时长
     */
    public final void reportPlayDuration() {
        // Reports one play record per window and URL. It returns when no start time is set, when
        // this window has already reported, or when the player URL was reported before.
        // viewDuration is now minus pageStartTime: a start of 10,000 and now at 25,500 give 15,500
        // ms. playDuration is -1 unless pageEndTime is set, and then it is pageEndTime minus the
        // start, floored at 0.
        if (pageStartTime == null) {
            return;
        }

        if (videoEndTime != null) {
            return;
        }

        if (reportedUrls.contains(player.getUrl())) {
            return;
        }


        videoEndTime = System.currentTimeMillis();


        long playDuration = -1;

        if (pageEndTime != null) {
            playDuration = pageEndTime - pageStartTime;
            if (playDuration < 0) playDuration = 0;
        }
        long viewDuration = videoEndTime - pageStartTime;

        reportedUrls.add(player.getUrl());
        int likeType = 0;
        // likeType is the selectedPositionLive index, or 0 when unset.
        if (selectedPositionLive.getValue() != null) likeType = selectedPositionLive.getValue();
        TallaRaReporter.reportPlayFeedRecord(
                feedItem.itemId,
                feedItem.bizType,
                likeType,
                playDuration, // 播放时间
                viewDuration, // 观看时间
                player.getMediaMeta()
        );
    }


    @Override
    public void pause() {
        Log.d("VideoPageHolder", "pause,holder:" + this);
        player.pause();
    }

    @Override
    public void release() {
        // The start time is cleared first, so the reportPlayDuration inside stopPlayback returns
        // at once and releasing sends no play record; view time and the WANT video_end are still
        // reported.
        setStartTime(null);
        player.release();
        stopPlayback(true);
    }

    @Override
    public void start() {
        Log.d("VideoPageHolder", "start,holder:" + this);
        player.start2();
    }


    /**
     * 更新UI
     * @param item
     */
    @Override
    public void bind(FenvaToFeedItem item) {
        // feedItem is set first because the end-page check and later calls read it. The player is
        // paused and rewound before a new source is set.
        this.feedItem = item;
        player.pause();
        player.seekTo(0L);
        player.showIjkPlayer();

        if (item != null && item.media != null && item.media.mainVideo != null) {
            // 其他视频 1~3 个且都带认证信息时使用尾页
            boolean useEndPage = false;
            // The end page is used only with 1 to 3 other videos, each non-null with a non-empty
            // certification. Two videos where one lacks a certification turn it off.
            FenvaToFeedItem current = this.feedItem;
            if (current != null && current.media != null) {
                List<FenvaToFeedVideo> otherVideos = current.media.otherVideos;
                if (otherVideos != null && otherVideos.size() != 0 && otherVideos.size() <= 3) {
                    useEndPage = true;
                    for (FenvaToFeedVideo video : otherVideos) {
                        if (video == null || TextUtils.isEmpty(video.certification)) {
                            useEndPage = false;
                            break;
                        }
                    }
                }
            }
            player.setUseEndPage(useEndPage);

            endPageBinding.setPosition(0);
            endPageBinding.setItem(item);
            setVideoSource(item.media.mainVideo);
        }
        // Progress and the selected part are reset to the main video even when the item has no
        // video.
        player.progress.setValue(0f);
        selectedPositionLive.setValue(0);


        pageContext.setFeedItem(item);
        pageContext.setFragment(fragment);

        // Unlike bindLikeState, bind always asks the server for the like state.
        refreshLikeState(item);
    }

    /**
     * Loads the WANT like list and shows it as a marquee. The list replaces the like info only if
     * the page still shows the item, but the marquee is updated in either case, and dataRequired
     * resorts the list first. A failed load hides the marquee.
     */
    public final void refreshWantLikeList(FenvaToFeedItem item, Boolean dataRequired) {
        String contentId = item.itemId;
        ServiceLocator.current().getService(FeedsApi2.class).getLikeList("WANT", contentId).map(new MapperFunction(contentId, 5)).observeOn(AndroidSchedulers.mainThread()).to(LifecycleScope.from(fragment)).subscribe(new Observer<LikeListBean>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                likeDanmakuView.setVisibility(View.GONE);
                e.printStackTrace();
                Log.e("VideoPageHolder", "[NewFind],like_list,error:" + e.getMessage());
            }

            @Override
            public void onNext(LikeListBean bean) {
                if (feedItem != null && Objects.equals(feedItem.itemId, item.itemId)) {
                    item._likeInfo = bean;
                }
                if (dataRequired) {
                    bean.resortUserTop();
                }

                List<LikeBean> listVOList = bean.getListVOList();
                likeDanmakuView.stop();
                likeDanmakuView.setVisibility(View.VISIBLE);
                // Slides in from the left by its width plus its left offset, or by 150 dp before
                // layout.
                int endValue = likeDanmakuView.getWidth() + likeDanmakuView.getLeft() == 0 ? com.blankj.utilcode.util.SizeUtils.dp2px(150.0F) : likeDanmakuView.getWidth() + likeDanmakuView.getLeft();
                ObjectAnimator titleAnim = ObjectAnimator.ofFloat(likeDanmakuView, "translationX", -endValue, 0f);
                titleAnim.start();
                likeDanmakuView.setItems(0L, listVOList);
                BaseMarqueeView marqueeView = likeDanmakuView;
                // The started flag keeps the marquee loop from being scheduled twice when the list
                // is reloaded.
                if (!marqueeView.started) {
                    marqueeView.started = true;
                    com.blankj.utilcode.util.ThreadUtils.runOnUiThread(marqueeView.nextTask);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }


    /**
     * Toggles the like from the like button. Not liked sends 0 to 1 and liked sends 1 to 0, both
     * without a tap point, so the animation is centered. The fragment is then told to reload with
     * like or dislike.
     */
    public void onLikeClicked(FenvaToFeedItem item) {
        if (item._likeInfo == null) {
            item._likeInfo = new LikeListBean();
        }
        boolean like = item._likeInfo == null || !item._likeInfo.isLike();
        // 如果当前item是想要，且是第一次点赞，提示引导
        if (RightItemType.valueOf(feedItem.bizType) == RightItemType.WANT && !com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("hho_first_like_action", false)) {
            // The first action on a WANT item swaps the first-like description for the want tip.
            // The flag is not stored here but by updateLike's reply handler, so the tip can show
            // again if that request fails.
            firstLikeDesc.setVisibility(View.GONE);
            View firstLikeTipView = newFindWantDesc;
            firstLikeTipView.setVisibility(View.VISIBLE);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(firstLikeTipView, "scaleX", 0f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(firstLikeTipView, "scaleY", 0f, 1f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(firstLikeTipView, "alpha", 0f, 1f);
            AnimatorSet showSet = new AnimatorSet();
            showSet.setDuration(300L);
            showSet.play(scaleX).with(scaleY).with(alpha);
            showSet.addListener(new ShowOnEndListener(firstLikeTipView));
            showSet.start();
        }
        if (like) {
            final String c_ = item.feedId;
            slsLogger().sendEvent("event_discovery_maimai_like_singleTapAction", c_, null);
            updateLike(item, 0, 1, null);
            if (fragment instanceof FenvaToFragment) {
                ((FenvaToFragment) fragment).reloadAfterDetail(item.feedId, getBindingAdapterPosition(), "like", getFeedSource());
            }
        } else {
            final String c_ = item.feedId;
            slsLogger().sendEvent("event_discovery_maimai_like_cancle", c_, null);
            updateLike(item, 1, 0, null);
            if (fragment instanceof FenvaToFragment) {
                ((FenvaToFragment) fragment).reloadAfterDetail(item.feedId, getBindingAdapterPosition(), "dislike", getFeedSource());
            }
        }

    }

}
