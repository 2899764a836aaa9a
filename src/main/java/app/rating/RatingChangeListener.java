/*
 * Keeps the rating dialog's positive button in step with its rating bar and stores the latest
 * rating on the fragment for CommendClickListener.
 */
package app.rating;

import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Objects;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final CommendDialogFragment fragment;
    public final TextView positiveButton;

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        CommendDialogFragment commendDialogFragment = this.fragment;
        TextView textView = this.positiveButton;
        int i = CommendDialogFragment.DEFAULT_VALUE;
        Objects.requireNonNull(commendDialogFragment);
        // A rating of 0 disables the button again, so five-star mode cannot submit without a
        // choice; fromUser is not checked.
        textView.setEnabled(rating > 0.0f);
        commendDialogFragment.rating = rating;
    }

    public RatingChangeListener(CommendDialogFragment commendDialogFragment, TextView textView) {
        this.fragment = commendDialogFragment;
        this.positiveButton = textView;
    }
}
