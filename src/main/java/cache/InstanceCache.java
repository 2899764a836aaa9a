package cache;

import java.util.HashMap;
import java.util.Map;

/** Creates one value per key on first use and returns that same value afterwards. */
public abstract class InstanceCache {
    public final int kind;
    private final Map<Object, Object> instances = new HashMap<>();

    public InstanceCache(int kind) {
        this.kind = kind;
    }

    public abstract Object create(Object key);

    public Object get(Object key) {
        synchronized (instances) {
            if (instances.containsKey(key)) {
                return instances.get(key);
            }
            Object value = create(key);
            instances.put(key, value);
            return value;
        }
    }
}
