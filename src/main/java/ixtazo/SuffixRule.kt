/*
 * Rule variant carrying one suffix string, compared by value, with a short text form.
 */
package ixtazo

internal data class SuffixRule(
    val suffix: String
) : Rule() {
    override fun toString(): String = "Suffix(suffix=$suffix)"
}
