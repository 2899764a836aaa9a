/*
 * onCreateView reads the video path from the link and sets it on the VideoView. Playback starts
 * only when BaseFragment reports the page shown, and pauses when it reports the page hidden. The
 * error and completion listeners are attached before the URI is set, so they are in place for the
 * first playback.
 */
package fenvato;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.R;

import ui.fragment.BaseFragment;

/**
 * The "/page/slideVideo" page: plays the video given as the link's "url" parameter in a loop, with
 * the button that leads on to the favorite-tag page (handled by its binding, variable 10).
 */
public class VideoFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * The wall-clock time of the latest onPageShown, in milliseconds since the epoch.
     */
    public long startLookTime;
    public Context hostContext;
    public VideoView videoView;

    public VideoFragment() {
    }

    public VideoFragment(Activity activity, Uri uri) {
        super(activity, uri, 0);
        this.hostContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_slide_video, container, false);
        binding.setLifecycleOwner(this);
        binding.setVariable(10, this);
        View root = binding.getRoot();
        videoView = root.findViewById(R.id.player);
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnCompletionListener(new VideoRestartListener(videoView));
        // With no uri or an empty url, the VideoView gets no source, and start() in onPageShown
        // plays nothing.
        String url = uri != null ? uri.getQueryParameter("url") : null;
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
        }
        return root;
    }

    @Override
    public void onPageShown() {
        startLookTime = System.currentTimeMillis();
        // videoView is null until onCreateView runs, so a page shown before its view exists skips
        // playback here.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onPageHidden() {
        if (videoView != null) {
            videoView.pause();
        }
    }
}
