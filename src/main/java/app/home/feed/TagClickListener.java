package app.home.feed;

import android.view.View;

import app.bridge.DelegatingCallback;
import checks.Preconditions;
import collect.CollectionUtils;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FavoriteTagBean;
import com.renlaro.android.hhostore.home.dto.FavoriteTagConfig;
import com.renlaro.android.hhostore.home.dto.TagBean;
import com.renlaro.android.hhostore.home.widget.TagFlowLayout;

import consumer.Consumer2;
import consumers.Consumers;
import app.handler.ActionHandler;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import reactive.EventStream;
import app.feeds.UserTagHelper;
import request.RequestExecutor;
import request.RequestFactory;
import request.ScopedRequestExecutor;
import request.Subscription;
import schedulers.MainThreadScheduler;
import app.tallara.EventLogHelper;
import app.tallara.SlsLogger;

/**
 * Click handler for the tag picker. Kind 0 goes back and logs the click. Any other kind collects
 * the selected tag codes and submits them.
 */
public final class TagClickListener implements View.OnClickListener {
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
            Preconditions.checkNotNullParameter(tagController, "this$0");
            tagController.goBack();
            String pageType = tagController.pageType;
            Preconditions.checkNotNullParameter(pageType, "type");
            SlsLogger slsLogger = SlsLogger.instance;
            // Lazy creation of the shared SlsLogger. The second check inside the lock keeps two
            // threads from each creating one.
            if (slsLogger == null) {
                synchronized (SlsLogger.class) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = new SlsLogger(null);
                    }
                }
            }
            SlsLogger slsLogger2 = SlsLogger.instance;
            Preconditions.checkNotNull(slsLogger2);
            slsLogger2.sendEvent("click", null, null, "link_id=new_pref_previous", "type=" + pageType);
        } else {
            TagController tagController2 = this.controller;
            Preconditions.checkNotNullParameter(tagController2, "this$0");
            // A set, so a code picked in more than one group is sent once.
            HashSet<String> hashSet = new HashSet<>();
            TagFlowLayout tagFlowLayout = tagController2.sexLayout;
            if (tagFlowLayout != null) {
                Iterable selectedList = tagFlowLayout.getSelectedList();
                if (selectedList != null) {
                    for (Number number : (Iterable<Number>) selectedList) {
                        int intValue = number.intValue();
                        FenvaToFeedItem fenvaToFeedItem = tagController2.feedItem;
                        FavoriteTagConfig favoriteTagConfig = fenvaToFeedItem != null ? fenvaToFeedItem.tagConfig : null;
                        if (favoriteTagConfig != null) {
                            FavoriteTagBean favoriteTagInfo = favoriteTagConfig.getFavoriteTagInfo();
                            if (favoriteTagInfo != null) {
                                List<TagBean> sex = favoriteTagInfo.getSex();
                                // Selected positions map to tags by index. Positions past the list
                                // end are skipped, and missing config or lists add nothing.
                                if (sex != null && intValue < sex.size()) {
                                    hashSet.add(sex.get(intValue).getCode());
                                }
                            }
                        }
                    }
                }
            }
            TagFlowLayout tagFlowLayout2 = tagController2.ageLayout;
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
            TagFlowLayout tagFlowLayout3 = tagController2.prefLayout;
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
            TagFlowLayout tagFlowLayout4 = tagController2.extraLayout;
            if (tagFlowLayout4 != null) {
                Iterable selectedList4 = tagFlowLayout4.getSelectedList();
                if (selectedList4 != null) {
                    for (Number number4 : (Iterable<Number>) selectedList4) {
                        int intValue4 = number4.intValue();
                        // Extra tags come from the controller, not from the item's config.
                        if (intValue4 < tagController2.extraTags.size()) {
                            hashSet.add(tagController2.extraTags.get(intValue4).getCode());
                        }
                    }
                }
            }
            // When nothing is selected, the click does nothing.
            if (!hashSet.isEmpty()) {
                // The extra group is never required. In the second round, one choice in any group
                // is enough.
                if (!tagController2.secondRound) {
                    // The first round needs a choice in every group
                    TagFlowLayout sexLayout = tagController2.sexLayout;
                    Collection sexSelected = sexLayout != null ? sexLayout.getSelectedList() : null;
                    if (sexSelected == null || sexSelected.isEmpty()) {
                        return;
                    }
                    TagFlowLayout ageLayout = tagController2.ageLayout;
                    Collection ageSelected = ageLayout != null ? ageLayout.getSelectedList() : null;
                    if (ageSelected == null || ageSelected.isEmpty()) {
                        return;
                    }
                    TagFlowLayout prefLayout = tagController2.prefLayout;
                    Collection prefSelected = prefLayout != null ? prefLayout.getSelectedList() : null;
                    if (prefSelected == null || prefSelected.isEmpty()) {
                        return;
                    }
                }
                String str = tagController2.pageType;
                FenvaToFeedItem fenvaToFeedItem4 = tagController2.feedItem;
                FavoriteTagConfig favoriteTagConfig4 = fenvaToFeedItem4 != null ? fenvaToFeedItem4.tagConfig : null;
                List<String> selectedTagCodes = favoriteTagConfig4 != null ? favoriteTagConfig4.getSelectedTagCodes() : null;
                Set selectedSet = selectedTagCodes != null ? CollectionUtils.toSet(selectedTagCodes) : null;
                // Logged before submission, whichever round it is and whatever the request later
                // returns.
                EventLogHelper.logClick(str, hashSet, selectedSet, tagController2.secondRound ? "second" : "first");
                boolean z = false;
                FenvaToFeedItem fenvaToFeedItem5 = tagController2.feedItem;
                if (fenvaToFeedItem5 != null) {
                    FavoriteTagConfig favoriteTagConfig5 = fenvaToFeedItem5.tagConfig;
                    // The avatar URL goes with the tags only when the config flags a system
                    // avatar; otherwise null is sent.
                    if (favoriteTagConfig5 != null && favoriteTagConfig5.getSystemAvatar()) {
                        z = true;
                    }
                }
                String uploadAvatar = null;
                if (z) {
                    uploadAvatar = tagController2.avatarUrl;
                }
                if (!tagController2.secondRound) {
                    // First round: the picker is dismissed before the request is sent. The result
                    // is ignored, and errors go to the shared error consumer.
                    tagController2.dismiss();
                    EventStream compose = UserTagHelper.addTags(hashSet, uploadAvatar);
                    RequestExecutor create = RequestFactory.create(tagController2.fragment);
                    Objects.requireNonNull(compose);
                    Subscription subscription = (Subscription) ((ScopedRequestExecutor) create).execute(compose);
                    Consumer2<Object> consumer2 = Consumers.noopConsumer;
                    subscription.subscribe(consumer2, Consumers.errorConsumer, Consumers.completeConsumer, consumer2);
                } else {
                    // Second round: shows loading and observes on the main thread. The result goes
                    // to ActionHandler and errors to DelegatingCallback, which also gets the
                    // selected codes.
                    tagController2.fragment.showLoadingAnimation();
                    EventStream compose2 = UserTagHelper.addTags(hashSet, uploadAvatar).observeOn(MainThreadScheduler.get());
                    RequestExecutor create2 = RequestFactory.create(tagController2.fragment);
                    Objects.requireNonNull(compose2);
                    ((Subscription) ((ScopedRequestExecutor) create2).execute(compose2)).subscribe(new ActionHandler(tagController2), new DelegatingCallback(tagController2, hashSet), Consumers.completeConsumer, Consumers.noopConsumer);
                }
            }
        }
    }
}
