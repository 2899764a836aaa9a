/*
 * Binds a CommentItem onto a row made of an avatar, a content text view and a badge image.
 * setComment and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the instance lock, derives visibilities from the photo and
 * content, and pushes them to the views. The text and the badge are shown in turn: the badge is
 * visible only when content is null. Every read or write of dirtyFlags holds the instance lock, so
 * a setter's bit cannot be lost while a rebind is clearing them.
 */
package app.home.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.CommentItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import image.ImageLoader;

public class CommentItemBindingImpl extends CommentItemBinding{
    // Bit 0x1: bound comment changed, bit 0x2: full rebind requested.
    public long dirtyFlags = -1L;
    public final TextView contentText;
    public final ImageView badge;

    public CommentItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers four views by index: 0 is the root LinearLayout, 1 the avatar, 2 the
        // content text and 3 the badge, which the private constructor casts.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (ImageView)objects[1]);
        this.avatar.setTag(null);
        final LinearLayout rl = (LinearLayout)objects[0];
        rl.setTag(null);
        this.contentText = (TextView)objects[2];
        this.contentText.setTag(null);
        this.badge = (ImageView)objects[3];
        this.badge.setTag(null);

        // The binding is stored as the root view's tag under R.id.dataBinding, and invalidateAll
        // sets the full-rebind bit so the first pass fills every view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void setComment(CommentItem comment) {
        this.comment = comment;
        synchronized (this) {
            // OR keeps a pending full-rebind bit instead of overwriting it.
            this.dirtyFlags |= 0x1;
        }
        // Id 4 is the same variable id that setVariable routes here.
        notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String photo = null;
        int imageResId = 0;
        String content = null;
        int badgeVisibility = 0;
        int textVisibility = 0;
        int photoVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentItem comment = this.comment;
        // Either bit 0x1 or 0x2 triggers the whole recompute; there is no narrower per-field path.
        if ((dirtyFlags & 0x3) != 0) {
            if (comment != null) {
                photo = comment.photo;
                imageResId = comment.imageResId;
                content = comment.content;
            }
            // A null or empty photo hides the avatar (8 is View.GONE, 0 is View.VISIBLE). Content
            // is tested only for null, so an empty string still shows the text and hides the
            // badge.
            boolean photoEmpty = TextUtils.isEmpty(photo);
            boolean textEmpty = content == null;
            if ((dirtyFlags & 0x3) != 0) {
                // Bits 0x4 to 0x80 only record which branch was taken and do not change the 0x3
                // test below.
                dirtyFlags |= photoEmpty ? 0x80 : 0x40;
            }
            if ((dirtyFlags & 0x3) != 0) {
                dirtyFlags |= textEmpty ? (0x8 | 0x20) : (0x4 | 0x10);
            }
            photoVisibility = photoEmpty ? 8 : 0;
            textVisibility = textEmpty ? 8 : 0;
            // Example: null content gives textVisibility 8 and badgeVisibility 0, so the badge
            // takes the text's place; any non-null content gives the reverse.
            badgeVisibility = textEmpty ? 0 : 8;
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.avatar.setVisibility(photoVisibility);
            // The load still runs at 22dp by 22dp, converted to pixels, even when the avatar has
            // just been hidden.
            ImageLoader.load(this.avatar, photo, com.blankj.utilcode.util.SizeUtils.dp2px(22.0F), com.blankj.utilcode.util.SizeUtils.dp2px(22.0F), null);
            TextViewBindingAdapter.setText(this.contentText, content);
            this.contentText.setVisibility(textVisibility);

            // With no comment bound, imageResId stays 0 and is passed to the badge unchanged.
            this.badge.setImageResource(imageResId);
            this.badge.setVisibility(badgeVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, which loses nothing because 0x2 alone already
            // rebinds every view.
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int a, Object object) {
        // Returns true only for variable id 4; any other id leaves the binding untouched.
        boolean chatPositionChanged = true;
        if (4 == a) {
            this.setComment((CommentItem) object);
        } else {
            chatPositionChanged = false;
        }
        return chatPositionChanged;
    }
    @Override
    public boolean onFieldChange(int a, Object b, int c) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }


}
