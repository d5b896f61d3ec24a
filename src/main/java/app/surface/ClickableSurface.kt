/*
 * Builds a clickable surface by putting a SurfaceSpec, which records the click action, shape,
 * colours, elevation and interaction source, at the end of the caller's modifier, then composing
 * the content in a Box under it. SurfaceSpec only holds values, and the Box here does not read it
 * itself.
 */
package app.surface

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** What a clickable surface records on its modifier: how it looks and what a click runs. */
class SurfaceSpec(
    val onClick: () -> Any?,
    val shape: Shape,
    val color: Color,
    val contentColor: Color,
    val elevation: Dp,
    val interactionSource: MutableInteractionSource,
) : Modifier.Element

/** A surface of the given shape, colours and elevation that runs onClick when clicked, with the content on it. */
@Composable
fun ClickableSurface(
    onClick: () -> Any?,
    modifier: Modifier,
    shape: Shape,
    color: Color,
    contentColor: Color,
    elevation: Dp,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit,
) {
    // then puts the spec after the caller's modifiers in the chain.
    Box(modifier.then(SurfaceSpec(onClick, shape, color, contentColor, elevation, interactionSource))) {
        content()
    }
}
