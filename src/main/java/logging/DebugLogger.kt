package logging

import com.elvishew.xlog.XLog

/** Debug log lines, written through XLog (logcat and the log files set up by the Application). */
object DebugLogger {
    @JvmStatic
    @JvmOverloads
    fun debug(msg: String?, t: Throwable? = null) = if (t == null) XLog.d(msg) else XLog.d(msg, t)

    @JvmStatic
    @JvmOverloads
    fun d(msg: String?, t: Throwable? = null) = debug(msg, t)

    @JvmStatic
    fun info(msg: String?) = XLog.i(msg)

    @JvmStatic
    fun log(msg: String?) = info(msg)

    @JvmStatic
    fun write(msg: String?) = info(msg)

    @JvmStatic
    fun warn(msg: String?) = XLog.w(msg)

    @JvmStatic
    @JvmOverloads
    fun error(msg: String?, t: Throwable? = null) = if (t == null) XLog.e(msg) else XLog.e(msg, t)

    @JvmStatic
    @JvmOverloads
    fun e(msg: String?, t: Throwable? = null) = error(msg, t)
}
