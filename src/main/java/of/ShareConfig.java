/*
 * Holds the values of one share, copied from ShareConfigBuilder, and turns them into an
 * ACTION_SEND intent. Text and link are joined into EXTRA_TEXT. Any type other than "text/plain"
 * also needs fileUri, which is sent as EXTRA_STREAM with read permission granted.
 */
package of;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * What a system share carries: a text share (text and link) or a file share (fileUri), built
 * into an ACTION_SEND intent.
 */
public class ShareConfig {

    public static class ShareConfigBuilder {
        public final Activity activity;
        public String contentType;
        public String title;
        public String text;
        public String link;
        public Uri fileUri;

        public ShareConfigBuilder(Activity activity) {
            this.activity = activity;
        }
    }

    public final Activity activity;
    public final String contentType;
    public String title;
    public final String text;
    public final String link;
    public final Uri fileUri;

    /**
     * Copies each builder field once, so later reassignments on the builder do not reach this
     * object.
     */
    public ShareConfig(ShareConfigBuilder builder, Object unused) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.title = builder.title;
        this.text = builder.text;
        this.link = builder.link;
        this.fileUri = builder.fileUri;
    }

    /** Returns null when there is nothing to share for the content type. */
    public Intent buildShareIntent(Object unused) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        // Both set: text "Look" and link "L" give "Look\nL". With only one set, that one is used
        // alone.
        String body = TextUtils.isEmpty(link) ? text : TextUtils.isEmpty(text) ? link : text + "\n" + link;
        if (!TextUtils.isEmpty(body)) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        // A null contentType also takes this branch, so it needs a fileUri too.
        if (!"text/plain".equals(contentType)) {
            if (fileUri == null) {
                return null;
            }
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // Lets the receiving app read the content URI put in EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (TextUtils.isEmpty(body)) {
            // A plain-text share with neither text nor link gives no intent.
            return null;
        }
        return intent;
    }
}
