package app.collections

import kotlin.reflect.KDeclarationContainer

/**
 * A declaration container backed by a Java class.
 */
interface ClassProvider : KDeclarationContainer {
    /**
     * The Java class backing this container's declarations.
     */
    fun getJClass(): Class<*>
}
