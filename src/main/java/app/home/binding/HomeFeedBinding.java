/*
 * Binds one home-feed page layout to four inputs through the AndroidX data binding framework: a
 * feed item, a fragment, a page holder and a player state. Each setter stores its value, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then reads and clears those bits,
 * works out view values from the inputs and their LiveData, and writes only the views whose inputs
 * changed. It then passes the inputs to nine included bindings and runs them. When an observed
 * LiveData changes, onFieldChange sets a low dirty bit that feeds the next pass, and five click
 * listeners made in the constructor all lead into onPositionClick.
 */
package app.home.binding;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaro.android.commonbase.util.EmptyObserver;
import com.renlaro.android.commonbase.widget.NoConsumedWindowInsetsRelativeLayout;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.ContentCreator;
import com.renlaro.android.hhostore.home.dto.FeedsLikeReqBean;
import com.renlaro.android.hhostore.home.dto.FeedsLikeResponseBean;
import com.renlaro.android.hhostore.home.dto.LikeListBean;
import com.renlaro.android.hhostore.home.dto.OfficialExperienceInfoVO;
import com.renlaro.android.hhostore.home.dto.SceneBean;
import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;
import com.renlaro.android.hhostore.home.widget.DanmakuView;
import com.renlaro.android.hhostore.home.widget.FeedsTopActivityView;
import com.renlaro.android.hhostore.home.widget.GoodsView;

import api.FeedsApi2;
import click.PositionClickListener;
import app.deeplink2.DeepLinkRouter;
import env.EnvConfig;
import app.feedback.VibratorHolder;
import app.feeds2.FeedActions;
import app.feeds2.ViewAnimations;
import app.home.feed.HideCreatorIconAction;
import app.home.feed.VideoPageHolder;
import image.ImageLoader;
import navigation.ActivityNavigator;
import service.locator.ServiceLocator;
import app.player.PlayerView;
import app.tallara.SlsLogger;
import io.reactivex.Observable;
import session.AuthSession;

import java.util.HashMap;

/**
 * Implementing PositionClickListener.Callback lets the five view listeners share one dispatch
 * method, onPositionClick, which tells them apart by the source id (1 to 5) that each listener was
 * built with.
 */
public class HomeFeedBinding extends FenvaToFeedItemBinding implements PositionClickListener.Callback {
   /**
    * Lists the included layouts inside each parent slot so that mapBindings can put each included
    * binding at the right index of the 41-slot bindings array.
    */
   public static final ViewDataBinding.IncludedLayouts
         INCLUDES;
   /**
    * Maps view ids to slots 24 through 40 of the bindings array, so views found by id rather than
    * by binding tag still get a fixed index for the constructor casts.
    */
   public static final SparseIntArray
         VIEWS_WITH_IDS;
   /**
    * Bit set of pending changes, always read and written under synchronized(this). Bits 0x1 to
    * 0x2000 are local field ids 0 to 13 from onFieldChange, 0x4000 is the feed item, 0x8000 the
    * fragment, 0x20000 the feed card, 0x40000 the video state and 0x80000 a full invalidate.
    * Higher bits are added only inside an executeBindings pass. The start value of -1 marks
    * everything dirty until the constructor's invalidateAll sets 0x80000.
    */
   public long mDirtyFlags = -1L;
   public final ImageView creatorAvatar;
   public final View progressIndicator;
   public final ImageView playIcon;
   public final ImageView commentAvatar;
   public final TextView experienceNickName;
   public final TextView likeCountText;
   /**
    * Callback to source id: mCallback4 is 1 (official comment), mCallback5 is 2 (tag container),
    * mCallback6 is 3 (collection button), mCallback7 is 4 (creator avatar) and mCallback8 is 5
    * (follow button). executeBindings attaches them only when the 0x80000 bit is set.
    */
   public final View.OnClickListener mCallback6;
   public final View.OnClickListener mCallback7;
   public final View.OnClickListener mCallback4;
   public final View.OnClickListener mCallback5;
   public final View.OnClickListener mCallback8;

