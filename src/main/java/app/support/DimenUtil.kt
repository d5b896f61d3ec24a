package app.support

import android.content.res.Resources
import kotlin.math.roundToInt

/** Sizes in pixels. */
object DimenUtil {
    /** Density-independent pixels to whole pixels, by the screen's density. */
    @JvmStatic
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** A section's title: a text node in [modifier]. */
    @JvmStatic
    fun SectionTitle(modifier: androidx.compose.ui.Modifier, title: String, composer: runtime.RuntimeComposer, changed: Int) {
        textui.TextComponents.Text(title, modifier, null, 0L, null, null, 0L, 0L, 0, false, 1, 1, null, composer, changed, 0, 0b1011_1111_1100)
    }

    /**
     * A line of information: a text node in [modifier] (bit 1 of [defaults]: none given, the plain
     * modifier).
     */
    @JvmStatic
    fun InfoText(modifier: androidx.compose.ui.Modifier?, text: String, composer: runtime.RuntimeComposer, changed: Int, defaults: Int) {
        val applied = if ((defaults and 1) != 0 || modifier == null) androidx.compose.ui.Modifier else modifier
        textui.TextComponents.Text(text, applied, null, 0L, null, null, 0L, 0L, 0, true, 0, 1, null, composer, changed, 0, 0b1111_1111_1100)
    }
}
