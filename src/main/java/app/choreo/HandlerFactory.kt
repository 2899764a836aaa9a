/*
 * Builds Handlers, optionally asynchronous ones whose messages skip synchronous barriers, and at
 * load time tries to create a ChoreoHandler on the main looper using one.
 */
package app.choreo

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

@Volatile
private var choreographer: Choreographer? = null

/**
 * runCatching turns any failure during construction into a null value.
 */
private var choreoBase: ChoreoBase? = runCatching {
    ChoreoHandler(createHandler(Looper.getMainLooper(), true), null, false)
}.getOrNull()

@SuppressLint("PrivateApi")
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        // API 28 and up expose Handler.createAsync, which is called here through reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler>
        try {
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        } catch (e: NoSuchMethodException) {
            // Without the hidden three-argument constructor, the handler falls back to a
            // synchronous one.
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
    return Handler(looper)
}
