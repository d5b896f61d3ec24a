/*
 * A Function2 that, for kind 8, composes the given content with the theme colours provided to it.
 */
package content

import theme.ThemeColors
import theme.ThemeWrapper

/**
 * A composable block of a theme: kind 8 composes [content] with [colors] provided as
 * ThemeWrapper.LocalThemeColors, handing on the content's bits of the caller's change flags [dirty].
 */
class ContentLambda(
    private val colors: ThemeColors,
    private val content: p1.b_2,
    private val dirty: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Any other kind throws IllegalArgumentException when the block is invoked, not when it is
        // built.
        require(kind == 8) { "no content block of kind $kind" }
        // The content's first argument is null, and dirty and 14 keeps only bits 1 to 3 of the
        // flags; the changed argument is ignored.
        ThemeWrapper.LocalThemeColors.provide(colors) { content.invoke(null, composer, dirty and 14) }
        return Unit
    }
}
