/*
 * Decides, for a given pager position, whether the owning VideoPageHolder is now the current page.
 * If its item's index in the fragment's feed list equals the position and the page was not already
 * marked current, it starts the main video, shows or hides the guides, and lays out the overlay
 * views according to the item's RightItemType, possibly starting network loads for associated
 * goods or reviews. If the index differs and the page was current, it stops playback and records
 * that the scroll guide was seen. The holder's isFirstPage flag makes each branch run once per
 * change of state.
 */
package app.home.feed;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import fenvato.FenvaToFragment;
import app.feeds2.FeedActions;
import app.feeds.FeedsRepository;
import app.home.ui.BaseMarqueeView;
import app.tallara.SlsLogger;
import service.locator.ServiceLocator;
import env.EnvConfig;
import api.FeedsApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.renlaro.android.hhostore.home.adapter.RightItemType;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.CommonResponseBean;
import com.renlaro.android.hhostore.home.dto.FeedsReviewBean;
import com.renlaro.android.hhostore.home.dto.LikeBean;
import com.renlaro.android.hhostore.home.dto.LikeListBean;
import com.renlaro.android.hhostore.home.service.IHomeHttpService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PageSwitchTask implements Runnable {
    public final VideoPageHolder host;
    /**
     * The pager position to compare against; it is unboxed in run, so it must not be null.
     */
    public final Integer position;

    public PageSwitchTask(final VideoPageHolder host, final Integer position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void run() {
        // Only a FenvaToFragment has a feed list. Any other fragment, or a null list, ends the task
        // here.
        if ((host.owner.fragment instanceof FenvaToFragment ? ((FenvaToFragment) host.owner.fragment).feedItems : null) == null) {
            return;
        }
        // If the owner's item has left the fragment's list, the owner falls back to the first item
        // of its own feedItems so indexOf below can still find a match. With an empty owner list
        // the old item stays and its index becomes -1.
        if (!(host.owner.fragment instanceof FenvaToFragment ? ((FenvaToFragment) host.owner.fragment).feedItems : null).contains(host.owner.feedItem)) {
            if (host.owner.feedItems != null && host.owner.feedItems.size() > 0) {
                host.owner.feedItem = host.owner.feedItems.get(0);
            }
        }
        // From here host shadows the field and names the owner holder, whose state every later
        // step reads and writes.
        final VideoPageHolder host = this.host.owner;
        final FenvaToFeedItem feedItem = host.feedItem;
        if (host.fragment instanceof FenvaToFragment) {
            Objects.requireNonNull((FenvaToFragment) host.fragment);
        }
        final int position = this.position;
        final VideoPageHolder host2 = this.host.owner;
        final FenvaToFeedItem feedItem2 = this.host.owner.feedItem;
        // indexOf compares with equals over the fragment's list; an item missing from it gives -1,
        // which no position matches.
        final int indexOf = (host2.fragment instanceof FenvaToFragment ? ((FenvaToFragment) host2.fragment).feedItems : null).indexOf(feedItem2);
        // Example: an item at index 3 with position 3 takes the bind branch; the same item with
        // position 4 takes the reset branch.
        if (indexOf == position) {
            // isFirstPage keeps the page from binding twice: repeated runs for the same current
            // page do nothing until the reset branch clears it.
            if (!host.isFirstPage) {
                host.isFirstPage = true;

                Log.d("VideoPageHolder", "switchViewpage,start,position:" + position + ",currentPosition:" + indexOf);
                if (feedItem2 != null) {
                    if (feedItem2.media != null && feedItem2.media.mainVideo != null) {
                        //start play
                        host.startPlay(feedItem2.media.mainVideo, 0);
                    }
                }
                // The scroll guide is considered only on the first page; its stored flag is set by
                // the reset branch once the user scrolls past it, after which this check keeps it
                // hidden.
                if (position == 0) {
                    if (SPUtils.getInstance().getBoolean("hho_guide_scroll_next_and_point", false)) {
                        Log.d("VideoPageHolder", "initScrollNextGuide,GONE");
                        host.guideScrollNext.setVisibility(View.GONE);
                    } else {
                        host.guideScrollNext.setVisibility(View.VISIBLE);
                        Log.d("VideoPageHolder", "initScrollNextGuide,VISIBLE");
                    }
                }
                // bindButtons, bindMaskImage and bindExperienceComment run for every type before
                // the type-specific switch.
                host.bindButtons(feedItem2);
                host.bindMaskImage(feedItem2);

                // Conditional overlays are hidden first so each case below only shows what its
                // type needs; the progress bar is reset to 16 dp here and may be thinned to 2 dp
                // or hidden by a later case.
                host.firstLikeTip.setVisibility(View.GONE);
                host.firstLikeDesc.setVisibility(View.GONE);
                host.newFindWantDesc.setVisibility(View.GONE);
                host.newFindGoodsBigContainer.setVisibility(View.GONE);
                host.bindExperienceComment(feedItem2);
                host.danmakuView.setVisibility(View.GONE);
                if (host.progressContainer != null) {
                    host.progressContainer.setVisibility(View.VISIBLE);
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.progressContainer.getLayoutParams();
                    layoutParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(16.0F);
                    host.progressContainer.setLayoutParams(layoutParams);
                }
                host.contentTagContainer.setVisibility(View.GONE);
                host.creatorContainer.setVisibility(View.GONE);
                // RightItemType.valueOf requires bizType to be the exact name of a constant, and
                // the case is chosen by the constant's ordinal, so reordering the enum changes
                // which layout a type gets.
                switch (RightItemType.valueOf(feedItem2.bizType).ordinal()) {
                    case 7: {
                        // When the like info says liked and carries a non-empty list, the marquee
                        // is shown and slid in; otherwise the list is requested through
                        // refreshWantLikeList.
                        final LikeListBean likeInfo = feedItem2._likeInfo;
                        if (likeInfo != null && likeInfo.isLike() && feedItem2._likeInfo.getListVOList() != null
                                && !feedItem2._likeInfo.getListVOList().isEmpty()) {
                            final List<LikeBean> listVOList = feedItem2._likeInfo.getListVOList();
                            if (listVOList != null && !listVOList.isEmpty()) {
                                host.likeDanmakuView.setVisibility(View.VISIBLE);
                                final int width = host.likeDanmakuView.getWidth();
                                final int right = host.likeDanmakuView.getLeft() + width;
                                // Before layout, left and width are 0, so a 150 dp fallback is
                                // used. Example: left 24 px and width 300 px give 324, so the view
                                // slides along X from -324 to 0.
                                final int offset = right == 0 ? com.blankj.utilcode.util.SizeUtils.dp2px(150.0F) : right;
                                ObjectAnimator.ofFloat(host.likeDanmakuView, "translationX", -offset, 0.0F).start();
                                host.likeDanmakuView.setItems(0L, listVOList);
                                final BaseMarqueeView marqueeView = host.likeDanmakuView;
                                // started makes sure nextTask is posted only once per marquee,
                                // even when the page is bound again.
                                if (!marqueeView.started) {
                                    marqueeView.started = true;
                                    com.blankj.utilcode.util.ThreadUtils.runOnUiThread(marqueeView.nextTask);
                                }
                            } else {
                                host.likeDanmakuView.setVisibility(View.GONE);
                            }
                        } else {
                            host.refreshWantLikeList(feedItem2, Boolean.FALSE);
                        }
                        host.bindLikeState(feedItem2);
                        // This type shows the new-find goods container and hides the title,
                        // category, common goods and top activity views.
                        host.newFindGoodsContainer.setVisibility(View.VISIBLE);
                        host.titleContainer.setVisibility(View.GONE);
                        host.categoryList.setVisibility(View.GONE);
                        host.commonGoodsContainer.setVisibility(View.GONE);
                        host.topActivityView.setVisibility(View.GONE);
                        break;
                    }
                    case 9:
                        // A missing sceneInfo or creator throws,
                        // and the exception is swallowed so the rest of the binding still runs. A
                        // null liked state is fetched; a known one is pushed as-is.
                        try {
                            if (feedItem2.sceneInfo.getCreator().get_liked() == null) {
                                host.refreshCreatorLike(feedItem2);
                            } else {
                                if (Boolean.TRUE.equals(feedItem2.sceneInfo.getCreator().get_liked())) {
                                    host.isCreatorLikedLive.setValue(true);
                                } else {
                                    host.isCreatorLikedLive.setValue(false);
                                }
                            }
                        } catch (Exception ignore) {
                            //ignore
                        }

                        host.bindLikeState(feedItem2);
                        if (host.funnyTitle != null) {
                            host.funnyTitle.setContent(FeedActions.getSceneTitle(feedItem2));
                        }
                        // These assignments set the layout for this type.
                        host.categoryList.setVisibility(View.GONE);
                        host.titleContainer.setVisibility(View.GONE);
                        host.commonGoodsContainer.setVisibility(View.GONE);
                        host.topActivityView.setVisibility(View.GONE);
                        host.newFindGoodsContainer.setVisibility(View.GONE);
                        host.contentTagContainer.setVisibility(View.VISIBLE);
                        host.likeContainer.setVisibility(View.VISIBLE);
                        host.creatorContainer.setVisibility(View.VISIBLE);
                        // This type keeps the progress container visible but thins it from 16 dp
                        // to 2 dp.
                        if (host.progressContainer != null) {
                            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.progressContainer.getLayoutParams();
                            layoutParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(2.0F);
                            host.progressContainer.setLayoutParams(layoutParams);
                        }
                        break;
                    case 0:
                        // This case hides the like, title, category and goods areas, binds the top
                        // activity, then styles the promotion button and image and hides the
                        // progress bar.
                        host.likeContainer.setVisibility(View.GONE);
                        host.titleContainer.setVisibility(View.GONE);
                        host.categoryList.setVisibility(View.GONE);
                        host.commonGoodsContainer.setVisibility(View.GONE); //商品信息
                        host.bindTopActivity();
                        //投放的操作栏
                        if (host.promotionButton != null) {
                            // The button is styled only when title, text colour and background
                            // colour are all non-empty. The colours are stored without a leading
                            // '#' and get one here, so FF5500 becomes #FF5500; Color.parseColor
                            // throws on any other form. The background is a rounded shape with 20
                            // dp corners.
                            if (host.feedItem != null
                                    && host.feedItem.promotion != null
                                    && host.feedItem.promotion.getButton() != null
                                    && !TextUtils.isEmpty(host.feedItem.promotion.getButton().getTitle())
                                    && !TextUtils.isEmpty(host.feedItem.promotion.getButton().getTextColor())
                                    && !TextUtils.isEmpty(host.feedItem.promotion.getButton().getBgColor())) {
                                host.promotionButton.setTextColor(Color.parseColor("#" + host.feedItem.promotion.getButton().getTextColor()));
                                host.promotionButton.setText(host.feedItem.promotion.getButton().getTitle());
                                GradientDrawable myGrad = new GradientDrawable();
                                myGrad.setColor(Color.parseColor("#" + host.feedItem.promotion.getButton().getBgColor()));
                                myGrad.setCornerRadius(com.blankj.utilcode.util.SizeUtils.dp2px(20.0F));
                                host.promotionButton.setBackground(myGrad);
                            }
                        }
                        if (host.promotionImage != null) {
                            // the image is shown only when the button is not fully configured
                            if (host.feedItem != null
                                    && host.feedItem.promotion != null
                                    && "PROMOTION".equals(host.feedItem.bizType)
                                    && !(host.feedItem.promotion.getButton() != null
                                    && !TextUtils.isEmpty(host.feedItem.promotion.getButton().getTitle())
                                    && !TextUtils.isEmpty(host.feedItem.promotion.getButton().getTextColor())
                                    && !TextUtils.isEmpty(host.feedItem.promotion.getButton().getBgColor()))
                                    && !TextUtils.isEmpty(host.feedItem.promotion.getImageUrl())) {
                                Glide.with(com.blankj.utilcode.util.Utils.getApp()).load(host.feedItem.promotion.getImageUrl()).into(host.promotionImage);
                                host.promotionImage.setVisibility(View.VISIBLE);
                            } else {
                                host.promotionImage.setVisibility(View.GONE);
                            }
                        }
                        if (host.progressContainer != null) {
                            host.progressContainer.setVisibility(View.GONE);
                        }
                        break;
                    // Only the custom goods area is made visible for this type; the like,
                    // category, common goods, title, new-find and top activity views are hidden.
                    case 8:
                        host.likeContainer.setVisibility(View.GONE);
                        host.customGoodsContainer.setVisibility(View.VISIBLE);
                        host.categoryList.setVisibility(View.GONE);
                        host.commonGoodsContainer.setVisibility(View.GONE);
                        host.titleContainer.setVisibility(View.GONE);
                        host.newFindGoodsContainer.setVisibility(View.GONE);
                        host.topActivityView.setVisibility(View.GONE);
                        break;
                    // The like state is bound and the common goods bar shown before the
                    // associated-goods check.
                    case 6: {
                        host.bindLikeState(feedItem2);
                        host.commonGoodsContainer.setVisibility(View.VISIBLE);
                        host.categoryList.setVisibility(View.GONE);
                        host.titleContainer.setVisibility(View.GONE);
                        host.newFindGoodsContainer.setVisibility(View.GONE);

                        //1.判断是否关联商品
                        final FenvaToFeedItem current = host.feedItem;
                        // Once code, name and URL are all non-empty, _associateFeedsList has three
                        // states: null means not fetched yet and starts a request, empty means
                        // fetched with no goods and shows the plain goods bar, and non-empty binds
                        // a copy of the list.
                        if (current != null
                                && !TextUtils.isEmpty(current.associateCode)
                                && !TextUtils.isEmpty(current.associateName)
                                && !TextUtils.isEmpty(current.associateUrl)) {
                            if (current._associateFeedsList != null && current._associateFeedsList.isEmpty()) {
                                //已经拉取了关联商品，隐藏标题栏
                                host.titleContainer.setVisibility(View.GONE);
                                host.categoryList.setVisibility(View.GONE);
                                host.commonGoodsContainer.setVisibility(View.VISIBLE);
                                host.bindTopActivity();
                            } else if (current._associateFeedsList != null && !current._associateFeedsList.isEmpty()) {
                                //2.判断是否需要用更好的方式，显示关联商品
                                host.bindAssociateList(current, new ArrayList<>(current._associateFeedsList));
                            } else {
                                // The associate feeds request is observed on the main thread and
                                // bound by AutoDispose to the fragment's lifecycle, so
                                // AssociateGoodsCallback is not called after that scope ends.
                                final Observable responseCall = FeedsRepository.fillFeedsList(ServiceLocator.current().getService(FeedsApi.class)
                                        .getAssociateFeeds(current.associateCode, current.itemId)).map(it -> it);
                                final Observable mainThreadCall = responseCall.observeOn(AndroidSchedulers.mainThread());
                                final ScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(host.fragment);
                                ((ObservableSubscribeProxy) mainThreadCall.as(AutoDispose.autoDisposable(scopeProvider)))
                                        .subscribe(new AssociateGoodsCallback(host, current));
                            }
                        } else {
                            //可能已经关联商品
                            host.titleContainer.setVisibility(View.GONE);
                            host.categoryList.setVisibility(View.GONE);
                            host.commonGoodsContainer.setVisibility(View.VISIBLE);
                            host.bindTopActivity();
                        }
                        break;
                    }
                    case 5:
                        host.likeContainer.setVisibility(View.GONE);
                        host.commonGoodsContainer.setVisibility(View.GONE);
                        host.categoryList.setVisibility(View.GONE);
                        host.titleContainer.setVisibility(View.GONE);
                        host.bindTopActivity();
                        // Reviews are used only when isAttitudeListEnabled is true. The danmaku
                        // stays hidden until CommentLoadCallback fills the comment list and binds
                        // it, while an item that already has comments binds at once without a
                        // request.
                        if (host.isAttitudeListEnabled()) {
                            host.danmakuView.setVisibility(View.GONE);
                            if (host.feedItem._commentItemList == null || host.feedItem._commentItemList.isEmpty()) {
                                final String feedsId = host.feedItem.feedId;
                                final String ApiBaseUrl;
                                // The base address depends on EnvConfig.isDaily and passes through
                                // EnvConfig.resolveUrl; a new Retrofit instance with a Gson
                                // converter is built for each request.
                                if (EnvConfig.isDaily()) {
                                    ApiBaseUrl = "https://daily-api.shop.example/";
                                } else {
                                    ApiBaseUrl = "https://api.shop.example/";
                                }
                                final Retrofit.Builder builder = new Retrofit.Builder();
                                builder.baseUrl(EnvConfig.resolveUrl(ApiBaseUrl));
                                builder.addConverterFactory(GsonConverterFactory.create());
                                final IHomeHttpService feedsService = builder.build().create(IHomeHttpService.class);
                                final Call<CommonResponseBean<List<FeedsReviewBean>>> data = feedsService.getCollectionReviews(feedsId);
                                data.enqueue(new CommentLoadCallback(host));
                            } else {
                                host.bindDanmaku();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // These run after whichever case of the switch was taken.
                host.solveGoldPoints();
                host.bindPointActivity();
                // The pre-sale flag is written the first time a PRE_SALE item becomes current;
                // this task does nothing else with it.
                if (host.feedItem != null && "PRE_SALE".equals(host.feedItem.salesModel) && !SPUtils.getInstance().getBoolean("home_pre_sale_guide_show", false)) {
                    SPUtils.getInstance().put("home_pre_sale_guide_show", true);
                }

            }
        } else {
            // Only a page that was current is reset, so running the task for pages already off
            // screen does nothing.
            if (host.isFirstPage) {
                host.isFirstPage = false;

                Log.d("VideoPageHolder", "switchViewpage,reset,position:" + position + ",currentPosition:" + indexOf);

                host.stopPlayback(true);
                // If the scroll guide was still showing when the user moved on, it is hidden, the
                // preference read near the top is set so this task does not show it again, and a
                // click event is sent to SlsLogger.
                if (host.guideScrollNext != null && host.guideScrollNext.getVisibility() == View.VISIBLE) {
                    Log.d("VideoPageHolder", "initScrollNextGuide,GONE,scroll");
                    host.guideScrollNext.setVisibility(View.GONE);
                    SPUtils.getInstance().put("hho_guide_scroll_next_and_point", true);
                    SlsLogger.getInstance().sendEvent("click", null, null, "link_id=guide_scroll");
                }
            }
        }
    }
}
