/*
 * Wraps a Java class as a declaration container; equality and hashing follow the wrapped class,
 * and reading members always throws.
 */
package app.collections

class ClassReference(private val jClass: Class<*>, moduleName : String) : ClassProvider{
    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun getJClass(): Class<*> {
        return jClass
    }
    override fun equals(other: Any?): Boolean {
        // Two references to the same class are equal.
        return other is ClassReference && (jClass == other.jClass)
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
