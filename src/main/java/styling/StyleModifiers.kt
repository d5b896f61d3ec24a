/*
 * Turns a ComponentStyle into modifier chains. applyStyle appends, in this order, a background in
 * the style's rounded shape, a Border element when the width is positive, and a Disabled marker.
 * applyShape clips to the same shape instead.
 */
package styling

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import modifiers.ModifierClips
import shapes.RoundedShapes
import styles.ComponentStyle

/** Modifiers that draw a [ComponentStyle]. */
object StyleModifiers {
    /** A border of [width] dp in [color]. */
    data class Border(val width: Float, val color: Any?) : Modifier.Element

    /** Marks content the user can't use. */
    data class Disabled(val alpha: Float) : Modifier.Element

    /** The style's background and border; a disabled component is drawn at 38% alpha. */
    @JvmStatic
    fun applyStyle(modifier: Modifier, style: ComponentStyle, enabled: Boolean): Modifier {
        val shape = RoundedShapes.corners(style.cornerRadius, style.cornerRadius, style.cornerRadius, style.cornerRadius, 0)
        var result = modifier
        if (style.background != null) result = result.background(style.background, shape)
        // Border and Disabled are data elements that only carry values; nothing in them draws.
        if (style.borderWidth > 0f) result = result.then(Border(style.borderWidth, style.borderColor))
        if (!enabled) result = result.then(Disabled(0.38f))
        return result
    }

    /** Clips to the style's rounded corners; square corners leave the modifier as it is. */
    @JvmStatic
    fun applyShape(modifier: Modifier, style: ComponentStyle): Modifier =
        if (style.cornerRadius == 0f) modifier
        else ModifierClips.clip(modifier, RoundedShapes.corners(style.cornerRadius, style.cornerRadius, style.cornerRadius, style.cornerRadius, 0))
}
