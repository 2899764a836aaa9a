/*
 * Builds the rating prompt's view once in onCreate and returns that same view from onCreateView.
 * Texts come from the shared CommendTools config, with Japanese fallbacks, and the three clickable
 * controls get CommendClickListener instances at positions 0, 1 and 2. The config's must-five-star
 * switch chooses the layout. With it on, a star rating bar is shown, and its RatingChangeListener
 * writes rating and enables the positive button. With it off, a static star image and a close icon
 * are shown.
 */
package app.rating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.commend.CommendConfigBean;
import com.renlaro.android.hhostore.commend.ReviewContent;
import ui.fragment.BaseFragment;

public class CommendDialogFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public View contentView;
    /**
     * Last value from the rating bar, written by RatingChangeListener and read by the
     * positive-button click; it stays 0 while the bar is hidden.
     */
    public float rating = 0.0f;

    public CommendDialogFragment() {}

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no activity the view is never inflated, so contentView stays null and onCreateView
        // returns null.
        if (this.activity == null) {
            return;
        }
        this.contentView = View.inflate(this.activity, R.layout.fragment_commend_tip, (ViewGroup) null);
        TextView titleView = (TextView) this.contentView.findViewById(R.id.title);
        CommendTools commendTools = CommendTools.INSTANCE;
        CommendConfigBean titleConfig = CommendTools.config;
        ReviewContent titleContent;
        String title;
        // Falls back at the first missing link: no config, no content or no title all give the
        // default text.
        if (titleConfig == null || (titleContent = titleConfig.getContent()) == null || (title = titleContent.getTitle()) == null) {
            title = "5つ星の評価をください！";
        }
        titleView.setText(title);
        TextView descView = (TextView) this.contentView.findViewById(R.id.desc);
        CommendConfigBean descConfig = CommendTools.config;
        ReviewContent descContent;
        String subTitle;
        if (descConfig == null || (descContent = descConfig.getContent()) == null || (subTitle = descContent.getSubTitle()) == null) {
            subTitle = "ExampleAppをお気に入っていただけましたら、5つ星評価をお願いいたします。";
        }
        descView.setText(subTitle);
        TextView goodButton = (TextView) this.contentView.findViewById(R.id.tv_good_commend);
        CommendConfigBean positiveConfig = CommendTools.config;
        ReviewContent positiveContent;
        String positiveButtonText;
        if (positiveConfig == null || (positiveContent = positiveConfig.getContent()) == null
                || (positiveButtonText = positiveContent.getPositiveButtonText()) == null) {
            positiveButtonText = "5つ星";
        }
        goodButton.setText(positiveButtonText);
        // Position 0 routes clicks to the positive path, 1 to the negative path, and the close
        // icon's 2 to the listener's default branch, which records a dismissal the same way.
        goodButton.setOnClickListener(new CommendClickListener(this, 0));
        TextView badButton = (TextView) this.contentView.findViewById(R.id.tv_bad_commend);
        CommendConfigBean negativeConfig = CommendTools.config;
        ReviewContent negativeContent;
        String negativeButtonText;
        if (negativeConfig == null || (negativeContent = negativeConfig.getContent()) == null
                || (negativeButtonText = negativeContent.getNegativeButtonText()) == null) {
            negativeButtonText = "問題を報告";
        }
        badButton.setText(negativeButtonText);
        badButton.setOnClickListener(new CommendClickListener(this, 1));
        ImageView closeView = (ImageView) this.contentView.findViewById(R.id.img_close);
        closeView.setOnClickListener(new CommendClickListener(this, 2));
        RatingBar ratingBar = (RatingBar) this.contentView.findViewById(R.id.ratingbar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, goodButton));
        ImageView starView = (ImageView) this.contentView.findViewById(R.id.img_star);
        CommendConfigBean switchConfig = CommendTools.config;
        // In must-five-star mode the positive button starts disabled until a rating above zero is
        // chosen, and the close icon is removed (8 is View.GONE, 0 is View.VISIBLE). The user must
        // therefore pick stars or use the negative button.
        if (switchConfig != null ? switchConfig.getMustFiveStarSwitch() : false) {
            goodButton.setEnabled(false);
            closeView.setVisibility(8);
            ratingBar.setVisibility(0);
            starView.setVisibility(8);
            return;
        }
        // Without the switch the positive button is usable at once and rating stays 0, which the
        // click handler does not use in this mode.
        goodButton.setEnabled(true);
        closeView.setVisibility(0);
        ratingBar.setVisibility(8);
        starView.setVisibility(0);
    }

    @Override
    public int getEnterAnim() {
        return R.anim.slide_bottom_in;
    }

    @Override
    public int getExitAnim() {
        return R.anim.slide_bottom_out;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return this.contentView;
    }

    public CommendDialogFragment(Activity activity, Uri uri) {
        super(activity, uri, 0);
    }
}
