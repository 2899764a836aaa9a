// Stands in for a Facebook SDK internal class (matching of view hints against rule keywords).
package h4;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** Whether any hint contains any of the keywords. */
    public static boolean b(List<String> hints, List<String> keywords) {
        for (String hint : hints) {
            for (String keyword : keywords) {
                if (hint.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Hints shown by a view: its text and content description, lower-cased. */
    public static List<String> a(View view) {
        List<String> hints = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            hints.add(((TextView) view).getText().toString().toLowerCase());
        }
        if (view.getContentDescription() != null) {
            hints.add(view.getContentDescription().toString().toLowerCase());
        }
        return hints;
    }
}
