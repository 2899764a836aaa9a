/*
 * Describes one feed video: its id, title, play URL, an h265urlV2 URL and a first-frame image.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

@Keep
public class FenvaToFeedVideo {
    public String certification;
    public String url;
    public String videoId;
    public String h265urlV2;

    public String title;
    public String videoFirstFrameV2;
}
