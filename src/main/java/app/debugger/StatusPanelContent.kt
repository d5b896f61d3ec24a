/*
 * Composable lambda that forwards its captured visibility and message states, progress, model and
 * action callback to SwipeableSection; the composer, the incoming flags and the stored changed
 * value are not passed on.
 */
package app.debugger

import androidx.compose.runtime.Composer
import app.model.StatusModel
import h1.a0_2

class StatusPanelContent(
    private val visibleState: a0_2,
    private val messageState: a0_2,
    private val progress: Float,
    private val model: StatusModel,
    private val onAction: Function1<Any?, Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        app.support.SwipeableSection(
            visibleState,
            messageState,
            progress,
            model,
            onAction
        )
    }
}
