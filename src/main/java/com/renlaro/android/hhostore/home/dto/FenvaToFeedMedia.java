/*
 * Groups a feed's main image, its main video and any further videos.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FenvaToFeedMedia {
    public String mainImage;
    public FenvaToFeedVideo mainVideo;
    public List<FenvaToFeedVideo> otherVideos;
}
