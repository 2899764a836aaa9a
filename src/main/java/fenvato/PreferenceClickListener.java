/*
 * Click handler for the favorite tag screen, with the button chosen by action. Action 0 calls
 * collapseCategory and logs a click. Action 1 validates and collects the chosen sex, age,
 * preference and category tags, pads the list, logs, resets feeds, shows loading and saves the
 * tags. Actions 2 and 3 reset the age or sex selection and refresh the UI. Any other value
 * vibrates, logs and exits the fragment. Every branch works on the FavoriteTagFragment's fields.
 * Tag codes are gathered into a set, so a code picked in two groups counts once.
 */
package fenvato;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.renlaro.android.hhostore.home.dto.FavoriteTagBean;
import com.renlaro.android.hhostore.home.dto.FavoriteTagConfig;
import com.renlaro.android.hhostore.home.dto.TagBean;
import com.renlaro.android.hhostore.home.widget.TagFlowLayout;

import app.bridge.DelegatingCallback;
import app.favorite.SaveTagCallback;
import app.feedback.VibratorHolder;
import app.feeds.UserTagHelper;
import app.feeds.FeedsRepository;
import app.tallara.EventLogHelper;
import app.tallara.SlsLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class PreferenceClickListener
  implements View.OnClickListener {

   public final FavoriteTagFragment fragment;
    /**
     * Selects the onClick branch: 0, 1, 2 or 3, with any other value taking the default branch.
     */
    public final int action;

    public PreferenceClickListener(FavoriteTagFragment fragment, int action){
        this.action=action;
       this.fragment=fragment;

    }
    @Override
    public void onClick(View it) {
        switch (action){
            case 0:{
                FavoriteTagFragment owner=fragment;
                owner.collapseCategory();
                String type = owner.pageType;
                // Creates the shared logger lazily with double-checked locking; the same pattern
                // repeats in the later branches.
                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger logger = SlsLogger.instance;
                // The page type travels as a type= field so the event carries which flow it came
                // from.
                logger.sendEvent("click", null, null, "link_id=new_pref_previous",  "type=" + type);
            }break;
            case 1:{
                FavoriteTagFragment owner = fragment;
                // 类型 2 时每组标签都必须选择
                if (Objects.equals(owner.pageType, "2")) {
                    TagFlowLayout sexLayout = owner.sexTagFlowLayout;
                    Set<Integer> sexSelected;
                    if (sexLayout != null && (sexSelected = sexLayout.getSelectedList()) != null && sexSelected.isEmpty()) {
                        ToastUtils.showShort(com.renlaro.android.hhostore.R.string.favorite_tag_select_tip);
                        return;
                    }
                    TagFlowLayout ageLayout = owner.ageTagFlowLayout;
                    Set<Integer> ageSelected;
                    if (ageLayout != null && (ageSelected = ageLayout.getSelectedList()) != null && ageSelected.isEmpty()) {
                        ToastUtils.showShort(com.renlaro.android.hhostore.R.string.favorite_tag_select_tip);
                        return;
                    }
                    TagFlowLayout prefLayout = owner.favoriteTagFlowLayout;
                    Set<Integer> prefSelected;
                    if (prefLayout != null && (prefSelected = prefLayout.getSelectedList()) != null && prefSelected.isEmpty()) {
                        ToastUtils.showShort(com.renlaro.android.hhostore.R.string.favorite_tag_select_tip);
                        return;
                    }
                }

                // selectedTagSet gathers codes from all four groups. selectedTagList keeps the
                // TagBeans from the preference and category groups only, in the order
                // getSelectedList iterates, and becomes the list handed to the save callback.
                HashSet selectedTagSet = new HashSet<>();
                ArrayList selectedTagList = new ArrayList<>();

                TagFlowLayout sexLayout = owner.sexTagFlowLayout;
                if (sexLayout != null) {
                    Set<Integer> selected = sexLayout.getSelectedList();
                    if (selected != null) {
                        // Positions index the config's sex list. An out-of-range position, a
                        // missing config or missing tag info is skipped without notice.
                        for (Integer number : selected) {
                            int position = number.intValue();
                            FavoriteTagConfig config = owner.config;
                            if (config != null) {
                                FavoriteTagBean favoriteTagInfo = config.getFavoriteTagInfo();
                                if (favoriteTagInfo != null) {
                                    List<TagBean> sex = favoriteTagInfo.getSex();
                                    if (sex != null && position < sex.size()) {
                                        selectedTagSet.add(sex.get(position).getCode());
                                    }
                                }
                            }
                        }
                    }
                }

                // Age positions follow the same rule against the config's age list, and they also
                // add codes only.
                TagFlowLayout ageLayout = owner.ageTagFlowLayout;
                if (ageLayout != null) {
                    Set<Integer> selected = ageLayout.getSelectedList();
                    if (selected != null) {
                        for (Integer number : selected) {
                            int position = number.intValue();
                            FavoriteTagConfig config = owner.config;
                            if (config != null) {
                                FavoriteTagBean favoriteTagInfo = config.getFavoriteTagInfo();
                                if (favoriteTagInfo != null) {
                                    List<TagBean> age = favoriteTagInfo.getAge();
                                    if (age != null && position < age.size()) {
                                        selectedTagSet.add(age.get(position).getCode());
                                    }
                                }
                            }
                        }
                    }
                }

                TagFlowLayout prefLayout = owner.favoriteTagFlowLayout;
                if (prefLayout != null) {
                    Set<Integer> selected = prefLayout.getSelectedList();
                    if (selected != null) {
                        for (Integer number : selected) {
                            int position = number.intValue();
                            FavoriteTagConfig config = owner.config;
                            if (config != null) {
                                FavoriteTagBean favoriteTagInfo = config.getFavoriteTagInfo();
                                if (favoriteTagInfo != null) {
                                    List pref = favoriteTagInfo.getPref();
                                    if (pref != null && position < pref.size()) {
                                        selectedTagSet.add(((TagBean) pref.get(position)).getCode());
                                        ((TagBean) pref.get(position)).set_isSelected(true);
                                        selectedTagList.add(pref.get(position));
                                    }
                                }
                            }
                        }
                    }
                }

                TagFlowLayout extraLayout = owner.categoryTagFlowLayout;
                if (extraLayout != null) {
                    Set<Integer> selected = extraLayout.getSelectedList();
                    if (selected != null) {
                        for (Integer number : selected) {
                            int position = number.intValue();
                            List extraTags = owner.prefTags;
                            // Category positions index prefTags rather than the config lists, and
                            // those beans are marked selected too.
                            if (position < extraTags.size()) {
                                selectedTagSet.add(((TagBean) extraTags.get(position)).getCode());
                                ((TagBean) extraTags.get(position)).set_isSelected(true);
                                selectedTagList.add(extraTags.get(position));
                            }
                        }
                    }
                }

                // 不足 11 个时用未选中的标签补足
                if (selectedTagList.size() < 11) {
                    // With 4 chosen tags, prefTags is walked in order, adding up to 7 more until
                    // the list holds 11 or prefTags runs out. Any tag whose code is already in the
                    // set is passed over, including codes picked in the sex or age groups.
                    Iterator<TagBean> iterator = owner.prefTags.iterator();
                    while (selectedTagList.size() < 11 && iterator.hasNext()) {
                        TagBean bean = iterator.next();
                        if (!selectedTagSet.contains(bean.getCode())) {
                            bean.set_isSelected(false);
                            selectedTagList.add(bean);
                        }
                    }
                }

                // Copies the codes into a new HashSet presized by Kotlin's map-capacity rule;
                // tagCodes is what gets logged and sent.
                HashSet tagCodes = new HashSet<>(kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedTagSet, 12)));
                kotlin.collections.CollectionsKt.toCollection(selectedTagSet, tagCodes);
                // toList takes a separate copy of the padded list for the callback.
                List tagList = kotlin.collections.CollectionsKt.toList(selectedTagList);
                // On page type 1 with no codes at all, the click is logged as a skip. Otherwise
                // the new codes, the previous codes and the round, first or second, are logged.
                // The save below runs in both cases.
                if (tagCodes.isEmpty() && Objects.equals(owner.pageType, "1")) {
                    String pageType = owner.pageType;
                    if (SlsLogger.instance == null) {
                        synchronized (SlsLogger.class) {
                            if (SlsLogger.instance == null) {
                                SlsLogger.instance = new SlsLogger(null);
                            }
                        }
                    }
                    SlsLogger logger = SlsLogger.instance;
                    logger.sendEvent("click", null, null, "link_id=new_pref_skip",  "type=" + pageType);
                } else {
                    String pageType = owner.pageType;
                    FavoriteTagConfig config = owner.config;
                    Set previousCodes;
                    List<String> selectedTagCodes;
                    // previousCodes stays null when there is no config or no earlier selection
                    // list.
                    if (config != null && (selectedTagCodes = config.getSelectedTagCodes()) != null) {
                        previousCodes = kotlin.collections.CollectionsKt.toSet(selectedTagCodes);
                    } else {
                        previousCodes = null;
                    }
                    EventLogHelper.logClick(pageType, tagCodes, previousCodes, owner.isSecondRound ? "second" : "first");
                }

                // Feeds are reset before the request is sent, whatever its outcome.
                FeedsRepository.resetFeeds();
                ImageView loadingView = owner.loadingView;
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }

                // The same loadingView field is read as a LottieAnimationView, so its animation
                // starts right after it is made visible.
                LottieAnimationView animationView = owner.loadingView;
                if (animationView != null) {
                    animationView.playAnimation();
                }

                // 系统头像或没有头像时，使用默认头像
                String avatar = null;
                FavoriteTagConfig avatarConfig = owner.config;
                // avatar stays null only when a config exists with systemAvatar false and a
                // non-empty avatar. Otherwise the fragment's avatarUrl is sent, including when
                // config is null.
                if (avatarConfig != null && avatarConfig.getSystemAvatar()) {
                    avatar = owner.avatarUrl;
                } else {
                    FavoriteTagConfig currentConfig = owner.config;
                    String currentAvatar;
                    if (currentConfig != null) {
                        currentAvatar = currentConfig.getAvatar();
                    } else {
                        currentAvatar = null;
                    }
                    if (currentAvatar == null || currentAvatar.length() == 0) {
                        avatar = owner.avatarUrl;
                    }
                }

                // addTags sends the codes and avatar, and results are observed on the main thread.
                io.reactivex.Observable call = UserTagHelper.addTags(tagCodes, avatar).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                // The subscription is disposed with the fragment's lifecycle. Success goes to
                // SaveTagCallback with the avatar, the list and the codes; errors go to
                // DelegatingCallback with the codes.
                final com.uber.autodispose.AutoDisposeConverter scope = com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(owner));

                Objects.requireNonNull(call);

                ((com.uber.autodispose.ObservableSubscribeProxy) scope.apply(call)).subscribe(new SaveTagCallback(owner, avatar,
                        tagList,
                        tagCodes), new DelegatingCallback(owner, tagCodes), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        break;
            }
            case 2:{
                FavoriteTagFragment owner = fragment;
                TagFlowLayout ageLayout = owner.ageTagFlowLayout;
                if (ageLayout != null) {
                    // The age selection is reset with null before the age text and the shared
                    // selection UI are refreshed.
                    ageLayout.setSelectedList(null);
                }

                owner.updateAgeText();
                owner.refreshSelectionUi();
                break;
            }
            case 3:{
                FavoriteTagFragment owner = fragment;
                TagFlowLayout sexLayout = owner.sexTagFlowLayout;
                if (sexLayout != null) {
                    // The sex selection is handled the same way: reset with null, then the sex
                    // text and the selection UI are refreshed.
                    sexLayout.setSelectedList(null);
                }

                owner.updateSexText();
                owner.refreshSelectionUi();
                break;
            }
            default:{
                FavoriteTagFragment owner = fragment;
                // API 31 and up uses a one-shot effect of 66 ms at amplitude 10 on the 1 to 255
                // scale. Older versions use the duration-only call, and both paths skip vibration
                // when no vibrator is held.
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

                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }

                SlsLogger logger = SlsLogger.instance;
                logger.sendEvent("click", null, null, "link_id=preferences_premium_not_challenge", "type=1");
                // The fragment exits only after the click event is logged.
                owner.exitFragment();
            }
        }


    }
}
