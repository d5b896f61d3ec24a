package us.zoom.zclips.ui

import androidx.compose.runtime.Composable

/**
 * Shared no-op slot; passing it keeps the same lambda instance across recompositions.
 */
object ComposableSingletonsZClipsTabElementUIKt {

    // Composable slot that draws nothing
    val emptyContent: @Composable () -> Unit = {}
}
