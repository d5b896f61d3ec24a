/*
 * Restartable composition callback that calls holder.Content again with the captured arguments. It
 * ignores the incoming changed value and passes flags with bit 0 set, run through
 * ChangedFlags.update.
 */
package app.effects

import androidx.compose.runtime.Composer
import layout.ElementModifier
import runtime.ChangedFlags
import spacing.PaddingSpec

/** Calls [holder]'s content again with updated changed flags. */
class ComposeContentLambda(
    private val holder: ContentHolder,
    private val modifier: ElementModifier,
    private val enabled: Boolean,
    private val padding: PaddingSpec,
    private val flags: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Each variant value reaches the same call, so variant does not change the outcome.
        when (variant) {
            0 -> holder.Content(modifier, enabled, padding, composer, ChangedFlags.update(flags or 1))
            else -> holder.Content(modifier, enabled, padding, composer, ChangedFlags.update(flags or 1))
        }
    }
}
