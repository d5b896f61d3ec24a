/*
 * Small reflection helpers: a class holder, a named type and an exception.
 */
package reflection

/** A Java class being reflected on. */
class ClassWrapper(@JvmField val jClass: Class<*>)

/** A type of a class being reflected on, named in messages. */
class TypeInfo(private val name: String) {
    /**
     * Prints as the name it was built with.
     */
    override fun toString() = name
}

/** A type reflection can't give in Java terms. */
class UnsupportedTypeException(message: String) : Exception(message)