   static {
      // 41 is the total slot count and must equal the count passed to mapBindings in the public
      // constructor, or the indices in INCLUDES and VIEWS_WITH_IDS would fall outside the array.
      INCLUDES = new ViewDataBinding.IncludedLayouts(41);
      // Slot 1 holds two included layouts, which land in slots 21 and 22. The constructor casts
      // those slots to FeedCardBaseBinding and LottieBaseBinding.
      INCLUDES.setIncludes(1, new String[]{"layout_new_find_big_goods_item", "layout_guide_scroll_next"}, new int[]{21, 22},
            new int[]{R.layout.layout_new_find_big_goods_item,
            R.layout.layout_guide_scroll_next});
      // Slot 3 holds six included layouts in slots 15 to 20. The order of the names, slot numbers
      // and layout ids must match one for one, since mapBindings pairs them by position.
      INCLUDES.setIncludes(3, new String[]{"layout_promotion_item", "layout_activity_goods_item", "layout_buy_buy_common_goods_item",
            "layout_buy_buy_custom_goods_item", "layout_new_find_goods_item", "layout_buy_buy_content_tag_item"},
            new int[]{15, 16, 17, 18, 19, 20},
            new int[]{R.layout.layout_promotion_item,
            R.layout.layout_activity_goods_item,
            R.layout.layout_buy_buy_common_goods_item,
            R.layout.layout_buy_buy_custom_goods_item,
            R.layout.layout_new_find_goods_item,
            R.layout.layout_buy_buy_content_tag_item});
      // Slot 14 holds a single included layout in slot 23, which the constructor casts to
      // AbstractSceneInfoBinding.
      INCLUDES.setIncludes(14, new String[]{"layout_sns_user_info"}, new int[]{23},
            new int[]{R.layout.layout_sns_user_info});
      VIEWS_WITH_IDS = new SparseIntArray();
      VIEWS_WITH_IDS.put(R.id.mask_image, 24);
      VIEWS_WITH_IDS.put(R.id.ijkplayer, 25);
      VIEWS_WITH_IDS.put(R.id.experience_comment_text, 26);
      VIEWS_WITH_IDS.put(R.id.promotion_container, 27);
      VIEWS_WITH_IDS.put(R.id.tv_associate_title, 28);
      VIEWS_WITH_IDS.put(R.id.category_recyclerView, 29);
      VIEWS_WITH_IDS.put(R.id.like_container, 30);
      VIEWS_WITH_IDS.put(R.id.first_like_desc, 31);
      VIEWS_WITH_IDS.put(R.id.creator_container, 32);
      VIEWS_WITH_IDS.put(R.id.progress_container, 33);
      VIEWS_WITH_IDS.put(R.id.home_buy_buy_fragment_button_container, 34);
      VIEWS_WITH_IDS.put(R.id.goods_container_promotion_end, 35);
      VIEWS_WITH_IDS.put(R.id.goods_container_promotion, 36);
      VIEWS_WITH_IDS.put(R.id.like_degree_promotion, 37);
      VIEWS_WITH_IDS.put(R.id.attitude_promotion, 38);
      VIEWS_WITH_IDS.put(R.id.danmakuView, 39);
      VIEWS_WITH_IDS.put(R.id.attitude_list, 40);
   }

