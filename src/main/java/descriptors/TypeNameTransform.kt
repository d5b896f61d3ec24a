/*
 * Turns type names into descriptor form through one shared stateless instance.
 */
package descriptors

/** Writes a JVM type name as it stands in a descriptor: a class name as L...;, a one-letter primitive as it is. */
class TypeNameTransform private constructor() : (String) -> CharSequence {
    /**
     * "java/lang/String" becomes "Ljava/lang/String;"; "I" stays "I".
     */
    override fun invoke(type: String): CharSequence = if (type.length > 1) "L$type;" else type

    companion object {
        @JvmField
        val INSTANCE = TypeNameTransform()
    }
}
