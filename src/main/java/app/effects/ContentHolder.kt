/*
 * Shows a modifier-laid-out element with an enabled state and padding through a Composable.
 */
package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import layout.ElementModifier
import spacing.PaddingSpec

/** What shows a piece of content laid out by a modifier, enabled or not, inside padding. */
interface ContentHolder {
    @Composable
    fun Content(modifier: ElementModifier, enabled: Boolean, padding: PaddingSpec, composer: Composer, changed: Int)
}
