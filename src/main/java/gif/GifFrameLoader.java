/*
 * Plays GIF frames by asking Glide to decode the decoder's next frame into a FrameTarget, which
 * posts itself to a main-looper handler at the frame's due time; onFrameReady then swaps it in as
 * current, notifies listeners and requests the following frame. Only one load is in flight at a
 * time, guarded by loadPending. Frames that arrive while not started are parked in pendingFrame,
 * and old or unwanted frames are released by posting message 2, which clears the target through
 * the request manager.
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;

public class GifFrameLoader {
    public final GifDecoder gifDecoder;
    public final Handler handler;
    public final List<FrameListener> callbacks;
    public final RequestManager requestManager;
    public final BitmapPool bitmapPool;
    public RequestBuilder<Bitmap> requestBuilder;
    public boolean started;
    /**
     * True from issuing a frame request until onFrameReady runs for it.
     */
    public boolean loadPending;
    public boolean recycled;
    public Transformation<Bitmap> transformation;
    public Bitmap firstFrame;
    public FrameTarget pendingFrame;
    public FrameTarget current;
    public FrameTarget next;
    public int width;
    public int height;
    public int byteSize;

    public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int width, int height, Transformation<Bitmap> transformation, Bitmap firstFrame) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        RequestManager requestManager = Glide.with(glide.getContext());
        // Frame requests skip both disk and memory caches, use the animation pool and are fixed at
        // width by height.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(glide.getContext()).asBitmap().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).useAnimationPool(true).skipMemoryCache(true).override(width, height));
        this.callbacks = new ArrayList<>();
        this.requestManager = requestManager;
        // Handler callbacks run on the main thread, so onFrameReady and target clearing happen
        // there.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());

        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.gifDecoder = gifDecoder;
        this.setFrameTransformation(transformation, firstFrame);
    }

    public final void loadNextFrame() {
        if (started && !loadPending) {
            // A frame parked while stopped is delivered first instead of decoding a new one.
            if (pendingFrame != null) {
                FrameTarget temp = pendingFrame;
                pendingFrame = null;
                this.onFrameReady(temp);
            } else {
                loadPending = true;
                // The delay is read before advance(), so it is the showing frame's delay; for
                // example uptime 5000 ms and delay 100 gives targetTime 5100.
                int delay = gifDecoder.getNextDelay();
                long targetTime = SystemClock.uptimeMillis() + (long)delay;
                gifDecoder.advance();
                next = new FrameTarget(this.handler, this.gifDecoder.getCurrentFrameIndex(), targetTime);
                // A random signature gives every request a distinct key, so Glide never hands back
                // an earlier frame's result.
                RequestBuilder<Bitmap> b = this.requestBuilder.apply(new RequestOptions().signature(new ObjectKey(Math.random())));
                FrameTarget t = this.next;
                b.load(this.gifDecoder).into(t);
            }
        }
    }

    public void onFrameReady(FrameTarget FrameTarget) {
        this.loadPending = false;
        if (this.recycled) {
            // After recycling, an arriving frame is only released.
            this.handler.obtainMessage(2, FrameTarget).sendToTarget();
        } else if (!this.started) {
            this.pendingFrame = FrameTarget;
        } else {
            if (FrameTarget.resource != null) {
                // The first-frame bitmap goes back to the pool once a decoded frame replaces it.
                if (firstFrame != null) {
                    this.bitmapPool.put(this.firstFrame);
                    this.firstFrame = null;
                }

                FrameTarget previous = this.current;
                this.current = FrameTarget;

                // Listeners run in reverse index order, so one removing itself during the call
                // doesn't make the loop skip another.
                for(int i = this.callbacks.size() - 1; i >= 0; --i) {
                    (this.callbacks.get(i)).onFrameReady();
                }

                // The old frame is cleared only after listeners have moved to the new one, and via
                // the handler, so the clear runs on a later pass.
                if (previous != null) {
                    this.handler.obtainMessage(2, previous).sendToTarget();
                }
            }

            // Runs even when the resource is null, so a frame without a bitmap doesn't halt
            // playback.
            this.loadNextFrame();
        }
    }

    public void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        this.transformation = Objects.requireNonNull(transformation, "Argument must not be null");
        this.firstFrame = Objects.requireNonNull(firstFrame, "Argument must not be null");
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transformation));
        // byteSize, width and height all come from firstFrame, not from the requested override
        // size.
        this.byteSize = Util.getBitmapByteSize(firstFrame);
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }

    public class FrameHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            FrameTarget t;
            if (msg.what == 1) {
                t = (FrameTarget)msg.obj;
                onFrameReady(t);
                return true;
            } else if (msg.what == 2) {
                t = (FrameTarget)msg.obj;
                requestManager.clear(t);
            }

            // Only message 1 is reported as handled.
            return false;
        }
    }

    public static class FrameTarget extends CustomTarget<Bitmap> {
        public final Handler handler;
        public final int index;
        public final long targetTime;
        public Bitmap resource;

        public FrameTarget(Handler handler, int index, long targetTime) {
            // Integer.MIN_VALUE matches Glide's Target.SIZE_ORIGINAL, so the target itself asks
            // for no particular size.
            super(-2147483648, -2147483648);
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
            this.resource = resource;
            Message msg = this.handler.obtainMessage(1, this);
            // Delivery waits until targetTime on the uptime clock, so a frame decoded early still
            // shows on schedule, while a time already past delivers at once.
            this.handler.sendMessageAtTime(msg, this.targetTime);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            this.resource = null;
        }
    }

    public interface FrameListener {
        void onFrameReady();
    }

}
