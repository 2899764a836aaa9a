/*
 * Base binding for the tag selection layout whose constructor receives every view of that layout
 * in a fixed parameter order but keeps only one of them. A subclass supplies the views in that
 * order from its mapped bindings array.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.home.widget.TagFlowLayout;

public abstract class AbstractTagSelectBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;

    public AbstractTagSelectBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, TagFlowLayout tagFlowLayout,
                                    TextView textView2, ImageView imageView, ImageView imageView2, TagFlowLayout tagFlowLayout2, TextView textView3, TagFlowLayout tagFlowLayout3,
                                    TextView textView4, TextView textView5, TextView textView6, TextView textView7, LinearLayout linearLayout, TextView textView8, ScrollView scrollView1, ImageView imageView3,
                                    TextView textView9, TagFlowLayout tagFlowLayout4, TextView textView10, LinearLayout linearLayout1, TextView textView11, TextView textView12, RelativeLayout relativeLayout, TextView textView13, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView14, TextView textView15) {

        super(bindingComponent, view, localFieldCount);
        // Only the parameter in the linearLayout1 position is kept, so reordering these parameters
        // changes which view becomes containerLayout; the subclass passes its root layout there.
        this.containerLayout = linearLayout1;
    }

}
