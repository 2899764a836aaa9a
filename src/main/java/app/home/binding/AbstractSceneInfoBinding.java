/*
 * Base binding for the scene info header that exposes the user name and play count text views and
 * holds the SceneBean whose data they show. setSceneBean is left to a subclass, which stores the
 * bean and schedules a rebind.
 */
package app.home.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.home.dto.SceneBean;

public abstract class AbstractSceneInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView playCountView;
    @NonNull
    public final TextView userNameView;
    public SceneBean sceneBean;

    public AbstractSceneInfoBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        // The first text argument becomes userNameView and the second becomes playCountView.
        this.userNameView = textView;
        this.playCountView = textView2;
    }

    public abstract void setSceneBean(@Nullable SceneBean sceneBean);

}
