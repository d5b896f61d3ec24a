/*
 * A score answer for one identifier, made of an optional SelectedOption plus an enabled flag and
 * printed under the label Score.
 */
package survey

import app.common.CommonUtils

data class ScoreInput(
    @JvmField val identifier: String,
    val selectedItem: SelectedOption?,
    val isEnabled: Boolean
) : CommonUtils() {
    override fun toString(): String =
        "Score(identifier=$identifier, selectedItem=$selectedItem, isEnabled=$isEnabled)"
}
