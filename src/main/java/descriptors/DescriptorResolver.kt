/*
 * A fun interface that takes a Java Class and gives a result that may be null.
 */
package descriptors

/** Resolves the declaration a compiled class holds. */
fun interface DescriptorResolver {
    fun resolveClass(klass: Class<*>): Any?
}
