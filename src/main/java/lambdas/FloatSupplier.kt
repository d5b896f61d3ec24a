/*
 * Lets callers call the wrapped function with operator syntax and passes its result through
 * unchanged.
 */
package lambdas

/** Gives a float each time it is asked (null when it has none). */
class FloatSupplier(private val source: () -> Float?) {
    operator fun invoke(): Float? = source()
}
