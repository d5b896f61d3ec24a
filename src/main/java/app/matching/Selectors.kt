/*
 * Declares the selector shapes and the suspending Matcher that judges them. SingleSelector and
 * AnySelector are data classes, so selectors with equal targets or equal lists compare equal.
 * MatchContext and MatchResult compare by identity.
 */
package app.matching

/** Picks whom something applies to. */
interface Selector

/** Picks one target. */
data class SingleSelector(val target: Any?) : Selector

/** Picks whoever any of its selectors picks. */
data class AnySelector(val selectors: List<Selector>) : Selector

/** What a match is judged in: the values known of the one being matched. */
class MatchContext(val values: Map<String, Any?>)

/** Whether a selector picked. */
class MatchResult(val isMatch: Boolean)

/** Judges whether a selector picks, given how many times it was asked before (count). */
fun interface Matcher {
    suspend fun match(selector: Selector, count: Long, context: MatchContext): MatchResult
}
