/*
 * Keeps one process-wide map of NetworkTraceBean objects keyed by call id, held in a
 * ConcurrentHashMap so several threads can read and write it.
 */
package androidx.lifecycle;

import com.renlaro.android.hhostore.net.NetworkTraceBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The network traces of the calls in flight, by call id (NetworkEventListener).
public final class v_2 {
    private static final v_2 INSTANCE = new v_2();

    public final Map<String, NetworkTraceBean> a = new ConcurrentHashMap<>();

    public static v_2 a() {
        return INSTANCE;
    }

    /**
     * Returns the bean already stored for callId, or first stores a new empty one, so every event
     * of one call fills the same bean.
     */
    public NetworkTraceBean b(String callId) {
        NetworkTraceBean bean = a.get(callId);
        if (bean == null) {
            bean = new NetworkTraceBean();
            a.put(callId, bean);
        }
        return bean;
    }
}
