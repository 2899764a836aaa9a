/*
 * MediaPlayer error handler for the video fragment. It logs the what and extra codes as a
 * video_view_error event and asks a hosting MainActivity to show its welcome guide. It returns
 * true so the error counts as handled and the player does not go on to call its completion
 * listener.
 */
package fenvato;

import android.media.MediaPlayer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renlaro.android.hhostore.MainActivity;

import app.tallara.SlsLogger;
import kotlin.jvm.internal.Intrinsics;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoFragment fragment;

    public VideoErrorListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Fragment videoFragment = this.fragment;
        int flag = VideoFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(videoFragment, "this$0");
        // Lazily creates the shared logger.
        if (SlsLogger.instance == null) {
            synchronized (SlsLogger.class) {
                // The check is repeated under the class lock so that concurrent errors create only
                // one logger.
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = new SlsLogger(null);
                }
            }
        }
        SlsLogger companion = SlsLogger.instance;
        Intrinsics.checkNotNull(companion);
        companion.sendEvent("video_view_error", null, null, "what=" + what, "extra=" + extra);
        FragmentActivity activity = videoFragment.getActivity();
        // Only a MainActivity host reacts; a detached fragment or any other activity just gets the
        // log event.
        if (activity != null && (activity instanceof MainActivity)) {
            ((MainActivity) activity).showWelcomeGuide();
        }
        return true;
    }
}
