/*
 * Two Glide options with defaults of ARGB_8888 decoding and animation enabled;
 * StreamGifDecoder.handles declines GIFs when DISABLE_ANIMATION is true.
 */
package gif;

public final class GifOptions {
    public static final com.bumptech.glide.load.Option<com.bumptech.glide.load.DecodeFormat> DECODE_FORMAT = com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    public static final com.bumptech.glide.load.Option<Boolean> DISABLE_ANIMATION = com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
