/*
 * Declares the abstract binding that holds a slide image view holder as its scene data, which a
 * subclass setter stores.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fenvato.AttachSlideImageFragment;

public abstract class SceneItemBinding extends ViewDataBinding {

    public AttachSlideImageFragment.SlideImageViewHolder sceneData;

    public SceneItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSceneData(AttachSlideImageFragment.SlideImageViewHolder data);
}
