/*
 * Shows a rating prompt that slides in from the bottom. Its view is built and wired in onCreate
 * and returned unchanged by onCreateView. The cancel button, a tap outside the panel and any
 * rating change each end in setNavigationVisible(true). Ratings of 4 or more open the Play Store
 * app, and lower ones open a web evaluation page that carries the score. Each step is reported to
 * Analytics under the hho_pop_window category.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.renlaro.android.hhostore.R;

import analytics.Analytics;
import env.EnvConfig;
import navigation.ActivityNavigator;
import ui.fragment.BaseFragment;

/**
 * ANDROIDマーケットのスコアを獲得する
 */
public class PushEvaluateDialog extends BaseFragment {

    /**
     * Built once in onCreate, which the fragment lifecycle runs before onCreateView returns this
     * view.
     */
    public View evaluateView;

    public PushEvaluateDialog() {
    }

    public PushEvaluateDialog(Activity activity, Uri arguments) {
        super(activity, arguments, 0);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an activity nothing is inflated, flagged or tracked, so onCreateView then
        // returns null.
        if (activity == null){
            return;
        }
        //ポップアップ中のフラグ
        SPUtils.getInstance().put("push_evaluate_dialog", true);

        evaluateView = View.inflate(activity, R.layout.fragment_push_evaluate_dialog, null);

        Analytics.getInstance().trackEvent("hho_pop_window", "view", "box_comment_index_show");

        evaluateView.findViewById(R.id.push_evaluate_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().trackEvent("hho_pop_window", "click", "btn_app_not_comment");
                setNavigationVisible(true);
            }
        });

        // A tap outside the panel is logged as the same decline event as the cancel button.
        evaluateView.findViewById(R.id.push_webview_out_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().trackEvent("hho_pop_window", "click", "btn_app_not_comment");
                setNavigationVisible(true);
            }
        });

        RatingBar ratingBar = (RatingBar) evaluateView.findViewById(R.id.evaluate_ratingbar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // The rating is truncated for the event, so 3.5 is logged as 3. A rating of 0 logs
                // nothing but still takes the low-score branch below.
                if(rating > 0 && rating <= 5){
                    //score is 1 to 5
                    Analytics.getInstance().trackEvent("hho_pop_window", "click", "btn_app_comment_score", "value", String.valueOf((int)rating));
                }

                //スコアの条件(4つ以上はAndroid Marketへ移動、未満は評価リンクを開く)
                if(rating >= 4){
                    // Reached for ratings from 4.0 to 5.0. The intent points at this app's own
                    // package id on the store.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // If setData throws, the exception is printed and the intent goes on to the
                    // resolve check without data.
                    try {
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Googleストアを指定
                    intent.setPackage("com.android.vending");

                    // With no context attached, nothing is opened or shown, but the dialog still
                    // closes below.
                    if(getContext() != null){
                        // Resolving first avoids starting an intent that no installed app can
                        // handle. Without the store app, a toast appears instead.
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            //Googleストアに遷移
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("Google Playがインストールされていません");
                        }
                    }
                } else {
                    // Parse or navigation failures are printed and skipped, so the dialog still
                    // closes. A rating of 2.5 opens the resolved evaluation URL with score=2.
                    try {
                        //評価ページを開く
                        Uri appUri = Uri.parse(EnvConfig.resolveUrl("https://m.shop.example/app_evaluation.html")).buildUpon()
                                .appendQueryParameter("score", String.valueOf((int) rating))
                                .build();
                        ActivityNavigator.getInstance().openUrl(activity, appUri, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs after every rating change, whichever branch ran.
                setNavigationVisible(true);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return evaluateView;
    }

    @Override
    public int getEnterAnim() {
        return R.anim.slide_bottom_in;
    }

    @Override
    public int getExitAnim() {
        return R.anim.slide_bottom_out;
    }
}
