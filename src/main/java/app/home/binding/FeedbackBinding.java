/*
 * Declares the abstract binding for a feedback row. It keeps the row's container views, which are
 * set once through the constructor, and two FeedbackBean slots whose setters a subclass
 * implements.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.home.dto.FeedbackBean;

public abstract class FeedbackBinding  extends ViewDataBinding {

    public final RelativeLayout feedbackContainer;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final LinearLayout rootLayout;
    /**
     * Stored by the subclass setters and read when its bindings execute. The first bean and the
     * second bean each drive one of the two operate items.
     */
    public FeedbackBean feedback;
    public FeedbackBean secondFeedback;

    public FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RelativeLayout feedbackContainer,
                              FrameLayout leftContainer,
                              FrameLayout rightContainer,
                              LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackContainer = feedbackContainer;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.rootLayout = rootLayout;
    }

    public abstract void setFeedback(FeedbackBean feedback);

    public abstract void setSecondFeedback(FeedbackBean secondFeedback);
}
