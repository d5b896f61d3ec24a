/*
 * Computes a size modifier for an effect bubble from the message layout, an optional height
 * constraint, the pointer style, the keyboard state and the tooltip placement. Inside one
 * replaceable composition group, it packs the available size and picks a target value. It then
 * converts the tooltip distance with the current density and adds it either to the target or to
 * the minimum height, depending on the placement.
 */
package app.effects

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import dimensions.Dimension
import dimensions.PackedSize
import messages.MessageLayout
import sizing.Sizes
import styles.EffectStyle
import kotlin.jvm.internal.Lambda
import kotlin.math.min

class EffectSizeModifier(
    val layout: MessageLayout,
    val constraints: Dimension?,
    val pointer: EffectStyle?,
    val isKeyboardVisible: Boolean,
    val tooltipSettings: TooltipSettings
) : Lambda<Modifier>(3), (Modifier, Composer, Int) -> Modifier {

    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(14791278)
        val layoutRect = layout.bounds
        val contentWidth = layoutRect.right - layoutRect.left
        val contentHeight = layoutRect.bottom - layoutRect.top

        // Width is the layout width minus horizontal padding on both sides, so 300 with 16 padding
        // gives 268. Height comes from the constraints when present, otherwise the layout height
        // minus twice the bottom padding.
        val cs = Sizes.pack(
            contentWidth - horizontalPadding.value * 2,
            constraints?.value
                ?: (contentHeight - bottomPadding.value * 2)
        )

        // The pointer size applies only while the keyboard is hidden; otherwise the minimum height
        // is used.
        val targetHeight = if (pointer?.size != null && !isKeyboardVisible) {
            pointer.size.toFloat()
        } else {
            minHeight.value
        }

        val localDensity = composer.consume(LocalDensity)

        val position = tooltipSettings.position
        val offset = localDensity.d0(tooltipSettings.distance)
        // Only vertical placements reserve the tooltip distance in the minimum height
        val extraHeight = if (position.isVertical()) offset else 0f

        val sizeModifier = when (position) {
            is Above, is Below -> d_2.n(min(targetHeight, PackedSize.width(cs)))

            // Side placements widen the bubble by the tooltip distance
            is Start, is End -> d_2.n(min(targetHeight + offset, PackedSize.width(cs)))

            is Overlay -> d_2.n(min(targetHeight, PackedSize.width(cs)))
        }

        val result = d_2.j(sizeModifier, 48 + extraHeight, PackedSize.height(cs))
        // Closes the group opened at the start; the start and end calls must stay paired.
        composer.endReplaceableGroup()
        return result
    }
}
