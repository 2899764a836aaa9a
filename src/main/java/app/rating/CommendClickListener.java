/*
 * Handles clicks on the rating dialog's controls, choosing the path by the position given at
 * construction: 0 for the positive button, 1 for the negative button, and any other value for the
 * close icon. The positive path reads the star count that RatingChangeListener stored on the
 * fragment, together with the shared CommendTools config and trigger reason. It then logs an event
 * and either asks for a store review or opens a feedback page. Each path ends by making the
 * fragment's navigation visible again.
 */
package app.rating;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.renlaro.android.hhostore.commend.CommendConfigBean;
import logging.DebugLogger;
import env.EnvConfig;
import navigation.ActivityNavigator;
import app.tallara.SlsLogger;

import java.util.Objects;

public final class CommendClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0 and 1 behave exactly like 1.
     */
    public final int position;
    public final CommendDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0: {
                CommendDialogFragment commendDialogFragment = this.fragment;
                int i = CommendDialogFragment.DEFAULT_VALUE;
                Objects.requireNonNull(commendDialogFragment);
                CommendTools commendTools = CommendTools.INSTANCE;
                Activity activity = commendDialogFragment.getActivity();
                // Truncates the stored float rating, so 4.5 becomes 4 and goes to the feedback
                // branch rather than the review request.
                int stars = (int) commendDialogFragment.rating;
                // The flag and operate time are written before any branching, so they are recorded
                // even when the review request or page opening later fails.
                SPUtils.getInstance().put("have_good_commend_record", true);
                commendTools.recordOperateTime();
                CommendConfigBean commendConfigBean = CommendTools.config;
                // A missing config counts as the switch being off, which skips the star check and
                // always requests a review.
                if (commendConfigBean != null ? commendConfigBean.getMustFiveStarSwitch() : false) {
                    // Creates the shared logger lazily under the class lock when no instance
                    // exists yet; the same check is repeated before each send.
                    if (SlsLogger.instance == null) {
                        synchronized (SlsLogger.class) {
                            if (SlsLogger.instance == null) {
                                SlsLogger.instance = new SlsLogger(null);
                            }
                        }
                    }
                    SlsLogger praiseLogger = SlsLogger.instance;
                    praiseLogger.sendEventWithSteps("hho_pop_window", null, null, null, "app_rating_praise", "type:" + CommendTools.triggerReason, "star=" + stars);
                    if (stars == 5) {
                        CommendTools.requestReview(activity);
                    } else {
                        if (SlsLogger.instance == null) {
                            synchronized (SlsLogger.class) {
                                if (SlsLogger.instance == null) {
                                    SlsLogger.instance = new SlsLogger(null);
                                }
                            }
                        }
                        SlsLogger suggestLogger = SlsLogger.instance;
                        suggestLogger.sendEventWithSteps("hho_pop_window", null, null, null, "app_rating_suggest", "type:" + CommendTools.triggerReason, "star=" + stars);
                        // Records the operate time a second time on this path, after the one made
                        // before branching.
                        commendTools.recordOperateTime();
                        // Navigation is skipped when the fragment has no activity or it has been
                        // destroyed; only a log line is written.
                        if (activity == null) {
                            DebugLogger.log("CommendTools_activity == null");
                        } else if (activity.isDestroyed()) {
                            DebugLogger.log("CommendTools_activity isDestroyed");
                        } else {
                            try {
                                // Appends the star count as the score query parameter, so three
                                // stars yields score=3; any exception while opening is printed and
                                // swallowed.
                                ActivityNavigator.getInstance().openUrl(activity, Uri.parse(EnvConfig.resolveUrl("https://m.shop.example/app_evaluation.html")).buildUpon().appendQueryParameter("score", String.valueOf(stars)).build(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (SlsLogger.instance == null) {
                        synchronized (SlsLogger.class) {
                            if (SlsLogger.instance == null) {
                                SlsLogger.instance = new SlsLogger(null);
                            }
                        }
                    }
                    SlsLogger praiseLogger = SlsLogger.instance;
                    praiseLogger.sendEventWithSteps("hho_pop_window", null, null, null, "app_rating_praise", "type:" + CommendTools.triggerReason);
                    CommendTools.requestReview(activity);
                }
                this.fragment.setNavigationVisible(true);
                return;
            }
            case 1: {
                CommendDialogFragment commendDialogFragment2 = this.fragment;
                int i = CommendDialogFragment.DEFAULT_VALUE;
                Objects.requireNonNull(commendDialogFragment2);
                // The negative button only records a dismissal; it neither logs an event nor opens
                // the feedback page.
                CommendTools.INSTANCE.recordDismiss();
                this.fragment.setNavigationVisible(true);
                return;
            }
            default: {
                CommendDialogFragment commendDialogFragment3 = this.fragment;
                int i = CommendDialogFragment.DEFAULT_VALUE;
                Objects.requireNonNull(commendDialogFragment3);
                CommendTools.INSTANCE.recordDismiss();
                this.fragment.setNavigationVisible(true);
                return;
            }
        }
    }

    public CommendClickListener(CommendDialogFragment commendDialogFragment, int i) {
        this.position = i;
        this.fragment = commendDialogFragment;
    }
}
