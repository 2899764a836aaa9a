/*
 * Forwards a message to a named game object and method by calling UnitySendMessage, which is found
 * through reflection; failures are logged and not thrown.
 */
package app.unity

import android.util.Log

object UnityMessenger {
    private var unityPlayerClass: Class<*>? = null

    fun sendUnityMessage(gameObject: String, methodName: String, message: String) {
        try {
            if (unityPlayerClass == null) {
                // The class is looked up once and cached, but the method is looked up on every
                // call.
                unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
            }
            val method = unityPlayerClass!!.getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
            method.invoke(unityPlayerClass, gameObject, methodName, message)
        } catch (e: Exception) {
            Log.e("k4.e", "Failed to send message to Unity", e)
        }
    }
}
