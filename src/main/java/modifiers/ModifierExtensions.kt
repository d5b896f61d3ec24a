package modifiers

import androidx.compose.ui.Modifier

/** Modifier helpers. */
object ModifierExtensions {
    /** [modifier] marked as one that draws text (the marker element "text"). */
    @JvmStatic
    fun decorate(modifier: Modifier): Modifier = modifier.then("text")
}
