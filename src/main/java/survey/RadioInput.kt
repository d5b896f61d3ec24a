/*
 * A radio answer with an enabled flag, whose selection can be tested by identifier or by reporting
 * value.
 */
package survey

import app.common.CommonUtils
import zc.g_2

data class RadioInput(
    @JvmField val identifier: String,
    val selectedItem: SelectedItem?,
    val isEnabled: Boolean
) : CommonUtils() {
    /**
     * A non-null identifier wins and reportingValue is then ignored; with no arguments, the result
     * is true when selectedItem or its reportingValue is null.
     */
    fun matchesSelection(identifier: String? = null, reportingValue: g_2? = null): Boolean {
        return if (identifier != null) {
            this.selectedItem?.identifier == identifier
        } else {
            this.selectedItem?.reportingValue == reportingValue
        }
    }

    override fun toString(): String =
        "Radio(identifier=$identifier, selectedItem=$selectedItem, isEnabled=$isEnabled)"
}
