/*
 * Abstract data-binding base for a comment row: it holds the bound CommentItem and the avatar
 * view, and leaves setComment to the concrete binding.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.home.dto.CommentItem;

public abstract class CommentItemBinding extends ViewDataBinding {
    public CommentItem comment;
    public final ImageView avatar;

    public CommentItemBinding(Object component, View view, int id, ImageView avatar) {
        super(component, view, id);
        this.avatar = avatar;
    }

    public abstract void setComment(CommentItem comment);
}
