/*
 * A single-method interface, usable as a lambda, that makes one resource per call.
 */
package pooling

/** Makes a resource. */
fun interface ResourceFactory {
    fun create(): Any
}
