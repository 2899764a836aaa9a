/*
 * Routes calls arriving on a Flutter method channel to plugin objects by reflection. The call name
 * is split at its last dot into a module, which is looked up in plugins, and a method name, which
 * is resolved as a public method taking (Object, CompletionHandler) and cached per plugin class.
 * The plugin answers through the handler with a JSONObject, and that answer becomes a success or
 * error reply on the UI thread. Every failed lookup or invocation gets the generic error from
 * BridgeErrors.
 */
package bridge;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;

import contract.labels.Labeled;

import dg.g_2;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.mlkit.u8_2;

import wendu.dsbridge.CompletionHandler;

public class MethodChannelBridge implements g_2.c_2 {

    public          g_2 methodChannel;

    /**
     * Static, so every bridge instance shares it. It is keyed by plugin class, then by method
     * name. Only methods that were found are stored, so a missing method is looked up again on
     * each call.
     */
    public static final Map<Class<?>, Map<String, Method>> methodCache = new ConcurrentHashMap<>();
    /**
     * Maps a module name to its plugin. A call reaches a plugin only if its module prefix is a key
     * here.
     */
    public final ConcurrentHashMap<String, Labeled>  plugins     = new ConcurrentHashMap<>();

    public MethodChannelBridge(qf.g_2 flutterFragment) {
        FlutterEngine flutterEngine = flutterFragment.P0.b;

        // Without an engine no channel is created and no plugins are registered, so methodChannel
        // stays null.
        if (flutterEngine != null) {

            // The channel name must match the one used on the Flutter side, or calls never arrive
            // here.
            methodChannel = new g_2(flutterEngine.c, "com.flutter.hho.MethodChannel", dg.d_2.a);
            // Hands this bridge, as the g_2.c_2 implementation, to the channel.
            methodChannel.b(this);

            GeneratedPluginRegistrant.registerWith(flutterEngine);
        }
    }

    @Override
    public void a(u8_2 call, final g_2.d_2 responseCallback) {
        // The call name has the form "<module>.<method>"
        String module = (String) call.S;
        if (TextUtils.isEmpty(module)) {
            BridgeErrors.replyWithError(responseCallback);
            return;
        }

        String method;
        int index = module.lastIndexOf(".");

        if (index < 0) {
            BridgeErrors.replyWithError(responseCallback);
            return;
        }

        // The name is split at the last dot. "a.b.c" gives module "a.b" and method "c". "cart."
        // gives an empty method name, which getMethod never finds, so that call ends in the
        // generic error.
        method = module.substring(index + 1);
        module = module.substring(0, index);

        Labeled plugin = plugins.get(module);

        if (plugin == null) {
            BridgeErrors.replyWithError(responseCallback);
            return;
        }

        Map<String, Method> methodCache4Plugin = methodCache.get(plugin.getClass());
        if (methodCache4Plugin == null) {
            methodCache4Plugin = new ConcurrentHashMap<>();
            methodCache.put(plugin.getClass(), methodCache4Plugin);
        }

        Method jsMethod = null;
        if (methodCache4Plugin.containsKey(method)) {
            jsMethod = methodCache4Plugin.get(method);
        } else {

            Class[] methodParams = new Class[]{Object.class, CompletionHandler.class};

            try {
                // getMethod sees only public methods, inherited ones included, and only with
                // exactly these parameter types.
                jsMethod = plugin.getClass().getMethod(method, methodParams);
            } catch (NoSuchMethodException ignored) {}

            if (jsMethod != null) methodCache4Plugin.put(method, jsMethod);
        }

        if (jsMethod == null) {
            BridgeErrors.replyWithError(responseCallback);
            return;
        }

        try {

            // call.T is passed unchanged as the plugin's first argument. Exceptions raised during
            // invoke, including those thrown by the plugin method itself, fall to the catch below.
            jsMethod.invoke(plugin, call.T, new CompletionHandler<Object>() {

                @Override
                public void a(Object retValue) {
                    // The plugin may complete later and on any thread, so both replies are posted
                    // to the UI thread. A missing "data" object gives a null payload, and a
                    // missing "code" or "message" becomes an empty string.
                    JSONObject json4Retval = (JSONObject) retValue;
                    if (json4Retval.optBoolean("success")) {
                        final JSONObject data = json4Retval.optJSONObject("data");
                        ThreadUtils.runOnUiThread(new SuccessRunnable(responseCallback, data));
                        return;
                    }

                    String errorCode = json4Retval.optString("code");
                    String errorMessage = json4Retval.optString("message");
                    ThreadUtils.runOnUiThread(new ErrorRunnable(responseCallback, errorCode, errorMessage));
                }
            });
        } catch (Exception e) {
            BridgeErrors.replyWithError(responseCallback);
            return;
        }

    }
}
