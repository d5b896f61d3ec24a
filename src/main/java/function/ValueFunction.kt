/*
 * Declares a one-method contract that turns any nullable value into another.
 */
package function

/** Maps one value to another. */
interface ValueFunction {
    fun apply(o1: Any?): Any?
}
