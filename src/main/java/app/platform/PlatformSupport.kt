package app.platform

import java.lang.reflect.Method

/**
 * Platform calls that older runtimes may lack, reached through reflection.
 */
open class PlatformSupport {

    open fun addSuppressed(throwable: Throwable, exception: Throwable) {
        addSuppressedMethod?.invoke(throwable, exception)
    }

    private companion object {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
    }
}
