package gif;

public final class GifOptions {
    /**
     * Defaults to PREFER_ARGB_8888 when the option is absent.
     */
    public static final v2.d_2<com.bumptech.glide.load.b_2> DECODE_FORMAT = v2.d_2.a("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", com.bumptech.glide.load.b_2.PREFER_ARGB_8888);
    /**
     * When true, StreamGifDecoder declines every stream without reading its header.
     */
    public static final v2.d_2<Boolean> DISABLE_ANIMATION = v2.d_2.a("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
