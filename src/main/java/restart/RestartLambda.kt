/*
 * Recomposition block that redraws themed content by calling ThemeWrapper.ProvideTheme with the
 * stored flags.
 */
package restart

import androidx.compose.runtime.Composer
import theme.ThemeWrapper

/**
 * The block a restart scope runs to compose its group again: kind 2 is ThemeWrapper.ProvideTheme over
 * [content], with the caller's [changed] flags and the force bit.
 */
class RestartLambda(
    private val changed: Int,
    private val kind: Int,
    private val content: p1.b_2,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        // Any other kind throws IllegalArgumentException before anything is composed.
        require(kind == 2) { "no restart block of kind $kind" }
        // changed or 1 sets the lowest bit, so 6 becomes 7. A composer argument that is not a
        // Composer fails the cast.
        ThemeWrapper.ProvideTheme(content, composer as Composer, changed or 1)
        return Unit
    }
}
