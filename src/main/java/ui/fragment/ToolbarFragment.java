/*
 * Fragment base that builds its view in onCreate from a subclass layout and wires an optional
 * toolbar's navigation icon to the activity's back press. onCreateView only returns that prebuilt
 * root. The activity therefore has to be set through the three-argument constructor before
 * onCreate runs.
 */
package ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public abstract class ToolbarFragment extends BaseFragment {
    public Toolbar toolbar;
    public View rootView;

    public ToolbarFragment() {
    }

    public ToolbarFragment(Activity activity, Uri uri, int pageType) {
        super(activity, uri, pageType);
    }

    public abstract int getToolbarId();

    public abstract int getLayoutId();

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil returns null for a layout without data binding, and the code then falls
        // back to plain inflation. When a binding exists, the fragment becomes its lifecycle
        // owner.
        ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), getLayoutId(), null, false);
        if (binding != null) {
            binding.setLifecycleOwner(this);
            rootView = binding.getRoot();
        } else {
            rootView = View.inflate(activity, getLayoutId(), null);
        }
        toolbar = rootView.findViewById(getToolbarId());
        if (toolbar != null) {
            // The navigation icon is a drawable read from the action bar style's attributes, and
            // recycle releases the typed array once it has been read.
            TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(toolbar.getContext(), null, ResourceIds.mainAttrs, com.renlaro.android.hhostore.R.attr.actionBarStyle, 0);
            toolbar.setNavigationIcon(typedArray.getDrawable(15));
            typedArray.recycle();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setting a listener on the root makes it consume clicks, so those clicks do not reach
        // views behind the page.
        rootView.setOnClickListener(new ToolbarBackListener(this));
        return rootView;
    }


}
