/*
 * Carries a match flag and its reasons; MATCH and MISS are shared constants with no reasons.
 */
package app.audience2

/** Whether a selector matched, with the reasons its audiences gave: the rules that missed. */
internal data class BooleanResult(val isMatch: Boolean, val reasons: List<String>) {
    companion object {
        val MATCH = BooleanResult(true, emptyList())
        val MISS = BooleanResult(false, emptyList())
    }
}
