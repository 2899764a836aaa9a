// Stands in for a Facebook SDK internal class (the access token manager); it refreshes nothing.
package f4;

import com.facebook.AccessToken;
import com.facebook.FacebookException;

public class e_2 {
    public void a(AccessToken.AccessTokenRefreshCallback callback) {
        if (callback != null) {
            callback.OnTokenRefreshFailed(new FacebookException("No access token to refresh"));
        }
    }
}
