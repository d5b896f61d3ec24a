/*
 * Draws the debugger's action buttons from an ActionState. The enabled flag picks the colours and
 * whether a tap reaches onClick; primary and secondary share one boxed layout and differ only in
 * colours.
 */
package app.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.ActionState

/**
 * The debugger's action buttons in their three layouts: [primary] filled, [secondary] light and
 * [compact] a bare label. A disabled action is grey and does not run when tapped.
 */
object ActionButtonsUi {
    /**
     * Blue and grey are the enabled and disabled accents; the light shades are the secondary
     * button backgrounds.
     */
    private val Blue = Color(0xff1565c0L shl 32)
    private val LightBlue = Color(0xffe3f2fdL shl 32)
    private val Grey = Color(0xff9e9e9eL shl 32)
    private val LightGrey = Color(0xffeeeeeeL shl 32)

    /**
     * A blue background when enabled and grey when disabled, with white text in both cases.
     */
    @JvmStatic
    fun primary(model: ActionState, composer: Composer, changed: Int) =
        button(model, if (model.enabled) Blue else Grey, Color.White)

    @JvmStatic
    fun secondary(model: ActionState, composer: Composer, changed: Int) =
        button(model, if (model.enabled) LightBlue else LightGrey, if (model.enabled) Blue else Grey)

    /**
     * Only the text colour shows the state; there is no background.
     */
    @JvmStatic
    fun compact(model: ActionState, composer: Composer, changed: Int) = Text(
        text = model.label,
        modifier = Modifier.clickable(model.enabled, model.onClick).padding(horizontal = 8.dp, vertical = 4.dp),
        color = if (model.enabled) Blue else Grey,
    )

    /**
     * clickable comes first, so both the touch area and the background cover the padding.
     */
    private fun button(model: ActionState, background: Color, content: Color) = Box(
        Modifier.clickable(model.enabled, model.onClick)
            .background(background, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(text = model.label, color = content)
    }
}