   /**
    * Entry point: mapBindings walks the root view once, filling the 41 slots from binding tags,
    * the includes table and the id table, and the private constructor then picks the views out of
    * that array.
    */
   public HomeFeedBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 41, INCLUDES, VIEWS_WITH_IDS));
   }

   private HomeFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Every cast index must match the slot the tables above assigned. The 14 passed to the
      // superclass is the number of observable local fields, matching cases 0 to 13 in
      // onFieldChange.
      super(bindingComponent, root, 14, (BuyFeedItemBinding2)bindings[16], (LinearLayout)bindings[7], (RecyclerView)bindings[40], (ImageView)bindings[38], (RecyclerView) bindings[29], (TagSelectionHost)bindings[17], (LottieBaseBinding)bindings[22], (AbstractSceneInfoBinding)bindings[23], (RelativeLayout)bindings[1], (FeedItemBaseBinding)bindings[20], (ImageView)bindings[12], (RelativeLayout)bindings[32], (FeedBinding)bindings[18], (DanmakuView)bindings[39], (LinearLayoutCompat)bindings[4], (TextView)bindings[26], (ImageView)bindings[31], (ImageView)bindings[10], (GoodsView)bindings[36], (View)bindings[35], (LinearLayout)bindings[34], (BuyComplexPlayer)bindings[25], (RelativeLayout)bindings[30], (ImageView)bindings[37], (ImageView)bindings[8], (ImageView)bindings[24], (FeedCardBaseBinding)bindings[21], (FoundGoodsItemBindingBase)bindings[19], (FrameLayout)bindings[33], (FeedsTopActivityView)bindings[27], (AbstractPromotionCellBinding)bindings[15], (TextView)bindings[28]);
      // setContainedBinding makes each included binding a child of this one, and clearing the tags
      // of bound views removes the tag strings mapBindings used to find them.
      this.setContainedBinding(this.headerBinding);
      this.tagContainer.setTag((Object)null);
      this.setContainedBinding(this.tagsView);
      this.setContainedBinding(this.avatarView);
      this.setContainedBinding(this.nameView);
      this.bigGoodsContainer.setTag((Object)null);
      this.setContainedBinding(this.likeButtonBinding);
      this.followButton.setTag((Object)null);
      this.setContainedBinding(this.commentsBinding);
      this.officialCommentContainer.setTag((Object)null);
      this.collectionButton.setTag((Object)null);
      this.likeButton.setTag((Object)null);

      // Views that only need their tag cleared are not kept as fields.
      ((LinearLayout)bindings[0]).setTag((Object)null);
      // creatorAvatar is kept as a field because executeBindings loads an image into it and
      // attaches a click listener to it.
      this.creatorAvatar = (ImageView)bindings[11];
      this.creatorAvatar.setTag((Object)null);
      this.progressIndicator = (View)bindings[13];
      this.progressIndicator.setTag((Object)null);
      ((NoConsumedWindowInsetsRelativeLayout)bindings[14]).setTag((Object)null);
      this.playIcon = (ImageView)bindings[2];
      this.playIcon.setTag((Object)null);
      ((LinearLayout)bindings[3]).setTag((Object)null);
      this.commentAvatar = (ImageView)bindings[5];
      this.commentAvatar.setTag((Object)null);
      this.experienceNickName = (TextView)bindings[6];
      this.experienceNickName.setTag((Object)null);
      this.likeCountText = (TextView)bindings[9];
      this.likeCountText.setTag((Object)null);
      this.setContainedBinding(this.statsBinding);
      this.setContainedBinding(this.footerBinding);
      this.setContainedBinding(this.progressBinding);
      // Tagging the root with this binding lets the data binding lookup helpers get this instance
      // back from the view.
      root.setTag(R.id.dataBinding, this);
      // Each listener carries its source id, and onPositionClick relies on these numbers matching
      // its branches.
      this.mCallback6 = new PositionClickListener(this, 3);
      this.mCallback7 = new PositionClickListener(this, 4);
      this.mCallback4 = new PositionClickListener(this, 1);
      this.mCallback5 = new PositionClickListener(this, 2);
      this.mCallback8 = new PositionClickListener(this, 5);
      // Marks a full rebind, so the first executeBindings pass writes every view and attaches the
      // click listeners.
      this.invalidateAll();
   }

   @Override
   public void setFeedItem(@Nullable FenvaToFeedItem feedItem) {
      this.mFeedItem = feedItem;
      synchronized (this) {
         this.mDirtyFlags |= 16384L;
      }

      this.notifyPropertyChanged(9);
      this.requestRebind();
   }

   @Override
   public void setFragment(@Nullable Fragment fragment) {
      this.mFragment = fragment;
      synchronized (this) {
         this.mDirtyFlags |= 32768L;
      }

      this.notifyPropertyChanged(10);
      this.requestRebind();
   }

   @Override
   public void setFeedCard(@Nullable VideoPageHolder feedCard) {
      this.mFeedCard = feedCard;
      synchronized (this) {
         this.mDirtyFlags |= 131072L;
      }

      this.notifyPropertyChanged(12);
      this.requestRebind();
   }

   @Override
   public void setOwner(@Nullable LifecycleOwner owner) {
      this.mOwner = owner;
   }

   @Override
   public void setVideoState(@Nullable PlayerView videoState) {
      this.mVideoState = videoState;
      synchronized (this) {
         this.mDirtyFlags |= 262144L;
      }

      this.notifyPropertyChanged(22);
      this.requestRebind();
   }

   @Override
   public final void onPositionClick(int sourceId, View view) {
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId != 3) {
               if (sourceId != 4) {
                  if (sourceId == 5) {
                     // Follow-button branch. It needs a feed card; the whole body is in a try, so
                     // any exception thrown inside is printed and the rest of the click is
                     // skipped.
                     VideoPageHolder feedCard = this.mFeedCard;
                     FenvaToFeedItem feedItem = this.mFeedItem;
                     if (feedCard != null) {
                        try {
                           // A visitor gets a login event and the login deep link, and the click
                           // is logged with type=not_login. No follow request is sent in that
                           // case.
                           if (!AuthSession.isLoggedIn()) {
                              // Double-checked lazy creation of the shared logger under the class
                              // lock, so concurrent clicks make at most one instance.
                              if (SlsLogger.instance == null) {
                                 synchronized (SlsLogger.class) {
                                    if (SlsLogger.instance == null) {
                                       SlsLogger.instance = new SlsLogger(null);
                                    }
                                 }
                              }

                              SlsLogger logger = SlsLogger.instance;
                              logger.sendEvent("show_login", null, null, "link_id=visitor_mode", "type=like");
                              ActivityNavigator.getInstance().openUrl(feedCard.fragment.getActivity(), DeepLinkRouter.buildHhoStoreUri("/flutter/account/third/login", null), false);
                              SlsLogger.getInstance().sendEventWithSteps("click", null, null, null, null, "link_id=feeds_funny_follow_btn", "creator_id=" + feedItem.sceneInfo.getCreator().getId(), "item_id=" + feedItem.itemId, "type=not_login");
                           } else {
                              // Logged-in path: logs the click, gives haptic feedback and animates
                              // the icon if the card has one, then posts the follow request.
                              SlsLogger.getInstance().sendEventWithSteps("click", null, null, null, null, "link_id=feeds_funny_follow_btn", "creator_id=" + feedItem.sceneInfo.getCreator().getId(), "item_id=" + feedItem.itemId);
                              if (feedCard.creatorActionImage != null) {
                                 // API 31 and above use a 66 ms one-shot effect with amplitude 10;
                                 // older devices use the duration-only vibrate call. Either way
                                 // nothing happens when no vibrator is held.
                                 if (Build.VERSION.SDK_INT >= 31) {
                                    Vibrator vibrator = VibratorHolder.vibrator;
                                    if (vibrator != null) {
                                       vibrator.vibrate(VibrationEffect.createOneShot(66L, 10));
                                    }
                                 } else {
                                    Vibrator vibrator = VibratorHolder.vibrator;
                                    if (vibrator != null) {
                                       vibrator.vibrate(66L);
                                    }
                                 }

                                 // Swaps in the success background at once, and the animation
                                 // below later removes the icon.
                                 feedCard.creatorActionImage.setBackgroundResource(R.drawable.feed_content_creator_add_success_icon);
                                 ImageView actionImage = feedCard.creatorActionImage;
                                 HideCreatorIconAction onAnimationEnd = new HideCreatorIconAction(feedCard);
                                 // Shrink and fade the follow icon out after a short delay.
                                 ObjectAnimator scaleX = ObjectAnimator.ofFloat(actionImage, "scaleX", new float[]{1.0F, 0.0F});
                                 ObjectAnimator scaleY = ObjectAnimator.ofFloat(actionImage, "scaleY", new float[]{1.0F, 0.0F});
                                 ObjectAnimator alpha = ObjectAnimator.ofFloat(actionImage, "alpha", new float[]{1.0F, 0.0F});
                                 AnimatorSet animatorSet = new AnimatorSet();
                                 // Timing example: the set waits 3000 ms after start() and then
                                 // runs 300 ms, so the icon shrinks and fades to zero between
                                 // about 3.0 s and 3.3 s after the tap.
                                 animatorSet.setStartDelay(3000L);
                                 animatorSet.setDuration(300L);
                                 animatorSet.play(scaleX).with(scaleY).with(alpha);
                                 // The end listener is given the image and the hide action built
                                 // from the feed card, so the card's own handling runs after the
                                 // animation finishes.
                                 animatorSet.addListener(new ViewAnimations.ResetThenInvokeListener(actionImage, onAnimationEnd));
                                 animatorSet.start();
                              }

                              SceneBean sceneInfo = feedItem.sceneInfo;
                              // The request is only sent when the scene has a creator, using the
                              // creator id with the CREATOR and LIKE values. EmptyObserver
                              // subscribes, so the call runs but its result is not used.
                              if (sceneInfo != null && sceneInfo.getCreator() != null) {
                                 String contentId = feedItem.sceneInfo.getCreator().getId();
                                 Observable<FeedsLikeResponseBean> call = ServiceLocator.current().getService(FeedsApi2.class)
                                       .postLike(new FeedsLikeReqBean("CREATOR", contentId, "LIKE", null));
                                 call.subscribe(new EmptyObserver());
                              }
                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }
               } else {
                  // Creator-avatar branch: passes the fragment, the item and 1 straight to the
                  // creator-page helper without checking either for null here.
                  FeedActions.openCreatorPage(this.mFragment, this.mFeedItem, 1);
               }
            } else {
               // Collection-button branch: logs a page event with the card's feed id, hides the
               // two guide views and cancels the guide timer before leaving the page, so the timer
               // does not fire afterwards.
               VideoPageHolder feedCard = this.mFeedCard;
               if (feedCard != null) {
                  String feedId = feedCard.feedItem.feedId;
                  if (SlsLogger.instance == null) {
                     synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                           SlsLogger.instance = new SlsLogger(null);
                        }
                     }
                  }

                  SlsLogger logger = SlsLogger.instance;
                  logger.sendEvent("event_discovery_maimai_add_like_collect_go_page", feedId, null);
                  ViewAnimations animations = ViewAnimations.INSTANCE;
                  animations.scaleOut(feedCard.newFindWantDesc);
                  animations.scaleOut(feedCard.firstLikeTip);
                  CountDownTimer guideTimer = feedCard.guideTimer;
                  if (guideTimer != null) {
                     guideTimer.cancel();
                  }

                  // Navigation is skipped when the card has no activity. Parse or open errors are
                  // printed and swallowed.
                  if (feedCard.getActivity() != null) {
                     try {
                        Uri uri = Uri.parse(EnvConfig.resolveUrl("https://m.shop.example/collection.html?hho_mix_feeds=1&type=1")).buildUpon().build();
                        ActivityNavigator.getInstance().openUrl(feedCard.getActivity(), uri, false);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               }
            }
         } else {
            // Tag-container branch: runs only with a card, an activity and at least one feed item,
            // and always uses the first item's associateUrl. An empty or null URL makes the click
            // do nothing.
            VideoPageHolder feedCard = this.mFeedCard;
            if (feedCard != null && feedCard.getActivity() != null && !feedCard.feedItems.isEmpty()) {
               String associateUrl = feedCard.feedItems.get(0).associateUrl;
               if (!TextUtils.isEmpty(associateUrl)) {
                  try {
                     HashMap params = new HashMap();
                     params.put("link_id", "btn_to_rec_list");
                     params.put("item_id", feedCard.feedItems.get(0).itemId);
                     params.put("interaction", "1");
                     SlsLogger.getInstance().sendMapEvent("click", null, null, params);
                     // The relative URL is joined to the shop host and given a fragment holding
                     // the current time in milliseconds, so each click opens a distinct URL;
                     // EnvConfig.resolveUrl then resolves it before opening.
                     Uri uri = Uri.parse(EnvConfig.resolveUrl("https://m.shop.example" + associateUrl + "#open=" + System.currentTimeMillis())).buildUpon().build();
                     ActivityNavigator.getInstance().openUrl(feedCard.getActivity(), uri, false);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
         }
      } else {
         // Official-comment branch: opens item detail with position -1 and source label
         // official_comment, but only when a feed card is set.
         Fragment fragment = this.mFragment;
         RecyclerView.ViewHolder holder = this.mFeedCard;
         FenvaToFeedItem feedItem = this.mFeedItem;
         if (holder != null) {
            holder.getBindingAdapterPosition();
            FeedActions.Companion.openItemDetail(fragment, feedItem, -1, "official_comment");
         }
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Reading and clearing under the lock means a change that arrives during this pass sets
      // fresh bits and causes another pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      FenvaToFeedItem feedItem = this.mFeedItem;
      Fragment fragment = this.mFragment;
      VideoPageHolder feedCard = this.mFeedCard;
      PlayerView videoState = this.mVideoState;
      SceneBean sceneInfo;
      String nickName;
      String officialAvatar;
      String creatorAvatarUrl;
      // 0x84000 is the full-invalidate bit 0x80000 plus the feed-item bit 0x4000. A null item,
      // missing official info or missing creator leaves the matching strings null, and that null
      // is then passed on to the loader and the text view.
      if ((dirtyFlags & 0x84000L) != 0L) {
         OfficialExperienceInfoVO officialExperienceInfo;
         if (feedItem != null) {
            officialExperienceInfo = feedItem.officialExperienceInfo;
            sceneInfo = feedItem.sceneInfo;
         } else {
            officialExperienceInfo = null;
            sceneInfo = null;
         }

         if (officialExperienceInfo != null) {
            nickName = officialExperienceInfo.getNickName();
            officialAvatar = officialExperienceInfo.getAvatar();
         } else {
            officialAvatar = null;
            nickName = null;
         }

         ContentCreator creator;
         if (sceneInfo != null) {
            creator = sceneInfo.getCreator();
         } else {
            creator = null;
         }

         if (creator != null) {
            creatorAvatarUrl = creator.getAvatar();
         } else {
            creatorAvatarUrl = null;
         }
      } else {
         officialAvatar = null;
         sceneInfo = null;
         nickName = null;
         creatorAvatarUrl = null;
      }

      int selectedPosition;
      int followVisibility;
      Drawable likeDrawable;
      boolean attitudeListEnabled;
      // Outer gate joining every input the next four blocks read: selection 0x1, creator-liked
      // 0x20, progress 0x40, liked 0x100, plus the item, card, player and full bits. When it is
      // not hit, all four results get their defaults.
      if ((dirtyFlags & 0xe4161L) != 0L) {
         if ((dirtyFlags & 0xe0041L) != 0L) {
            LiveData selectedPositionLive;
            if (feedCard != null) {
               selectedPositionLive = feedCard.selectedPositionLive;
            } else {
               selectedPositionLive = null;
            }

            // Moves observer slot 0 to the card's current selection LiveData (or clears it for
            // null), so later changes reach onFieldChange case 0 and set bit 0x1.
            this.updateLiveDataRegistration(0, selectedPositionLive);
            // safeUnbox turns a null LiveData value into 0, so a missing selection counts as the
            // first page.
            selectedPosition = safeUnbox(selectedPositionLive != null ? (Integer) selectedPositionLive.getValue() : null);
         } else {
            selectedPosition = 0;
         }

         // 0xa0020 is full plus card plus the creator-liked bit 0x20 from observer slot 5.
         long creatorLikedFlags = dirtyFlags & 0xa0020L;
         if (creatorLikedFlags != 0L) {
            LiveData creatorLikedLive;
            if (feedCard != null) {
               creatorLikedLive = feedCard.isCreatorLikedLive;
            } else {
               creatorLikedLive = null;
            }

            this.updateLiveDataRegistration(5, creatorLikedLive);
            boolean creatorLiked = safeUnbox(creatorLikedLive != null ? (Boolean) creatorLikedLive.getValue() : null);
            if (creatorLikedFlags != 0L) {
               dirtyFlags |= creatorLiked ? 33554432L : 16777216L;
            }

            // A liked creator hides the follow button (8 is View.GONE); otherwise it is shown (0
            // is View.VISIBLE), and a null value counts as not liked.
            if (creatorLiked) {
               followVisibility = 8;
            } else {
               followVisibility = 0;
            }
         } else {
            followVisibility = 0;
         }

         long likedFlags = dirtyFlags & 0xa4100L;
         if (likedFlags != 0L) {
            LiveData likedLive;
            if (feedCard != null) {
               likedLive = feedCard.isLikedLive;
            } else {
               likedLive = null;
            }

            // Observer slot 8 watches the liked LiveData, and its changes set bit 0x100, which is
            // in both the 0xa4100 and 0xa0100 gates.
            this.updateLiveDataRegistration(8, likedLive);
            boolean liked = safeUnbox(likedLive != null ? (Boolean) likedLive.getValue() : null);
            if (likedFlags != 0L) {
               // One of 0x100000 or 0x200000 is always set here. Either bit meets the 0x300000
               // check further down, so the like-count text is built whenever this block runs.
               dirtyFlags |= liked ? 2097152L : 1048576L;
            }

            if ((dirtyFlags & 0xa0100L) != 0L) {
               dirtyFlags |= liked ? 536870912L : 268435456L;
            }

            // The drawable is loaded only under 0xa0100, that is a full, card or liked change, so
            // a feed-item change alone keeps the current background.
            if ((dirtyFlags & 0xa0100L) != 0L) {
               Context context;
               int drawableId;
               if (liked) {
                  context = this.likeButton.getContext();
                  drawableId = R.drawable.icon_like_fill_big;
               } else {
                  context = this.likeButton.getContext();
                  drawableId = R.drawable.icon_no_like_fill;
               }

               likeDrawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
               likeDrawable = null;
            }
         } else {
            likeDrawable = null;
         }

         // Reads the card's attitude-list switch. Setting 0x8000000 when it is on is what lets the
         // user-info block below compute hasUserInfo; 0x4000000 marks the off case.
         long attitudeFlags = dirtyFlags & 0xa4000L;
         if (attitudeFlags != 0L) {
            if (feedCard != null) {
               attitudeListEnabled = feedCard.isAttitudeListEnabled();
            } else {
               attitudeListEnabled = false;
            }

            if (attitudeFlags != 0L) {
               if (attitudeListEnabled) {
                  dirtyFlags |= 0x8000000L;
               } else {
                  dirtyFlags |= 0x4000000L;
               }
            }
         } else {
            attitudeListEnabled = false;
         }
      } else {
         likeDrawable = null;
         followVisibility = 0;
         selectedPosition = 0;
         attitudeListEnabled = false;
      }

      float progressScale = 0.0F;
      int playIconVisibility;
      if ((dirtyFlags & 0xe2041L) != 0L) {
         if ((dirtyFlags & 0xe0041L) != 0L) {
            LiveData progressLive;
            if (videoState != null) {
               progressLive = videoState.progress;
            } else {
               progressLive = null;
            }

            // Observer slot 6 watches the player's progress, so each progress update sets bit 0x40
            // and triggers another pass that rescales the indicator.
            this.updateLiveDataRegistration(6, progressLive);
            Float progressValue;
            if (progressLive != null) {
               progressValue = (Float) progressLive.getValue();
            } else {
               progressValue = null;
            }

            // A missing progress value counts as 0, so the indicator then shows only the completed
            // pages.
            float progress = progressValue == null ? 0.0F : progressValue.floatValue();
            // Each page takes an equal share of the indicator; the current page adds its own progress.
            if (feedCard != null && feedCard.buttonItemsLive.getValue() != null && feedCard.buttonItemsLive.getValue().size() > 0) {
               // Example: 4 items, selectedPosition 2 and progress 0.5 give 0.25 * 0.5 + 2 * 0.25 =
               // 0.625. An empty or missing list leaves the scale at 0.
               float pageShare = 1.0F / feedCard.buttonItemsLive.getValue().size();
               progressScale = pageShare * progress + selectedPosition * pageShare;
            }
         }

         // 0xc2000 is full plus player plus the state bit 0x2000 from observer slot 13.
         long statusFlags = dirtyFlags & 0xc2000L;
         if (statusFlags != 0L) {
            LiveData statusLive;
            if (videoState != null) {
               statusLive = videoState.state;
            } else {
               statusLive = null;
            }

            this.updateLiveDataRegistration(13, statusLive);
            // A state value of 0, or a null value unboxed to 0, shows the play icon; any other
            // state hides it.
            boolean idle = safeUnbox(statusLive != null ? (Integer) statusLive.getValue() : null) == 0;
            if (statusFlags != 0L) {
               dirtyFlags |= idle ? 2147483648L : 1073741824L;
            }

            if (idle) {
               playIconVisibility = 0;
            } else {
               playIconVisibility = 8;
            }
         } else {
            playIconVisibility = 0;
         }
      } else {
         playIconVisibility = 0;
         progressScale = 0.0F;
      }

      boolean hasUserInfo;
      String likeCountString;
      // Runs when the attitude bit or either liked-branch bit was set in this pass; without them
      // hasUserInfo stays false and the like text null.
      if ((dirtyFlags & 0x8300000L) != 0L) {
         if ((dirtyFlags & 0x8000000L) != 0L) {
            // sceneInfo is fetched again because the first block only sets it under 0x84000, and a
            // card-only change would otherwise leave it null.
            if (feedItem != null) {
               sceneInfo = feedItem.sceneInfo;
            }

            // hasUserInfo is true for a non-empty user name, else for a like count above 0, else
            // for a play count above 0; null counts are 0. Example: empty name, likes 0 and plays
            // 12 gives true; a null scene gives false.
            if (sceneInfo != null) {
               String userName = sceneInfo.getUserName();
               if (userName == null || userName.length() == 0) {
                  Long likeCount = sceneInfo.getLikeCount();
                  if ((likeCount != null ? likeCount.longValue() : 0L) <= 0L) {
                     Long playCount = sceneInfo.getPlayCount();
                     hasUserInfo = (playCount != null ? playCount.longValue() : 0L) > 0L;
                  } else {
                     hasUserInfo = true;
                  }
               } else {
                  hasUserInfo = true;
               }
            } else {
               hasUserInfo = false;
            }
         } else {
            hasUserInfo = false;
         }

         // Like text from the item's total mark count: above 999 gives "999+", 1 to 999 gives the
         // digits, and 0, negative or null gives an empty string. Examples: 1500 gives "999+" and
         // 42 gives "42".
         if ((dirtyFlags & 0x300000L) != 0L) {
            if (feedItem != null) {
               LikeListBean likeInfo = feedItem._likeInfo;
               if (likeInfo != null) {
                  Number totalMarkCount = likeInfo.getTotalMarkCount();
                  if (totalMarkCount != null) {
                     long count = totalMarkCount.longValue();
                     if (count > 999L) {
                        likeCountString = "999+";
                     } else if (count > 0L) {
                        likeCountString = String.valueOf(count);
                     } else {
                        likeCountString = "";
                     }
                  } else {
                     likeCountString = "";
                  }
               } else {
                  likeCountString = "";
               }
            } else {
               likeCountString = "";
            }
         } else {
            likeCountString = null;
         }
      } else {
         likeCountString = null;
         hasUserInfo = false;
      }

      // The text is written only under 0xa4100 below, so outside that gate the value is cleared to
      // match.
      if ((dirtyFlags & 0xa4100L) == 0L) {
         likeCountString = null;
      }

      // The name view shows only when the attitude list is on and hasUserInfo holds; an attitude
      // list that is off forces it hidden whatever the scene data says.
      long userInfoFlags = dirtyFlags & 0xa4000L;
      int userInfoVisibility;
      if (userInfoFlags != 0L) {
         if (!attitudeListEnabled) {
            hasUserInfo = false;
         }

         if (userInfoFlags != 0L) {
            dirtyFlags |= hasUserInfo ? 8388608L : 4194304L;
         }

         if (!hasUserInfo) {
            userInfoVisibility = 8;
         } else {
            userInfoVisibility = 0;
         }
      } else {
         userInfoVisibility = 0;
      }

      // Passes the item to the included bindings and loads the two avatars at 38 dp and 24 dp
      // square. Null URLs and a null nickname are passed on as they are.
      if ((dirtyFlags & 0x84000L) != 0L) {
         this.headerBinding.setBuyFeedItem(feedItem);
         this.tagsView.setItem(feedItem);
         this.nameView.setSceneBean(sceneInfo);
         this.likeButtonBinding.setFeedItem(feedItem);
         this.commentsBinding.setFeedItem(feedItem);
         ImageLoader.load(this.creatorAvatar, creatorAvatarUrl, com.blankj.utilcode.util.SizeUtils.dp2px(38.0F), com.blankj.utilcode.util.SizeUtils.dp2px(38.0F), null);
         ImageLoader.load(this.commentAvatar, officialAvatar, com.blankj.utilcode.util.SizeUtils.dp2px(24.0F), com.blankj.utilcode.util.SizeUtils.dp2px(24.0F), null);
         TextViewBindingAdapter.setText(this.experienceNickName, nickName);
         this.statsBinding.setItem(feedItem);
         this.footerBinding.setFeedItem(feedItem);
         this.progressBinding.setFeedItem(feedItem);
      }

      // 0x88000 is full plus fragment, so only a fragment change or a full invalidate refreshes
      // the fragment in the included bindings.
      if ((0x88000L & dirtyFlags) != 0L) {
         this.headerBinding.setFragment(fragment);
         this.tagsView.setFragment(fragment);
         this.likeButtonBinding.setFragment(fragment);
         this.commentsBinding.setFragment(fragment);
         this.progressBinding.setFragment(fragment);
      }

      // 0xa0000 is full plus card; each included binding gets the same card under its own variable
      // name.
      if ((0xa0000L & dirtyFlags) != 0L) {
         this.headerBinding.setItemEvent(feedCard);
         this.tagsView.setViewModel(feedCard);
         this.likeButtonBinding.setModel(feedCard);
         this.commentsBinding.setViewModel(feedCard);
         this.statsBinding.setViewModel(feedCard);
         this.footerBinding.setViewModel(feedCard);
         this.progressBinding.setHandler(feedCard);
      }

      // The listeners never change, so they are attached only on a full invalidate, as in the
      // constructor's first pass.
      if ((0x80000L & dirtyFlags) != 0L) {
         this.tagContainer.setOnClickListener(this.mCallback5);
         this.followButton.setOnClickListener(this.mCallback8);
         this.officialCommentContainer.setOnClickListener(this.mCallback4);
         this.collectionButton.setOnClickListener(this.mCallback6);
         this.creatorAvatar.setOnClickListener(this.mCallback7);
      }

      if ((dirtyFlags & 0xa4000L) != 0L) {
         this.nameView.getRoot().setVisibility(userInfoVisibility);
      }

      if ((dirtyFlags & 0xa0020L) != 0L) {
         this.followButton.setVisibility(followVisibility);
      }

      if ((dirtyFlags & 0xa0100L) != 0L) {
         this.likeButton.setBackground(likeDrawable);
      }

      // Only writes scaleX when progress, selection, player, card or a full rebind changed.
      // progressScale keeps 0 if no non-empty button list was available.
      if ((dirtyFlags & 0xe0041L) != 0L && getBuildSdkInt() >= 11) {
         this.progressIndicator.setScaleX(progressScale);
      }

      if ((dirtyFlags & 0xc2000L) != 0L) {
         this.playIcon.setVisibility(playIconVisibility);
      }

      if ((dirtyFlags & 0xa4100L) != 0L) {
         TextViewBindingAdapter.setText(this.likeCountText, likeCountString);
      }

      // The included bindings run after this pass has set their variables, so they see this pass's
      // values in the same frame.
      executeBindingsOn(this.progressBinding);
      executeBindingsOn(this.headerBinding);
      executeBindingsOn(this.tagsView);
      executeBindingsOn(this.commentsBinding);
      executeBindingsOn(this.footerBinding);
      executeBindingsOn(this.likeButtonBinding);
      executeBindingsOn(this.statsBinding);
      executeBindingsOn(this.avatarView);
      executeBindingsOn(this.nameView);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return progressBinding.hasPendingBindings()
                   ? true
                   : headerBinding.hasPendingBindings()
                           ? true
                           : tagsView.hasPendingBindings()
                                   ? true
                                   : commentsBinding.hasPendingBindings()
                                           ? true
                                           : footerBinding.hasPendingBindings()
                                                   ? true
                                                   : likeButtonBinding.hasPendingBindings()
                                                           ? true
                                                           : statsBinding.hasPendingBindings()
                                                                   ? true
                                                                   : avatarView.hasPendingBindings()
                                                                           ? true
                                                                           : nameView.hasPendingBindings();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 524288L;
      }

      this.progressBinding.invalidateAll();
      this.headerBinding.invalidateAll();
      this.tagsView.invalidateAll();
      this.commentsBinding.invalidateAll();
      this.footerBinding.invalidateAll();
      this.likeButtonBinding.invalidateAll();
      this.statsBinding.invalidateAll();
      this.avatarView.invalidateAll();
      this.nameView.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean handled = true;
      switch (localFieldId) {
         case 0:
            object = (androidx.lifecycle.MutableLiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 1L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 1:
            object = (TagSelectionHost)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 2L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 2:
            object = (BuyFeedItemBinding2)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 4L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 3:
            object = (FeedItemBaseBinding)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 8L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 4:
            object = (AbstractPromotionCellBinding)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 16L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 5:
            object = (androidx.lifecycle.MutableLiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 32L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 6:
            object = (androidx.lifecycle.MutableLiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 64L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 7:
            object = (LottieBaseBinding)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 128L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 8:
            object = (androidx.lifecycle.MutableLiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 256L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 9:
            object = (FoundGoodsItemBindingBase)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 512L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 10:
            object = (FeedBinding)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 1024L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 11:
            object = (FeedCardBaseBinding)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 2048L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 12:
            object = (AbstractSceneInfoBinding)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 4096L;
               }
            } else {
               handled = false;
            }

            return handled;
         case 13:
            object = (androidx.lifecycle.MutableLiveData)object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 8192L;
               }
            } else {
               handled = false;
            }

            return handled;
         default:
            return false;
      }
   }

   @Override
   public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.progressBinding.setLifecycleOwner(lifecycleOwner);
      this.headerBinding.setLifecycleOwner(lifecycleOwner);
      this.tagsView.setLifecycleOwner(lifecycleOwner);
      this.commentsBinding.setLifecycleOwner(lifecycleOwner);
      this.footerBinding.setLifecycleOwner(lifecycleOwner);
      this.likeButtonBinding.setLifecycleOwner(lifecycleOwner);
      this.statsBinding.setLifecycleOwner(lifecycleOwner);
      this.avatarView.setLifecycleOwner(lifecycleOwner);
      this.nameView.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      if (9 == variableId) {
         this.setFeedItem((FenvaToFeedItem)variable);
      } else if (10 == variableId) {
         this.setFragment((Fragment)variable);
      } else if (21 == variableId) {
         this.mOwner = (LifecycleOwner)variable;
      } else if (12 == variableId) {
         this.setFeedCard((VideoPageHolder)variable);
      } else {
         if (22 != variableId) {
            return false;
         }

         this.setVideoState((PlayerView)variable);
      }

      return true;
   }
}
