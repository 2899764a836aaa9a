/*
 * Marks the page's creator as liked, resets the creator action image to the add drawable and hides
 * it. It does nothing when the page has no creator action image. invoke always returns null.
 */
package app.home.feed;

import com.renlaro.android.hhostore.R;

import kotlin.jvm.functions.Function0;

public class HideCreatorIconAction implements Function0 {
    public final VideoPageHolder page;

    public HideCreatorIconAction(VideoPageHolder videoPageHolder) {
        this.page = videoPageHolder;
    }

    @Override // function.Invocable
    public Object invoke() {
        VideoPageHolder videoPageHolder = this.page;
        if (videoPageHolder.creatorActionImage != null) {
            videoPageHolder.isCreatorLikedLive.setValue(Boolean.TRUE);
            this.page.creatorActionImage.setBackgroundResource(R.drawable.feed_content_creator_add_icon);
            this.page.creatorActionImage.setVisibility(8);
        }
        return null;
    }
}
