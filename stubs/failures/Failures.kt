// Stand-in for a shrunk Kotlin runtime helper (under a short package name): the error for an
// element found where none may be.
package failures

object Failures {
    @JvmStatic
    fun unexpectedElement(iterator: Iterator<*>): Throwable = IllegalStateException("Unexpected element: " + iterator.next())
}
