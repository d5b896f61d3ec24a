/*
 * Compose content for the filter header, called with the selected flag, the composer and its
 * change flags. It picks the active or plain filter icon and draws it with a click action that
 * positions and opens the filter menu.
 */
package com.seldevel.debugger.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import images.Images
import resources.Painters
import runtime.RuntimeComposer

/**
 * The filter button of the event list's header, for whether a type is [selected] (the first
 * argument): an icon that opens the filter menu ([expanded]) under the button, at [offset]. [kind] 1
 * is the header's; the only kind here.
 */
class FilterContentLambda(
    val expanded: MutableState<*>,
    val density: Density,
    val offset: MutableState<*>,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /** What the button does when tapped: opens the menu at the button's offset. */
    data class FilterButton(val selected: Boolean, val onClick: () -> Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        /**
         * Any kind other than 1 throws before the arguments are touched.
         */
        if (kind != 1) throw IllegalArgumentException("Unknown filter content $kind")
        val selected = p1 as Boolean
        val composer = p2 as RuntimeComposer
        /**
         * When the masked flags equal 18 while the composer is skipping, the group is skipped and
         * nothing is drawn this pass.
         */
        if (((p3 as Number).toInt() and 0x5b) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return Unit
        }
        val icon = if (selected) com.seldevel.R.drawable.debugger_filter_active else com.seldevel.R.drawable.debugger_filter
        /**
         * Worked: at density 2.625, 36 becomes 95 px, so the y offset is 95 / 2.625 ≈ 36.19 dp, a
         * whole-pixel position.
         */
        val button = FilterButton(selected) {
            // The menu opens one button height (36dp, in pixels at this density) below the top.
            (offset as MutableState<Any?>).value = DpOffset(0.dp, (density.roundToPx(36f) / density.density).dp)
            (expanded as MutableState<Any?>).value = true
        }
        Images.draw(Painters.load(icon, composer, 0), null, Modifier.then(button), null, null, 1f, null, composer, 0, 120)
        return Unit
    }
}
