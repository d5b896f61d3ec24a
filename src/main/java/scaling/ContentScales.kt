package scaling

import androidx.compose.ui.layout.ContentScale

/** How the debugger scales images into their bounds. */
object ContentScales {
    /** Icons keep their shape and fit inside their box. */
    @JvmField
    val iconScale: ContentScale = ContentScale.Fit
}
