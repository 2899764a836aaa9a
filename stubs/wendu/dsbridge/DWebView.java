// Stand-in for DSBridge's DWebView (wendu.dsbridge): dispatches a page's "namespace.method" call to the registered API object.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    public interface h_2 {
        void d(int l, int t, int oldl, int oldt);
    }

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private h_2 onScrollChangedCallback;
    private int callID;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only the "_dsbridge" entry is added here. DSBridge's DWebView also registers an internal
     * "_dsb" namespace object, but this stub does not. So page calls such as "_dsb.returnValue" or
     * "_dsb.dsinit" find no target, throw NoSuchMethodException and get {"code": -1}.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /** Registers an API object; the page reaches its methods as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void setOnScrollChangedCallback(h_2 callback) {
        this.onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.d(l, t, oldl, oldt);
        }
    }

    /**
     * The page's entry (window._dsbridge.call): argStr is {"data": arg, "_dscbstub": callbackName}.
     * Returns {"code": 0, "data": value} for a synchronous method, {"code": 0} for an asynchronous one
     * (its result goes to the page's callback) and {"code": -1, "data": error} when nothing answers.
     */
    public String call(String methodName, String argStr) {
        Object arg = null;
        String callbackName = null;
        try {
            if (argStr != null && !argStr.isEmpty()) {
                JSONObject args = new JSONObject(argStr);
                arg = args.opt("data");
                callbackName = args.optString("_dscbstub", null);
            }
        } catch (Exception e) {
            return result(-1, "invalid arguments: " + argStr);
        }
        final String cb = callbackName;
        CompletionHandler<Object> handler = null;
        if (cb != null) {
            handler = new CompletionHandler<Object>() {
                @Override
                public void a(Object retValue) {
                    evaluateOnMain("try{window." + cb + "(" + result(0, retValue) + ");delete window." + cb + ";}catch(e){}");
                }
            };
        }
        try {
            return result(0, call(methodName, arg, handler));
        } catch (NoSuchMethodException e) {
            return result(-1, e.getMessage());
        } catch (Exception e) {
            return result(-1, String.valueOf(e.getCause() != null ? e.getCause() : e));
        }
    }

    /**
     * Dispatches "namespace.method" (the name split at the last dot; no dot means namespace "") to the
     * registered object's @JavascriptInterface method taking (Object, CompletionHandler), or else
     * (Object). An asynchronous method answers through handler and returns null here.
     */
    public Object call(String methodName, Object arg, CompletionHandler<Object> handler) throws Exception {
        int dot = methodName.lastIndexOf('.');
        String namespace = dot < 0 ? "" : methodName.substring(0, dot);
        String name = methodName.substring(dot + 1);
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            throw new NoSuchMethodException("Js bridge called, but can't find a corresponded JavascriptInterface object, please check your code!");
        }
        Class<?> cls = target.getClass();
        Method method = null;
        boolean async = true;
        try {
            method = cls.getMethod(name, Object.class, CompletionHandler.class);
        } catch (NoSuchMethodException e) {
            async = false;
            try {
                method = cls.getMethod(name, Object.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        if (method == null || !method.isAnnotationPresent(JavascriptInterface.class)) {
            throw new NoSuchMethodException("Not find method \"" + methodName + "\" implementation! please check if the signature or namespace of the method is right.");
        }
        method.setAccessible(true);
        if (async) {
            CompletionHandler<Object> reply = handler != null ? handler : new CompletionHandler<Object>() {
                @Override
                public void a(Object retValue) {
                }
            };
            method.invoke(target, arg, reply);
            return null;
        }
        Object ret = method.invoke(target, arg);
        if (handler != null) {
            handler.a(ret);
        }
        return ret;
    }

    /** Calls a handler the page registered (window._handleMessageFromNative). */
    public void callHandler(String method, Object[] args) {
        try {
            JSONObject message = new JSONObject();
            message.put("method", method);
            // The callbackId is sent to the page, but this stub keeps no callback under it, so the
            // page handler's return value is dropped. In DSBridge, callHandler has overloads that
            // take an OnReturnValue, which receives that value.
            message.put("callbackId", ++callID);
            message.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
            evaluateOnMain("window._handleMessageFromNative(" + message + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void evaluateOnMain(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private static String result(int code, Object data) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            if (data != null) {
                json.put("data", data);
            }
            return json.toString();
        } catch (Exception e) {
            return "{\"code\":-1}";
        }
    }
}
