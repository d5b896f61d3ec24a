/*
 * A single-method factory whose create returns a non-null Any.
 */
package factory

/** Makes a new object each call. */
interface ObjectFactory {
    fun create(): Any
}
