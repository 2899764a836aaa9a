/*
 * Binds a slide-image view holder to a single clickable image. The constructor builds one
 * PositionClickListener that calls back onPositionClick, and executeBindings attaches it only on a
 * full rebind (bit 0x2), so setting the holder merely stores it for the click. On a click the
 * handler saves the "hho_slide_load" preference flag, then, depending on a remote-config switch,
 * either opens the favorite-tag page through a deep link or logs that the switch is off. Finally
 * it asks the hosting MainActivity, if there is one, to show its welcome guide.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentActivity;

import fenvato.AttachSlideImageFragment;
import kotlin.jvm.internal.Intrinsics;
import click.PositionClickListener;
import app.deeplink2.DeepLinkRouter;
import navigation.ActivityNavigator;
import app.tallara.SlsLogger;
import remoteconfig.RemoteConfigManager;

import com.renlaro.android.hhostore.MainActivity;
import com.renlaro.android.hhostore.R;

import java.util.HashMap;

public class FavoriteSlideBinding extends SceneItemBinding implements PositionClickListener.Callback {

    // Bit 0x1: bound holder changed, bit 0x2: full rebind requested.
    public long dirtyFlags = -1L;
    public final ImageView image;
    public final View.OnClickListener clickListener;

    public FavoriteSlideBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers two views: index 0 is the root RelativeLayout and index 1 the image.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private FavoriteSlideBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0);
        final RelativeLayout rl = (RelativeLayout)objects[0];
        rl.setTag(null);
        this.image = (ImageView)objects[1];
        this.image.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The listener is created once and reused across rebinds; 1 is the source id handed back
        // to onPositionClick, which does not read it.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setSceneData(AttachSlideImageFragment.SlideImageViewHolder sceneData) {
        this.sceneData = sceneData;
        synchronized (this) {
            // Bit 0x1 is set, but executeBindings never reads the holder, so no view changes here;
            // the holder is read only when the image is clicked.
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void onPositionClick(int sourceView, View view) {
        AttachSlideImageFragment.SlideImageViewHolder viewHolder = this.sceneData;
        // A click before any holder is bound does nothing.
        if (viewHolder != null) {
            com.blankj.utilcode.util.SPUtils.getInstance().put("hho_slide_load", true);
            AttachSlideImageFragment fragment = viewHolder.outer;
            // With the switch on and a non-null fragment context, the handler opens
            // /page/favoriteTag with source=1. With the switch off it only logs an event carrying
            // "switch=false".
            if (RemoteConfigManager.INSTANCE.getBoolean("android_preference_setting", true)) {
                if (fragment.context != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "1");
                    ActivityNavigator.getInstance().open(fragment.context, DeepLinkRouter.buildUrl("/page/favoriteTag", map), false);
                }
            } else {
                // Lazily creates the shared logger instance.
                if (SlsLogger.instance == null) {
                    // The second null check, made inside the class lock, keeps two callers from
                    // each creating a logger.
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger logger = SlsLogger.instance;
                // Throws if the shared logger is still null.
                Intrinsics.checkNotNull(logger);
                logger.logEvent("android_preference_setting", null, null, "switch=false");
            }
            // The flag is written again here, so it ends up set on both branches.
            com.blankj.utilcode.util.SPUtils.getInstance().put("hho_slide_load", true);
            FragmentActivity activity = fragment.getActivity();
            // Only a MainActivity host gets the guide; any other activity, or a detached fragment
            // with a null activity, skips it.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).showWelcomeGuide();
            }
        }
    }

    @Override
    public void executeBindings() {
        long favoriteTab = 0;
        synchronized (this) {
            favoriteTab = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit installs the listener; a holder change alone (0x1) leaves the
        // views as they are.
        if ((favoriteTab & 0x2) != 0) {
            this.image.setOnClickListener(this.clickListener);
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
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int a, Object object) {
        boolean chatPositionChanged = true;
        // Id 12 is the holder variable; any other id returns false and changes nothing.
        if (12 == a) {
            this.setSceneData((AttachSlideImageFragment.SlideImageViewHolder)object);
        } else {
            chatPositionChanged = false;
        }
        return chatPositionChanged;
    }
    @Override
    public boolean onFieldChange(int a, Object b, int c) {
        return false;
    }

}
