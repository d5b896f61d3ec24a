/*
 * The selection held by ScoreInput; it prints as Selected(...), exactly like SelectedItem.
 */
package survey

import zc.g_2

data class SelectedOption(
    val identifier: String?,
    val reportingValue: g_2?,
    val attributeValue: g_2?
) {
    override fun toString(): String =
        "Selected(identifier=$identifier, reportingValue=$reportingValue, attributeValue=$attributeValue)"
}
