/*
 * Remembers a lambda in the composer's slot at the current position, with one overload for
 * two-argument and one for three-argument lambdas. Each overload reads the remembered value and
 * stores the new lambda when the slot is empty or holds something unequal. It then returns
 * whichever lambda is now kept, and the key parameter is never read.
 */
package composables

import runtime.ComposerMarkers
import runtime.RuntimeComposer

/** Composable lambdas kept across compositions. */
object ComposableLambdas {
    /**
     * The lambda remembered at this place of the composition under [key]; [lambda] is kept on the
     * first composition and its replacement is used when it changes.
     */
    @JvmStatic
    fun remember(composer: RuntimeComposer, key: Int, lambda: (Any?, Any?) -> Any?): (Any?, Any?) -> Any? {
        val kept = composer.rememberedValue()
        // EMPTY marks a slot that has not been written. Plain lambdas compare by identity, so a
        // new lambda instance replaces the kept one and is the one returned.
        if (kept === ComposerMarkers.EMPTY || kept != lambda) {
            composer.updateRememberedValue(lambda)
            return lambda
        }
        // This is reached only when the kept value equals the lambda passed in, so the kept
        // instance is returned.
        @Suppress("UNCHECKED_CAST")
        return kept as (Any?, Any?) -> Any?
    }

    /** As [remember], for a lambda that also takes the value it shows (as cross-fade content does). */
    @JvmStatic
    fun remember(composer: RuntimeComposer, key: Int, lambda: (Any?, Any?, Any?) -> Any?): (Any?, Any?, Any?) -> Any? {
        val kept = composer.rememberedValue()
        // The same check as the two-argument overload.
        if (kept === ComposerMarkers.EMPTY || kept != lambda) {
            composer.updateRememberedValue(lambda)
            return lambda
        }
        @Suppress("UNCHECKED_CAST")
        return kept as (Any?, Any?, Any?) -> Any?
    }
}
