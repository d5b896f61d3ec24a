package viewinterop

import androidx.compose.ui.layout.MeasurePolicy

/** How an interop layout is measured. */
object InteropLayout {
    /** As large as its largest child in each direction (the held view fills it). */
    @JvmField
    val measurePolicy = MeasurePolicy { childSizes ->
        intArrayOf(childSizes.maxOfOrNull { it[0] } ?: 0, childSizes.maxOfOrNull { it[1] } ?: 0)
    }
}
