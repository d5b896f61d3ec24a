/*
 * Two unrelated helpers. getFuture hands back whatever future the launcher's attach returns, and
 * mergeStyle overlays a style spec on a resolved text style field by field.
 */
package support

import java.util.concurrent.Future
import operation.OperationLauncher

/** Helpers shared by the runtime's parts. */
object SupportFunctions {
    /** Starts [launcher]'s operation and gives the future of its end. */
    @JvmStatic
    fun getFuture(launcher: OperationLauncher): Future<Any?> = launcher.attach()

    /** [base] with the values [style] sets (null keeps the base's). */
    @JvmStatic
    fun mergeStyle(base: textlayout.ResolvedTextStyle, style: richstyle.TextStyleSpec?, composer: runtime.RuntimeComposer): textlayout.ResolvedTextStyle {
        // A null spec returns base itself, not a copy.
        if (style == null) return base
        val dark = theme.DarkTheme.isDark(composer)
        return base.copy(
            fontSize = style.fontSize ?: base.fontSize,
            color = style.color?.let { graphics.ColorFactory.color(if (dark) it.dark else it.light) } ?: base.color,
            letterSpacing = style.letterSpacing ?: base.letterSpacing,
        )
    }
}
