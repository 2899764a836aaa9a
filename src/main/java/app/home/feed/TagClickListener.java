/*
 * Click handler for the favorite-tag panel run by a TagController, with two behaviors chosen by
 * kind. Kind 0 collapses the category section and logs a click with the page type. Any other kind
 * collects the tag codes picked in the sex, age, preference and category layouts. It requires a
 * pick in each of the first three groups on the first round, then logs the click and submits the
 * codes through addTags. On the first round the panel is dismissed and the result discarded. Later
 * rounds show a loading animation and route the result to ActionHandler and DelegatingCallback on
 * the main thread.
 */
package app.home.feed;

import android.view.View;

import app.bridge.DelegatingCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FavoriteTagBean;
import com.renlaro.android.hhostore.home.dto.FavoriteTagConfig;
import com.renlaro.android.hhostore.home.dto.TagBean;
import com.renlaro.android.hhostore.home.widget.TagFlowLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import app.handler.ActionHandler;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Observable;
import app.feeds.UserTagHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.tallara.EventLogHelper;
import app.tallara.SlsLogger;

public final class TagClickListener implements View.OnClickListener {
    /**
     * 0 collapses the category section; any other value submits the selection.
     */
    public final int kind;
    public final TagController controller;

    public TagClickListener(TagController tagController, int i) {
        this.kind = i;
        this.controller = tagController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            TagController tagController = this.controller;
            Intrinsics.checkNotNullParameter(tagController, "this$0");
            tagController.collapseCategory();
            String pageType = tagController.type;
            Intrinsics.checkNotNullParameter(pageType, "type");
            SlsLogger slsLogger = SlsLogger.instance;
            // The shared logger is created lazily. The second null check inside the lock stops two
            // threads that both saw null from each creating one.
            if (slsLogger == null) {
                synchronized (SlsLogger.class) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = new SlsLogger(null);
                    }
                }
            }
            SlsLogger slsLogger2 = SlsLogger.instance;
            Intrinsics.checkNotNull(slsLogger2);
            slsLogger2.sendEvent("click", null, null, "link_id=new_pref_previous", "type=" + pageType);
        } else {
            TagController tagController2 = this.controller;
            Intrinsics.checkNotNullParameter(tagController2, "this$0");
            // A set is used, so a code picked in more than one group is sent only once.
            HashSet<String> hashSet = new HashSet<>();
            TagFlowLayout tagFlowLayout = tagController2.sexFlowLayout;
            if (tagFlowLayout != null) {
                Iterable selectedList = tagFlowLayout.getSelectedList();
                if (selectedList != null) {
                    // Each selected index maps to the sex tag at that position in the item's tag
                    // config. Indexes at or past the list size are skipped: picks {0, 3} with two
                    // sex tags add only the first tag's code.
                    for (Number number : (Iterable<Number>) selectedList) {
                        int intValue = number.intValue();
                        FenvaToFeedItem fenvaToFeedItem = tagController2.feedItem;
                        FavoriteTagConfig favoriteTagConfig = fenvaToFeedItem != null ? fenvaToFeedItem.tagConfig : null;
                        if (favoriteTagConfig != null) {
                            FavoriteTagBean favoriteTagInfo = favoriteTagConfig.getFavoriteTagInfo();
                            if (favoriteTagInfo != null) {
                                List<TagBean> sex = favoriteTagInfo.getSex();
                                if (sex != null && intValue < sex.size()) {
                                    hashSet.add(sex.get(intValue).getCode());
                                }
                            }
                        }
                    }
                }
            }
            // The age group works like the sex group, using getAge.
            TagFlowLayout tagFlowLayout2 = tagController2.ageFlowLayout;
            if (tagFlowLayout2 != null) {
                Iterable selectedList2 = tagFlowLayout2.getSelectedList();
                if (selectedList2 != null) {
                    for (Number number2 : (Iterable<Number>) selectedList2) {
                        int intValue2 = number2.intValue();
                        FenvaToFeedItem fenvaToFeedItem2 = tagController2.feedItem;
                        FavoriteTagConfig favoriteTagConfig2 = fenvaToFeedItem2 != null ? fenvaToFeedItem2.tagConfig : null;
                        if (favoriteTagConfig2 != null) {
                            FavoriteTagBean favoriteTagInfo2 = favoriteTagConfig2.getFavoriteTagInfo();
                            if (favoriteTagInfo2 != null) {
                                List<TagBean> age = favoriteTagInfo2.getAge();
                                if (age != null && intValue2 < age.size()) {
                                    hashSet.add(age.get(intValue2).getCode());
                                }
                            }
                        }
                    }
                }
            }
            // The favorite layout reads its codes from the config's getPref list.
            TagFlowLayout tagFlowLayout3 = tagController2.favoriteFlowLayout;
            if (tagFlowLayout3 != null) {
                Iterable selectedList3 = tagFlowLayout3.getSelectedList();
                if (selectedList3 != null) {
                    for (Number number3 : (Iterable<Number>) selectedList3) {
                        int intValue3 = number3.intValue();
                        FenvaToFeedItem fenvaToFeedItem3 = tagController2.feedItem;
                        FavoriteTagConfig favoriteTagConfig3 = fenvaToFeedItem3 != null ? fenvaToFeedItem3.tagConfig : null;
                        if (favoriteTagConfig3 != null) {
                            FavoriteTagBean favoriteTagInfo3 = favoriteTagConfig3.getFavoriteTagInfo();
                            if (favoriteTagInfo3 != null) {
                                List<TagBean> pref = favoriteTagInfo3.getPref();
                                if (pref != null && intValue3 < pref.size()) {
                                    hashSet.add(pref.get(intValue3).getCode());
                                }
                            }
                        }
                    }
                }
            }
            // Category picks are looked up in the controller's selectedTags list, not in the tag
            // config.
            TagFlowLayout tagFlowLayout4 = tagController2.categoryFlowLayout;
            if (tagFlowLayout4 != null) {
                Iterable selectedList4 = tagFlowLayout4.getSelectedList();
                if (selectedList4 != null) {
                    for (Number number4 : (Iterable<Number>) selectedList4) {
                        int intValue4 = number4.intValue();
                        if (intValue4 < tagController2.selectedTags.size()) {
                            hashSet.add(tagController2.selectedTags.get(intValue4).getCode());
                        }
                    }
                }
            }
            // With no codes picked, the click does nothing: no log and no request.
            if (!hashSet.isEmpty()) {
                // The category group is not part of this check. A missing pick in any of the other
                // three groups ends the click silently.
                if (!tagController2.mAllSelected) {
                    // The first round needs a choice in every group
                    TagFlowLayout sexLayout = tagController2.sexFlowLayout;
                    Collection sexSelected = sexLayout != null ? sexLayout.getSelectedList() : null;
                    if (sexSelected == null || sexSelected.isEmpty()) {
                        return;
                    }
                    TagFlowLayout ageLayout = tagController2.ageFlowLayout;
                    Collection ageSelected = ageLayout != null ? ageLayout.getSelectedList() : null;
                    if (ageSelected == null || ageSelected.isEmpty()) {
                        return;
                    }
                    TagFlowLayout prefLayout = tagController2.favoriteFlowLayout;
                    Collection prefSelected = prefLayout != null ? prefLayout.getSelectedList() : null;
                    if (prefSelected == null || prefSelected.isEmpty()) {
                        return;
                    }
                }
                String str = tagController2.type;
                FenvaToFeedItem fenvaToFeedItem4 = tagController2.feedItem;
                FavoriteTagConfig favoriteTagConfig4 = fenvaToFeedItem4 != null ? fenvaToFeedItem4.tagConfig : null;
                // Codes already chosen in the config are turned into a set for the log, or null
                // when there are none. The round is logged as "first" or "second" from
                // mAllSelected.
                List<String> selectedTagCodes = favoriteTagConfig4 != null ? favoriteTagConfig4.getSelectedTagCodes() : null;
                Set selectedSet = selectedTagCodes != null ? CollectionsKt.toSet(selectedTagCodes) : null;
                EventLogHelper.logClick(str, hashSet, selectedSet, tagController2.mAllSelected ? "second" : "first");
                boolean z = false;
                FenvaToFeedItem fenvaToFeedItem5 = tagController2.feedItem;
                if (fenvaToFeedItem5 != null) {
                    FavoriteTagConfig favoriteTagConfig5 = fenvaToFeedItem5.tagConfig;
                    // The avatar URL is sent only when the config's systemAvatar flag is true;
                    // otherwise null is passed.
                    if (favoriteTagConfig5 != null && favoriteTagConfig5.getSystemAvatar()) {
                        z = true;
                    }
                }
                String uploadAvatar = null;
                if (z) {
                    uploadAvatar = tagController2.avatarUrl;
                }
                if (!tagController2.mAllSelected) {
                    // On the first round the panel closes before the request. AutoDispose ties the
                    // subscription to the fragment's lifecycle. Success is ignored, and errors go
                    // to RxJava's default missing-error handler.
                    tagController2.dismiss();
                    Observable compose = UserTagHelper.addTags(hashSet, uploadAvatar);
                    AutoDisposeConverter create = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(tagController2.fragment));
                    Objects.requireNonNull(compose);
                    ObservableSubscribeProxy subscription = (ObservableSubscribeProxy) create.apply(compose);
                    Consumer<Object> consumer2 = Functions.emptyConsumer();
                    subscription.subscribe(consumer2, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, consumer2);
                } else {
                    // Later rounds show a loading animation and observe the result on the main
                    // thread. Success goes to ActionHandler, and errors go to DelegatingCallback
                    // along with the submitted code set.
                    tagController2.fragment.showLoadingAnimation();
                    Observable compose2 = UserTagHelper.addTags(hashSet, uploadAvatar).observeOn(AndroidSchedulers.mainThread());
                    AutoDisposeConverter create2 = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(tagController2.fragment));
                    Objects.requireNonNull(compose2);
                    ((ObservableSubscribeProxy) create2.apply(compose2)).subscribe(new ActionHandler(tagController2), new DelegatingCallback(tagController2, hashSet), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                }
            }
        }
    }
}
