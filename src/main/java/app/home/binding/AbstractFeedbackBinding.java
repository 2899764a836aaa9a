/*
 * Base data binding for a feedback row that exposes an action image, an icon image and a message
 * text view, and keeps the FeedbackBean last passed in. A concrete subclass must implement
 * setFeedback to store the bean and push it into these views.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.home.dto.FeedbackBean;

public abstract class AbstractFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actionView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView messageView;
    public FeedbackBean feedback;

    public AbstractFeedbackBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView,
                                   ImageView imageView1, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        // The second image argument becomes actionView and the first becomes iconView, so a caller
        // must pass the icon image before the action image.
        this.actionView = imageView1;
        this.iconView = imageView;
        this.messageView = textView;
    }

    public abstract void setFeedback(@Nullable FeedbackBean feedbackBean);

}
