/*
 * Caps one callback type in which caseIndex picks the behaviour. Each case casts the argument to a
 * fixed type, so a wrong type throws ClassCastException. Most cases store a derived value into
 * state. Case 2 reads particles from state and draws them, and case 3 uses a stored Boolean as a
 * gate. Case 6 treats state as a drawer and feeds it offsets derived from packed padding.
 */
package app.effects

import android.content.res.Configuration
import android.graphics.Rect
import androidx.compose.ui.unit.Density
import app.common.SizeFactory
import app.handler.NodeCoordinates
import app.ui.ColorInts
import canvas.CanvasScope
import com.seldevel.debugger.ui.U_2
import drawing.LayoutScope
import geometry.OffsetHolder
import metrics.TextPadding
import particles.Particle
import render.FetchTask
import runtime.StateBox
import shapes.Circle
import shapes.Rectangle
import transform.ListenerBinder
import util.ComposeUtils
import java.util.Locale

/** Callback that writes into [state]; [caseIndex] selects which callback runs. */
class OverlayStateLambda(
    private val state: StateBox<Any?>,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(caseIndex) {
            // 0L is the packed zero offset, so the stored value is the node origin converted
            // through localToWindow.
            0 -> state.value = OffsetHolder((it as NodeCoordinates).localToWindow(0L))
            1 -> {
                val size = (it as NodeCoordinates).size()
                // The size packs Ints rather than float bits, so a width of 300 and a height of
                // 200 give Rect(0, 0, 300, 200).
                state.value = Rect(0, 0, (size shr 32).toInt(), (size and 0xffffffffL).toInt())
            }
            2 -> {
                val scope = it as CanvasScope
                (state.value as Iterable<Particle>).forEach { particle ->
                    val drawContext: FetchTask = scope.context()
                    // The size is saved and the canvas restored per particle, so one particle's
                    // rotation and scale never carry into the next one.
                    val save = drawContext.size()
                    drawContext.canvas().save()
                    val transform = drawContext.transform as ListenerBinder
                    val center = ComposeUtils.offsetOf(particle.x + (particle.width / 2), particle.y + (particle.height / 2))
                    // The rotation pivots on the particle centre, then the horizontal scale by
                    // scaleX pivots on its top-centre, and the height stays unscaled.
                    transform.rotate(center, particle.rotation)
                    transform.scale(ComposeUtils.offsetOf(particle.x + (particle.width / 2), particle.y), particle.scaleX, 1f)
                    when (particle.shape) {
                        // A circle uses width as its diameter, centred half a width in from x and
                        // y, and height is ignored.
                        Circle -> scope.fillCircle(
                            ColorInts.toColor(particle.color),
                            particle.width / 2f,
                            ComposeUtils.offsetOf(particle.x + (particle.width / 2f), particle.y + (particle.width / 2f)),
                        )
                        Rectangle -> scope.fillRect(
                            ColorInts.toColor(particle.color),
                            ComposeUtils.offsetOf(particle.x, particle.y),
                            SizeFactory.create(particle.width, particle.height),
                        )
                    }
                    drawContext.canvas().restore()
                    drawContext.setSize(save)
                }
            }
            // Content is drawn only while state holds true; otherwise nothing is drawn, not even
            // the content.
            3 -> if (state.value as Boolean) {
                (it as LayoutScope).drawContent()
            }
            // The configuration is copied, so later changes to the incoming object do not alter
            // the stored one.
            4 -> state.value = Configuration(it as Configuration)
            5 -> state.value = it as String
            6 -> {
                val innerPadding = (it as TextPadding).packed
                val drawer = state.value as U_2
                // The drawer is recomputed only when the packed padding differs from the value
                // stored in n, which is then updated.
                if (!TextPadding.samePacked(innerPadding, drawer.n)) {
                    val measuredHeight = drawer.d
                    drawer.n = innerPadding
                    val density: Density = drawer.b
                    // The first argument is the high Int minus d rounded to pixels. The second is
                    // four fifths of the low Int minus the same amount, so a low half of 500 with
                    // d rounding to 40 gives 400 - 40 = 360.
                    drawer.b(
                        ((innerPadding shr 32).toInt() - density.roundToPx(measuredHeight)).toFloat(),
                        (innerPadding and 0xffffffffL).toInt().toFloat() / 5 * 4 - density.roundToPx(measuredHeight),
                    )
                } else {
                    // For unchanged padding, the two floats unpacked from U_2.r are passed
                    // instead, high half first.
                    drawer.b(
                        Float.fromBits((U_2.r shr 32).toInt()),
                        Float.fromBits((U_2.r and 0xffffffffL).toInt()),
                    )
                }
            }
            else -> state.value = (it as String).lowercase(Locale.ROOT)
        }

    }
}
