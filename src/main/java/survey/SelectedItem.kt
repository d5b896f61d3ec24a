/*
 * The selection held by RadioInput, which matches it there by identifier or by reportingValue.
 */
package survey

import zc.g_2

data class SelectedItem(
    val identifier: String?,
    val reportingValue: g_2?,
    val attributeValue: g_2?
) {
    override fun toString(): String =
        "Selected(identifier=$identifier, reportingValue=$reportingValue, attributeValue=$attributeValue)"
}
