package app.messages;

/**
 * The field layout of a message: its default instance, the encoded info string and the field objects.
 */
public final class RawMessageInfo {
    private final Object defaultInstance;
    private final String info;
    private final Object[] objects;

    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
