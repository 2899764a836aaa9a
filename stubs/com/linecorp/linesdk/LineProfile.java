// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): a LINE user's profile.
package com.linecorp.linesdk;

import android.net.Uri;

public class LineProfile {
    private final String displayName;
    private final Uri pictureUrl;

    public LineProfile(String displayName, Uri pictureUrl) {
        this.displayName = displayName;
        this.pictureUrl = pictureUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPictureUrl() {
        return pictureUrl;
    }
}
