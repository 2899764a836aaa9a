/*
 * Binds a player layout whose text view starts a follow-up flow when tapped. The constructor maps
 * the three views, registers itself on the root and calls invalidateAll, whose flag makes
 * executeBindings attach playClickListener to the text view. setPlayerState, or setVariable with
 * id 10, stores the player fragment in the inherited thirdView slot, which is read only on a
 * click. onPositionClick then logs the click, navigates or logs the setting, saves a preference
 * and may show the welcome guide. Dirty-flag access is guarded by synchronizing on this.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentActivity;

import app.deeplink2.DeepLinkRouter;
import app.tallara.SlsLogger;
import fenvato.VideoFragment;
import click.PositionClickListener;
import com.renlaro.android.hhostore.MainActivity;
import com.renlaro.android.hhostore.R;
import navigation.ActivityNavigator;
import remoteconfig.RemoteConfigManager;

import java.util.HashMap;

public class DanmakuPlayerBindingImpl extends BaseItemBinding implements PositionClickListener.Callback {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The player view has no binding tag, so mapBindings finds it by this id and puts it at
        // index 2, after the root at 0 and the text view at 1.
        sViewsWithIds.put(R.id.player, 2);
    }

    @NonNull
    public final View.OnClickListener playClickListener;

    /**
     * Bit 0x1 marks a new player state and bit 0x2 a full invalidation; only 0x2 changes any view.
     */
    public long mDirtyFlags;

    public DanmakuPlayerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private DanmakuPlayerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
                , (VideoView) bindings[2]
        );
        // -1 marks everything dirty until invalidateAll, a few steps later, narrows it to 2.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        ((TextView) this.secondView).setTag(null);
        // Registers this binding on the root view so the data binding library can find it from the
        // view.
        view.setTag(R.id.dataBinding, this);
        // onPositionClick here ignores its position argument, so every click on the text view
        // takes the same path.
        playClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so bits that a setter on another thread sets
        // meanwhile land in the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the listener is attached on the first pass; a new player
        // state alone (0x1) skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            ((TextView) this.secondView).setOnClickListener(this.playClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered (field count 0), so no field change ever asks for a
        // rebind.
        return false;
    }

    public void setPlayerState(@Nullable VideoFragment PlayerState) {
        // Stored in the base class's third slot, which this layout leaves empty at construction.
        this.thirdView = PlayerState;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 10 is the only variable id this binding accepts in setVariable.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setPlayerState((VideoFragment) variable);
        } else {
            // Any other id is rejected, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // localize variables for thread safety
        // playerState
        VideoFragment playerState = (VideoFragment) this.thirdView;
        // playerState != null
        boolean playerStateJavaLangObjectNull = false;

        playerStateJavaLangObjectNull = (playerState) != (null);
        // With no player state set, a click does nothing at all.
        if (playerStateJavaLangObjectNull) {
            // log the enter click, then open the favorite tag page or log that the setting is off
            if (SlsLogger.instance == null) {
                // Double-checked locking creates the shared logger once, even if two threads get
                // here together.
                synchronized (SlsLogger.class) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = new SlsLogger(null);
                    }
                }
            }
            SlsLogger clickLogger = SlsLogger.instance;
            // look_time is the number of milliseconds since the fragment's startLookTime; for
            // example, started at 10000 and clicked at 13500 gives look_time=3500.
            clickLogger.track("click", null, null, "link_id=btn_introduce_good_enter",
                    "look_time=" + (System.currentTimeMillis() - playerState.startLookTime));
            if (RemoteConfigManager.INSTANCE.getBoolean("android_preference_setting", true)) {
                // Without a host context the navigation is skipped, but the preference write and
                // the guide below still run.
                if (playerState.hostContext != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "1");
                    // Builds the favorite-tag deep link with the query value source=1 and opens it
                    // from the host context.
                    ActivityNavigator.getInstance().open(playerState.hostContext,
                            DeepLinkRouter.buildUrl("/page/favoriteTag", map), false);
                }
            } else {
                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger settingLogger = SlsLogger.instance;
                // Records that the remote setting is off instead of navigating.
                settingLogger.track("android_preference_setting", null, null, "switch=false");
            }
            // Runs for every click with a player state, whichever branch ran above.
            com.blankj.utilcode.util.SPUtils.getInstance().put("hho_slide_load", true);
            FragmentActivity activity = playerState.getActivity();
            // The guide is shown only when the fragment's activity is a MainActivity; otherwise
            // the click ends here.
            if (activity != null && activity instanceof MainActivity) {
                ((MainActivity) activity).showWelcomeGuide();
            }
        }
    }

}
