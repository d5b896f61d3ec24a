/*
 * Like a Consumer whose accept may throw the checked IOException, which @Throws declares for Java
 * callers.
 */
package iofunction

import java.io.IOException

/** Takes a value, and may fail with an IOException. */
interface IOConsumer {
    @Throws(IOException::class)
    fun accept(o1: Any?)
}
