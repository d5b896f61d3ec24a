/*
 * rotate appends a Rotation element, a data class, so equal angles compare equal; a zero angle
 * adds nothing.
 */
package modifiers

import androidx.compose.ui.Modifier

/** Transforms of content as it is drawn. */
object ModifierTransforms {
    data class Rotation(val degrees: Float)

    /** Rotates by [degrees] clockwise about the centre; 0 leaves the modifier as it is. */
    @JvmStatic
    fun rotate(modifier: Modifier, degrees: Float): Modifier =
        if (degrees == 0f) modifier else modifier.then(Rotation(degrees))
}
