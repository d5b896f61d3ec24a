/*
 * Prefixes each line with SLF4J and W or E, writing straight to standard error.
 */
package logging

/** Reports the logging setup's own problems on standard error. */
object Reporter {
    @JvmStatic
    fun warn(message: String) {
        System.err.println("SLF4J(W): $message")
    }

    @JvmStatic
    fun error(message: String) {
        System.err.println("SLF4J(E): $message")
    }
}
