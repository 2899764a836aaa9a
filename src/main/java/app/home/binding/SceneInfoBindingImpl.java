/*
 * Binds the scene info header from a SceneBean: user name, avatar, like and play counts, and which
 * of two source icons to show. setSceneBean stores the bean, sets a dirty bit and requests a
 * rebind, and executeBindings takes and clears the bits under the lock and rebuilds every view
 * when the bean bit or the invalidate-all bit is set. Counts are unboxed from nullable values,
 * formatted by FeedActions, and hide their view when not positive.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Locale;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.renlaro.android.hhostore.home.dto.SceneBean;
import image.ImageLoader;
import androidx.appcompat.content.res.AppCompatResources;
import app.feeds2.FeedActions;

public class SceneInfoBindingImpl extends AbstractSceneInfoBinding {

    @Nullable
    public final ImageView avatarView;
    @Nullable
    public final ImageView tiktokIconView,instagramIconView;
    @NonNull
    public final TextView likeCountView;
    public long dirtyFlags = -1L;

    public SceneInfoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, mapBindings fills the seven slots from the views' binding tags only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private SceneInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes userNameView and slot 5 playCountView through the base constructor; slots
        // 1 to 3 and 6 are kept here.
        super(bindingComponent, root, 0,
                (TextView) bindings[4],
                (TextView) bindings[5]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.tiktokIconView = (ImageView) bindings[2];
        this.tiktokIconView.setTag(null);
        this.instagramIconView = (ImageView) bindings[3];
        this.instagramIconView.setTag(null);
        this.likeCountView = (TextView) bindings[6];
        this.likeCountView.setTag(null);
        this.userNameView.setTag(null);
        this.playCountView.setTag(null);
        root.setTag(com.renlaro.android.hhostore.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setSceneBean(@Nullable SceneBean sceneBean) {
        this.sceneBean = sceneBean;
        synchronized (this) {
            // Bit 0x1 marks the bean; invalidateAll uses 0x2, and either one triggers a full
            // rebind in executeBindings.
            dirtyFlags = dirtyFlags | 0x1;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SceneBean sceneBean = this.sceneBean;
        int playCountVisibility = 0;
        int tiktokIconVisibility = 0;
        String userName = null, playCount = null;
        String likeCount = null;
        String avatar = null;
        int likeCountVisibility = 0, instagramIconVisibility = 0;
        // Both bits lead to the same work, so every view is refreshed whether the bean changed or
        // everything was invalidated.
        final long flag = (dirtyFlags & 0x3L);
        if (flag != 0) {
            boolean isTikTok = false, isInstagram = false;
            boolean isLikeCount = false;
            String source = null;
            Long likeCountObject = null, playCountObject = null;
            long likeCountLong = 0L, playCountLong = 0L;
            if (sceneBean != null) {
                source = sceneBean.getSourceFrom();
                likeCountObject = sceneBean.getLikeCount();
                avatar = sceneBean.getAvatar();
                userName = sceneBean.getUserName();
                playCountObject = sceneBean.getPlayCount();
            }
            if (source != null) {
                source = source.toLowerCase(Locale.ROOT);
            }
            // safeUnbox turns a null count into 0, so a missing like count yields 0 and the like
            // count view is hidden.
            likeCountLong = ViewDataBinding.safeUnbox(likeCountObject);
            playCountLong = ViewDataBinding.safeUnbox(playCountObject);
            // Comparing with the constant first keeps a null source from throwing; a null source
            // shows neither icon.
            isTikTok = "tiktok".equals(source);
            isInstagram = "instagram".equals(source);
            likeCount = FeedActions.formatCount(likeCountLong);
            isLikeCount = likeCountLong > 0;
            playCount = FeedActions.formatCount(playCountLong);
            final boolean isPlayCount = playCountLong > 0;

            if (flag != 0) {
                dirtyFlags |= isTikTok ? 0x20L : 16L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isInstagram ? 0x80L : 0x40L;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isLikeCount ? 0x8L : 4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isPlayCount ? 0x200L : 0x100L;
            }

            // 0 is View.VISIBLE and 8 is View.GONE; for example a source of "TikTok" lowercases to
            // a match and shows only the first icon, while a play count of 0 hides the play count
            // view.
            tiktokIconVisibility = ((isTikTok) ? 0 : 8);
            instagramIconVisibility = ((isInstagram) ? 0 : 8);
            likeCountVisibility = ((isLikeCount) ? 0 : 8);
            playCountVisibility = ((isPlayCount) ? 0 : 8);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar URL, which may be null, is loaded with three 32dp values converted to
            // pixels and the default circle drawable passed in.
            ImageLoader.load(this.avatarView, avatar, com.blankj.utilcode.util.SizeUtils.dp2px(32f),
                    com.blankj.utilcode.util.SizeUtils.dp2px(32f), com.blankj.utilcode.util.SizeUtils.dp2px(32f),
                    AppCompatResources.getDrawable(this.avatarView.getContext(),
                            com.renlaro.android.hhostore.R.drawable.icon_default_circle));
            this.likeCountView.setVisibility(likeCountVisibility);
            TextViewBindingAdapter.setText(this.likeCountView, likeCount);
            TextViewBindingAdapter.setText(this.userNameView, userName);
            this.playCountView.setVisibility(playCountVisibility);
            TextViewBindingAdapter.setText(this.playCountView, playCount);
            this.instagramIconView.setVisibility(instagramIconVisibility);
            this.tiktokIconView.setVisibility(tiktokIconVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 replaces the -1 start value and forces the first full bind after
            // construction.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 26 is the only variable handled and matches the id notified in setSceneBean; any
        // other id returns false.
        if (26 == variableId) {
            setSceneBean((SceneBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
