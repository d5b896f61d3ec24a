// Stand-in for androidx.compose.animation's Crossfade (Compose animation, an AAR no registry here
// serves): shows the content for the current target state. Nothing is animated here: the content is
// composed once, for targetState, as the fade's end shows it.
package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun <T> Crossfade(
    targetState: T,
    modifier: Modifier,
    animationSpec: Any?,
    label: String,
    content: (Any?, Any?, Any?) -> Any?,
    composer: Composer,
    changed: Int,
) {
    content(targetState, composer, (changed shr 9) and 14)
}
