/*
 * Compares by identity (===), so an equal but distinct object does not match.
 */
package app.pex

/** Kind 3: true for an element that is value itself. */
class DefaultValueMatcher(private val value: Any?, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(element: Any?): Boolean = element === value
}
