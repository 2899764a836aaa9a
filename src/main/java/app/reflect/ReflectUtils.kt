/*
 * Reflection helpers that turn a missing method or class, or a failed invoke, into null instead of
 * an exception.
 */
package app.reflect

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

fun Class<*>.getDeclaredMethodOrNull(name: String?, vararg parameterTypes: Class<*>): Method? =
    try {
        getDeclaredMethod(name, *parameterTypes)
    } catch (ignored: NoSuchMethodException) {
        null
    }

fun Class<*>.getMethodOrNull(name: String?, vararg parameterTypes: Class<*>): Method? =
    try {
        getMethod(name, *parameterTypes)
    } catch (ignored: NoSuchMethodException) {
        null
    }

fun forName(className: String?): Class<*>? =
    try {
        Class.forName(className)
    } catch (ignored: ClassNotFoundException) {
        null
    }

fun Class<*>.invokeMethod(method: Method, receiver: Any?, vararg args: Any?): Any? =
    try {
        // Class.cast still throws ClassCastException for a receiver of another type. Also, a null
        // result cannot be told apart from a method that returned null.
        method.invoke(cast(receiver), *args)
    } catch (ignored: IllegalAccessException) {
        null
    } catch (ignored: InvocationTargetException) {
        null
    }
