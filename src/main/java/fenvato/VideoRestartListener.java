/*
 * Completion handler that calls start on the same VideoView when playback ends, so the video plays
 * again from the beginning and keeps looping.
 */
package fenvato;

import android.media.MediaPlayer;
import android.widget.VideoView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoRestartListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public VideoRestartListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoView videoView = this.videoView;
        int flag = VideoFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(videoView, "$it");
        videoView.start();
    }
}
