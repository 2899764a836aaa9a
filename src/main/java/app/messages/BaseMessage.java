package app.messages;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages: each message answers the generic operations through dynamicMethod
 * (1 initialized, 3 message info, 4 new instance, 5 new builder, 6 default instance).
 */
public abstract class BaseMessage<M extends BaseMessage<M, B>, B extends MessageBuilder<M, B>> {
    private static final Map<Class<?>, BaseMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    protected static <T extends BaseMessage<?, ?>> void registerDefaultInstance(Class<T> clazz, T defaultInstance) {
        defaultInstances.put(clazz, defaultInstance);
    }

    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        return (B) dynamicMethod(5, null, null);
    }

    protected static FloatList mutableCopy(FloatList list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }
}
