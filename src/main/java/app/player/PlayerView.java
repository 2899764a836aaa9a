/*
 * Abstract contract for a video player view: the subclass supplies playback control and metadata,
 * while the base class owns the LiveData fields that callers and observers read. state and
 * targetState start at 0, muted at false, and duration, position and progress at zero. playState
 * is the same LiveData object as state, so observing either sees the same values.
 */
package app.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.renlaro.android.hhostore.player.MediaMetaInfo;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class PlayerView extends FrameLayout {

    // 状态
    public final MutableLiveData<Integer> state = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> playState = state;
    // 目标状态
    public final MutableLiveData<Integer> targetState = new MutableLiveData<>(0);
    // 静音
    public final MutableLiveData<Boolean> muted = new MutableLiveData<>(false);
    // 视频总时长
    public final MutableLiveData<Long> duration = new MutableLiveData<>(0L);
    // 视频当前播放位置
    public final MutableLiveData<Long> position = new MutableLiveData<>(0L);
    // 视频当前播放进度
    public final MutableLiveData<Float> progress = new MutableLiveData<>(0F);

    public PlayerView(Context context) {
        super(context);
    }
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置视频的标题
     */
    public abstract void setTitle(String title);

    /**
     * 设置视频的封面
     */
    public abstract void setCoverUrl(String coverUrl);

    /**
     * 获取视频的标题
     */
    public abstract String getTitle();
    /**
     * 获取视频地址
     */
    public abstract String getUrl();

    /**
     * 设置静音
     * @param isMute 是否静音
     */
    public abstract void setMute(boolean isMute);

    /**
     * 设置播放源并异步准备
     * @param url 视频播放地址
     */
    public abstract void setUrl(String url);

    /**
     * 跳转到指定位置，单位毫秒
     * @param progress 进度
     */
    public abstract void seekTo(long progress);

    /**
     * 开始播放
     *
     */
    public abstract void start2();

    /**
     * 暂停播放
     *
     */
    public abstract void pause();


    /**
     * 设置完成回调
     *
     * @param completionListener 完成回调
     */
    public abstract void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener);

    /**
     * 设置信息回调
     *
     * @param infoListener 信息回调
     */
    public abstract void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener);

    /**
     * Returns stream metadata for the current source; the Ijk subclass returns a partly filled
     * object rather than throwing when reading fails.
     */
    public abstract MediaMetaInfo getMediaMeta();

}
