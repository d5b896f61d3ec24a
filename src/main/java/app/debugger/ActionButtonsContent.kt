/*
 * Composable lambda that draws one of three button layouts for the model: kind 0 primary, kind 1
 * secondary, any other kind compact, each with a fixed value from h1.b_2.C.
 */
package app.debugger

import androidx.compose.runtime.Composer
import app.actions.ActionButtonsUi
import app.model.ActionState

class ActionButtonsContent(
    private val model: ActionState,
    flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> ActionButtonsUi.primary(model, composer, h1.b_2.C(1))
            1 -> ActionButtonsUi.secondary(model, composer, h1.b_2.C(49))
            else -> ActionButtonsUi.compact(model, composer, h1.b_2.C(1))
        }
    }
}
