/*
 * Runs one of two unrelated callbacks, chosen by which constructor built the object; each
 * constructor fills the same four untyped fields. Built with a fragment, selected tags and tag
 * codes, accept handles the save-tag response body. It records visitor preference flags, then
 * either exits the fragment or shows an animated "generate" guide. The guide has a countdown, an
 * avatar and up to eleven tags placed in a circle. Built with a fetch handler, two tasks and a
 * date, then turns failed installation tasks into failed tasks, or runs a fetch and returns its
 * task.
 */
package app.favorite;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FavoriteTagBean;
import com.renlaro.android.hhostore.home.dto.FavoriteTagConfig;
import com.renlaro.android.hhostore.home.dto.TagBean;
import com.renlaro.android.hhostore.home.widget.TagFlowLayout;

import app.home.callback.Analytics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

import fenvato.FavoriteTagFragment;
import fenvato.GuideCountdownTimer;
import fenvato.RightsSetupAction;
import fenvato.SkipClickListener;

import kotlin.collections.CollectionsKt;

import app.feeds2.TagStyles;

import app.debug.ClickDispatcher;

import app.pageview.ClickTabStore;

import app.tallara.SlsLogger;

import app.feeds.FeedsRepository;


import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import image.ImageLoader;

import util.StringUtils;

import remoteconfig.RemoteConfigManager;

import session.AuthSession;

import okhttp3.ResponseBody;

/**
 * The object must be used only through the method that matches its constructor; calling the other
 * one makes its casts fail with ClassCastException.
 */
public final class SaveTagCallback implements Continuation, io.reactivex.functions.Consumer {
    /**
     * The four captured fields hold different types depending on the constructor, so each method
     * casts them back in its own fixed order.
     */
    public final Object capturedFirst;
    public final Object capturedSecond;
    public final Object capturedThird;
    public final Object capturedFourth;

