// Stands in for a Facebook SDK internal class (the callback of the view-tree upload).
package j4;

import com.facebook.GraphRequest;

public class f_2 {
    public static final GraphRequest.Callback a = response -> {
    };
}
