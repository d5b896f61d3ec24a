/*
 * Holds the confetti parties rendered last, together with their modifier; only render sets them.
 */
package confettiview

import androidx.compose.ui.Modifier
import confetti.ConfettiParty
import runtime.RuntimeComposer

/** Shows confetti parties over the content. */
object ConfettiView {
    /** The parties shown last, with the modifier they were shown in. */
    @JvmStatic
    var shown: Pair<Modifier, List<ConfettiParty>>? = null
        private set

    /** Shows [parties] in [modifier]'s room once the composition is applied. */
    @JvmStatic
    fun render(modifier: Modifier, parties: List<ConfettiParty>, composer: RuntimeComposer, changed: Int) {
        // The assignment is recorded as a composer side effect rather than made while composing,
        // so shown changes only when the composer runs its side effects. changed is not read.
        composer.recordSideEffect { shown = modifier to parties }
    }
}