    @Override
    public void accept(Object obj) {
        // Unpacks the fields in the order the fragment constructor stored them; tagCodes is only
        // checked for emptiness before exiting.
        FavoriteTagFragment this$0 = (FavoriteTagFragment) this.capturedFirst;
        String avatarUrl = (String) this.capturedSecond;
        List tagList = (List) this.capturedThird;
        Collection tagCodes = (HashSet) this.capturedFourth;
        ResponseBody responseBody = (ResponseBody) obj;
        int i = FavoriteTagFragment.defaultIndex;
        // The loading indicator is cleared first, whatever branch follows.
        this$0.stopLoading();
        AuthSession authSession = AuthSession.INSTANCE;
        // The visitor flag becomes true only for a user who is not logged in and whose favorite
        // flow layout has a non-empty selection; a logged-in user or a missing layout stores
        // false.
        if (!AuthSession.isLoggedIn()) {
            TagFlowLayout flowLayout = this$0.favoriteTagFlowLayout;
            Collection selectedList;
            if (flowLayout != null) {
                selectedList = flowLayout.getSelectedList();
            } else {
                selectedList = null;
            }
            if ((selectedList != null && !selectedList.isEmpty() ? 0 : 1) == 0) {
                HashSet<String> hashSet = ClickTabStore.tabs;
                ClickTabStore.putBoolean("visitor_favorite_tag_select_pref", true);
            } else {
                HashSet<String> hashSet2 = ClickTabStore.tabs;
                ClickTabStore.putBoolean("visitor_favorite_tag_select_pref", false);
            }
        } else {
            HashSet<String> hashSet3 = ClickTabStore.tabs;
            ClickTabStore.putBoolean("visitor_favorite_tag_select_pref", false);
        }
        // A null avatar is stored as an empty string, so the stored value is never null.
        if (avatarUrl == null) {
            avatarUrl = "";
        }
        ClickTabStore.putString("visitor_favorite_tag_select_avatar", avatarUrl);
        // Only page type "2" broadcasts a feed refresh through the app's local broadcast manager.
        if (Objects.equals(this$0.pageType, "2")) {
            Analytics.track("refresh_feeds", LocalBroadcastManager.getInstance(Utils.getApp()));
        }
        FeedsRepository feedsRepository = FeedsRepository.INSTANCE;
        // Feed preloading is switched on for every page type before the branch below.
        FeedsRepository.preloadEnabled = true;
        // Page types other than "1" and "5" stop here: a success toast shows only when tag codes
        // were sent, and the fragment exits. Types "1" and "5" stay and build the guide.
        if (!Objects.equals(this$0.pageType, "1") && !Objects.equals(this$0.pageType, "5")) {
            if (!tagCodes.isEmpty()) {
                ToastUtils.showShort(R.string.favorite_tag_setting_success);
            }
            this$0.exitFragment();
        } else {
            // Works on a mutable copy of the selected tags, so adding default tags below leaves
            // the captured list unchanged; the cast to ArrayList later relies on this copy being
            // an ArrayList.
            List favoriteTagList = CollectionsKt.toMutableList(tagList);
            // One action instance is shared by the countdown timer, the skip listener and the
            // immediate call when nothing is selected.
            RightsSetupAction rightsSetupAction = new RightsSetupAction(this$0);
            // Any earlier countdown is cancelled before the field is replaced, so only one timer
            // is running.
            CountDownTimer timer = this$0.timer;
            if (timer != null) {
                timer.cancel();
            }
            ImageView imageView = (ImageView) this$0.findCachedView(R.id.generate_page_up);
            if (imageView != null) {
                // Repeat count -1 runs forever, and mode 2 reverses each pass. The arrow bounces
                // between 0 and SizeUtils.dp2px(12) with 600 ms per direction.
                ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", new float[]{0.0F, SizeUtils.dp2px(12.0F)});
                animator.setDuration(600L);
                animator.setRepeatCount(-1);
                animator.setRepeatMode(2);
                animator.start();
            }
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
            // For example, a remote value of 5 gives a 5000 ms countdown, while 0 or a negative
            // value gives 3000 ms.
            long skipSeconds = ((Number) remoteConfigManager.getValue("android_favorite_skip_second", 0L)).longValue();
            // Fall back to three seconds when the remote value is unset or not positive
            long seconds = skipSeconds <= 0L ? 3L : skipSeconds;
            this$0.timer = new GuideCountdownTimer(this$0, rightsSetupAction, seconds * 1000);
            LinearLayout layout = (LinearLayout) this$0.findCachedView(R.id.generate_guide_container);
            if (layout != null) {
                // The running timer is kept as the container view's tag.
                layout.setTag(this$0.timer);
            }
            CountDownTimer countDownTimer1 = this$0.timer;
            if (countDownTimer1 != null) {
                countDownTimer1.start();
            }
            // Starts from the fragment's avatar and is replaced only when a default group is
            // matched below.
            String generateAvatar = this$0.avatarUrl;
            // holder.element carries the chosen default group code into the action and skip listeners
            // and the exposure log. It stays null unless the default-group branch below runs.
            Ref.ObjectRef holder = new Ref.ObjectRef<>();
            ArrayList selectedTags = (ArrayList) favoriteTagList;
            // The labelled block lets the search leave early when no configured tag has the
            // default code. In that case holder.element keeps the code but no tags are added.
            findDefault: {
                // Without any chosen tag on the first page, preselect the remotely configured default group
                if (selectedTags.isEmpty() && Objects.equals(this$0.pageType, "1")) {
                    holder.element = (String) remoteConfigManager.getValue("android_favorite_default_switch", "college_students");
                    FavoriteTagConfig favoriteTagConfig = this$0.config;
                    if (favoriteTagConfig != null) {
                        FavoriteTagBean favoriteTagInfo = favoriteTagConfig.getFavoriteTagInfo();
                        if (favoriteTagInfo != null) {
                            Iterable pref = favoriteTagInfo.getPref();
                            if (pref != null) {
                                Iterator iterator = pref.iterator();
                                TagBean tagBean;
                                // Scans the preference tags in order and stops at the first one
                                // whose code equals the default group code.
                                do {
                                    if (!iterator.hasNext()) {
                                        break findDefault;
                                    }
                                    tagBean = (TagBean) iterator.next();
                                } while (!Objects.equals(holder.element, tagBean.getCode()));
                                // The matched group tag is marked selected and added first, ahead
                                // of its children.
                                tagBean.set_isSelected(true);
                                selectedTags.add(tagBean);
                                Iterable childCodes = tagBean.getPref();
                                if (childCodes != null) {
                                    // Each child code is resolved through the config's prefMap,
                                    // and codes missing from the map are skipped. A child starts
                                    // selected only when the group's defaultSelected list contains
                                    // its code; for example, with defaultSelected ["a"], child "a"
                                    // is selected and child "b" is not.
                                    for (String code : (Iterable<String>) childCodes) {
                                        FavoriteTagConfig config2 = this$0.config;
                                        if (config2 != null) {
                                            FavoriteTagBean favoriteTagInfo2 = config2.getFavoriteTagInfo();
                                            if (favoriteTagInfo2 != null) {
                                                Map<String, TagBean> prefMap = favoriteTagInfo2.getPrefMap();
                                                if (prefMap != null) {
                                                    TagBean childBean = prefMap.get(code);
                                                    if (childBean != null) {
                                                        List<String> defaultSelected = tagBean.getDefaultSelected();
                                                        childBean.set_isSelected(defaultSelected != null
                                                                && defaultSelected.contains(childBean.getCode()));
                                                        selectedTags.add(childBean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Gender defaults to "female" and follows the last selected index
                                // of the sex flow layout: 0 gives "male", 1 gives "female", any
                                // other index gives "other". For example, a selection of [0] gives
                                // "male".
                                String gender = "female";
                                TagFlowLayout sexTagFlowLayout = this$0.sexTagFlowLayout;
                                if (sexTagFlowLayout != null) {
                                    Iterable sexSelected = sexTagFlowLayout.getSelectedList();
                                    if (sexSelected != null) {
                                        for (Number number : (Iterable<Number>) sexSelected) {
                                            int intValue = number.intValue();
                                            gender = intValue != 0 ? intValue != 1 ? "other" : "female" : "male";
                                        }
                                    }
                                }
                                // A group without an avatar map, or without an entry for the
                                // gender, leaves the avatar null, which later shows the default
                                // avatar image.
                                Map<String, String> avatarMap = tagBean.getAvatarMap();
                                if (avatarMap != null) {
                                    generateAvatar = avatarMap.get(gender);
                                } else {
                                    generateAvatar = null;
                                }
                            }
                        }
                    }
                }
            }
            // With no tags at all, the rights setup action runs at once and no guide is shown,
            // although the countdown started above keeps running.
            if (selectedTags.isEmpty()) {
                rightsSetupAction.invoke();
            } else {
                // Only eleven tags can be placed because the radius and angle lists have eleven
                // entries. For example, 14 tags give a view of the first 11, while 7 tags are
                // copied in full.
                ArrayList mutableList = new ArrayList<>();
                List list = mutableList;
                if (selectedTags.size() > 11) {
                    list = selectedTags.subList(0, 11);
                } else {
                    mutableList.addAll(favoriteTagList);
                }
                TextView view = (TextView) this$0.findCachedView(R.id.generate_action);
                if (view != null) {
                    // The action button gets the holder, so it sees the default group code chosen
                    // above, or null.
                    view.setOnClickListener(new ClickDispatcher(this$0, holder));
                }
                // The skip button is shown only when the remote switch is on, and hidden when it
                // is off or unset; visibility 0 is VISIBLE and 8 is GONE.
                if (RemoteConfigManager.INSTANCE.getBoolean("android_favorite_skip_switch", false)) {
                    TextView textView3 = (TextView) this$0.findCachedView(R.id.generate_action_skip);
                    if (textView3 != null) {
                        textView3.setVisibility(0);
                    }
                } else {
                    TextView textView4 = (TextView) this$0.findCachedView(R.id.generate_action_skip);
                    if (textView4 != null) {
                        textView4.setVisibility(8);
                    }
                }
                TextView textView5 = (TextView) this$0.findCachedView(R.id.generate_action_skip);
                if (textView5 != null) {
                    // The skip listener is attached even while the button is hidden.
                    textView5.setOnClickListener(new SkipClickListener(this$0, holder, rightsSetupAction));
                }
                String type2 = this$0.pageType;
                String defaultGroup2 = (String) holder.element;
                // Creates the shared logger lazily with double-checked locking, so concurrent
                // first calls create it only once.
                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger sLSLogHelper = SlsLogger.instance;
                // Logs an exposure of the generate tip with the page type and the default group
                // code.
                sLSLogHelper.sendEvent("exposure", null, null, "link_id=new_pref_generate_tip",
                        StringUtils.concat("type=", type2), StringUtils.concat("default_group=", defaultGroup2));
                LinearLayout linearLayout = (LinearLayout) this$0.findCachedView(R.id.generate_guide_container);
                if (linearLayout != null) {
                    linearLayout.setVisibility(0);
                }
                TagFlowLayout tagFlowLayout7 = this$0.favoriteTagFlowLayout;
                Collection selectedList;
                if (tagFlowLayout7 != null) {
                    selectedList = tagFlowLayout7.getSelectedList();
                } else {
                    selectedList = null;
                }
                // The flow layout's own selection, not the list of tags to draw, picks the look.
                // An empty or missing selection shows the "unselected" image and a green filled
                // button; otherwise the "selected" image and a blue text-only button appear.
                if ((selectedList != null && !selectedList.isEmpty() ? 0 : 1) != 0) {
                    ImageView imageView5 = (ImageView) this$0.findCachedView(R.id.generate_unselect_desc);
                    if (imageView5 != null) {
                        imageView5.setVisibility(0);
                    }
                    ImageView imageView6 = (ImageView) this$0.findCachedView(R.id.generate_selected_desc);
                    if (imageView6 != null) {
                        imageView6.setVisibility(8);
                    }
                    TextView textView6 = (TextView) this$0.findCachedView(R.id.generate_action);
                    if (textView6 != null) {
                        textView6.setText("お好み設定へ");
                    }
                    TextView textView7 = (TextView) this$0.findCachedView(R.id.generate_action);
                    if (textView7 != null) {
                        textView7.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    TextView textView8 = (TextView) this$0.findCachedView(R.id.generate_action);
                    if (textView8 != null) {
                        textView8.setBackgroundResource(R.drawable.bg_green_corner_20);
                    }
                } else {
                    ImageView imageView3 = (ImageView) this$0.findCachedView(R.id.generate_unselect_desc);
                    if (imageView3 != null) {
                        imageView3.setVisibility(8);
                    }
                    ImageView imageView4 = (ImageView) this$0.findCachedView(R.id.generate_selected_desc);
                    if (imageView4 != null) {
                        imageView4.setVisibility(0);
                    }
                    TextView textView6 = (TextView) this$0.findCachedView(R.id.generate_action);
                    if (textView6 != null) {
                        textView6.setText("お好みを更新");
                    }
                    TextView textView7 = (TextView) this$0.findCachedView(R.id.generate_action);
                    if (textView7 != null) {
                        textView7.setTextColor(Color.parseColor("#75B8FF"));
                    }
                    TextView textView8 = (TextView) this$0.findCachedView(R.id.generate_action);
                    if (textView8 != null) {
                        textView8.setBackground(null);
                    }
                }
                ImageView imageView9 = (ImageView) this$0.findCachedView(R.id.generate_avatar);
                if (imageView9 != null) {
                    // A null or empty avatar uses the built-in default image and hides the tip;
                    // otherwise the URL is loaded.
                    if ((generateAvatar != null && generateAvatar.length() != 0 ? 0 : 1) != 0) {
                        imageView9.setImageResource(R.drawable.icon_default_avatar);
                        ImageView imageView10 = (ImageView) this$0.findCachedView(R.id.generate_avatar_tip);
                        if (imageView10 != null) {
                            imageView10.setVisibility(8);
                        }
                    } else {
                        // The view's tag is cleared before the image loader is given the URL.
                        imageView9.setTag(null);
                        // Loads at 140 dp square, with a separate drawable as the placeholder.
                        ImageLoader.load(imageView9, generateAvatar, SizeUtils.dp2px(140.0F), SizeUtils.dp2px(140.0F),
                                this$0.requireContext().getDrawable(R.drawable.icon_default_hoho));
                        FavoriteTagConfig config2 = this$0.config;
                        // The avatar tip shows only when the config exists and reports a system
                        // avatar; in every other case it is hidden.
                        if ((config2 != null && config2.getSystemAvatar() ? 1 : 0) != 0) {
                            ImageView imageView11 = (ImageView) this$0.findCachedView(R.id.generate_avatar_tip);
                            if (imageView11 != null) {
                                imageView11.setVisibility(0);
                            }
                        } else {
                            ImageView imageView12 = (ImageView) this$0.findCachedView(R.id.generate_avatar_tip);
                            if (imageView12 != null) {
                                imageView12.setVisibility(8);
                            }
                        }
                    }
                }
                // Every tag's circle radius is this 70 dp base plus its own offset.
                int baseRadius = SizeUtils.dp2px(70.0F);
                SizeUtils.dp2px(22.0F);
                SizeUtils.dp2px(68.0F);
                // Offsets and angles pair by index. For example, the tag at index 0 gets radius
                // SizeUtils.dp2px(30) + baseRadius and angle 260, and the tag at index 1 gets SizeUtils.dp2px(55) +
                // baseRadius and angle 75.
                ArrayList radiusOffsets = CollectionsKt.arrayListOf(new Integer[]{30, 55, 70, 40, 60, 75, 75, 22, 40, 60, 85});
                ArrayList angles = CollectionsKt.arrayListOf(new Integer[]{260, 75, 120, 300, 200, 30, 320, 10, 100, 235, 140});
                ViewGroup constraintLayout = (ConstraintLayout) this$0.findCachedView(R.id.selected_tag_layout);
                if (constraintLayout != null) {
                    // Earlier tag views are removed so that repeated calls do not stack a second
                    // ring.
                    constraintLayout.removeAllViews();
                    // Invisible 1x1 anchor in the center that the tags are placed around
                    View view2 = new View(constraintLayout.getContext());
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(SizeUtils.dp2px(1.0F), SizeUtils.dp2px(1.0F));
                    // Constraints set to 0 point to the parent on all four sides, which centers
                    // the anchor.
                    layoutParams.startToStart = 0;
                    layoutParams.endToEnd = 0;
                    layoutParams.topToTop = 0;
                    layoutParams.bottomToBottom = 0;
                    // The anchor needs a generated id so that the tags' circle constraints can
                    // refer to it.
                    view2.setId(View.generateViewId());
                    view2.setLayoutParams(layoutParams);
                    constraintLayout.addView(view2);
                    Iterator iterator3 = list.iterator();
                    int index = 0;
                    while (iterator3.hasNext()) {
                        Object nextObject = iterator3.next();
                        int i5 = index + 1;
                        // Keeps the Kotlin indexed-iteration check that fails if the running index
                        // has gone negative.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        TagBean bean2 = (TagBean) nextObject;
                        View addView = LayoutInflater.from(constraintLayout.getContext())
                                .inflate(R.layout.widget_tag_image_horizontal_page, constraintLayout, false);
                        // Only a selected tag among the first six positions gets a gradient
                        // background and dark regular text. Later positions and unselected tags
                        // get no background and light bold text; for example, a selected tag at
                        // index 6 is drawn plain.
                        if (index < 6 && bean2.get_isSelected()) {
                            addView.setBackground(TagStyles.Companion.createGradient(index, bean2.getColor(), SizeUtils.dp2px(36.0F)));
                            ((AppCompatTextView) addView.findViewById(R.id.tag_title)).setTextSize(13.0F);
                            ((AppCompatTextView) addView.findViewById(R.id.tag_title)).setTextColor(Color.parseColor("#1A1A1A"));
                            ((AppCompatTextView) addView.findViewById(R.id.tag_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        } else {
                            addView.setBackground(null);
                            ((AppCompatTextView) addView.findViewById(R.id.tag_title)).setTextColor(Color.parseColor("#D0C6AA"));
                            ((AppCompatTextView) addView.findViewById(R.id.tag_title)).setTextSize(14.0F);
                            ((AppCompatTextView) addView.findViewById(R.id.tag_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        ((AppCompatTextView) addView.findViewById(R.id.tag_title)).setText(bean2.getName());
                        // The inflated tag layout's image, close and mark icons are all hidden,
                        // leaving only the title.
                        ImageView imageView11 = (ImageView) addView.findViewById(R.id.tag_image);
                        if (imageView11 != null) {
                            imageView11.setVisibility(8);
                        }
                        ImageView imageView12 = (ImageView) addView.findViewById(R.id.close_image);
                        if (imageView12 != null) {
                            imageView12.setVisibility(8);
                        }
                        ((ImageView) addView.findViewById(R.id.mark_image)).setVisibility(8);
                        // Circular placement: radius and angle relative to the anchor view
                        ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(-2, SizeUtils.dp2px(36.0F));
                        layoutParams2.circleConstraint = view2.getId();
                        layoutParams2.circleRadius = SizeUtils.dp2px(((Number) radiusOffsets.get(index)).intValue()) + baseRadius;
                        layoutParams2.circleAngle = ((Number) angles.get(index)).intValue();
                        int dp2px = SizeUtils.dp2px(19.0F);
                        // Horizontal padding of 19 dp on both sides, with no vertical padding.
                        addView.setPadding(dp2px, 0, dp2px, 0);
                        addView.setLayoutParams(layoutParams2);
                        constraintLayout.addView(addView);
                        index = i5;
                    }
                }
            }
        }
        // Logged on every path, including the early exit for other page types.
        Log.i(this$0.TAG, "saveTag,success");
    }

    @Override
    public Object then(Task task) {
        // Unpacks the fields in the order the fetch-handler constructor stored them.
        ConfigFetchHandler handler = (ConfigFetchHandler) this.capturedFirst;
        Task installationIdTask = (Task) this.capturedSecond;
        Task tokenTask = (Task) this.capturedThird;
        Date date = (Date) this.capturedFourth;
        Task result;
        // The installation ID task is checked first, so if both tasks failed, only its exception
        // is reported as the cause.
        if (!installationIdTask.isSuccessful()) {
            result = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.getException()));
        } else if (!tokenTask.isSuccessful()) {
            result = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.",
                    tokenTask.getException()));
        } else {
            // Both tasks succeeded here, so their results can be read without throwing.
            String installationId = (String) installationIdTask.getResult();
            String token = ((InstallationTokenResult) tokenTask.getResult()).getToken();
            try {
                // When fetchResponse.a is not zero, the response is returned as a completed task.
                // Otherwise the task from handler.e.c is continued on handler.c with p0.b_2.
                ConfigFetchHandler.FetchResponse fetchResponse = handler.a(installationId, token, date);
                result = fetchResponse.a != 0
                        ? Tasks.forResult(fetchResponse)
                        : handler.e.c(fetchResponse.b).continueWithTask(handler.c, new p0.b_2(fetchResponse));
            } catch (FirebaseRemoteConfigException ex) {
                result = Tasks.forException(ex);
            }
        }
        return result;
    }

    /**
     * Builds the fetch continuation; the arguments must match the casts in then.
     */
    public SaveTagCallback(ConfigFetchHandler configFetchHandler, Task task, Task task2, Date date) {
        this.capturedFirst = configFetchHandler;
        this.capturedSecond = task;
        this.capturedThird = task2;
        this.capturedFourth = date;
    }

    /**
     * Builds the save-tag consumer. The hash set is read only for emptiness, and the list is
     * copied before it changes.
     */
    public SaveTagCallback(FavoriteTagFragment favoriteTagFragment, String str, List list, HashSet hashSet) {
        this.capturedFirst = favoriteTagFragment;
        this.capturedSecond = str;
        this.capturedThird = list;
        this.capturedFourth = hashSet;
    }
}
