// Stands in for a Facebook SDK internal class (the view hierarchy helper).
package k4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public static String g(View view) {
        if (view instanceof TextView && ((TextView) view).getHint() != null) {
            return ((TextView) view).getHint().toString();
        }
        return "";
    }

    public static List<View> a(ViewGroup group) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        return children;
    }
}
