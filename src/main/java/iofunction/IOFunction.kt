/*
 * Like a Function whose apply may throw IOException, which @Throws declares for Java callers.
 */
package iofunction

import java.io.IOException

/** Maps one value to another, and may fail with an IOException. */
interface IOFunction {
    @Throws(IOException::class)
    fun apply(o1: Any?): Any?
}
