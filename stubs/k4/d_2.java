// Stands in for a Facebook SDK internal class (the check for views that hold sensitive text).
package k4;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

public class d_2 {
    /** Whether the view is a password field. */
    public static boolean a(View view) {
        if (!(view instanceof TextView)) {
            return false;
        }
        int variation = ((TextView) view).getInputType() & InputType.TYPE_MASK_VARIATION;
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }
}
