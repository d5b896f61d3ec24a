package app.ui.callbacks

import android.graphics.Rect
import density.DensityScope
import kotlin.jvm.internal.Lambda

/** Converts [rect] inside a density scope; both variants share the same body. */
class RectDensityLambda(
    @JvmField val variant: Int,
    @JvmField val rect: Rect
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (variant) {
            // Both branches behave the same, so variant does not affect the result.
            0 -> (arg as DensityScope).convertRect(rect)
            else -> (arg as DensityScope).convertRect(rect)
        }
    }
}
