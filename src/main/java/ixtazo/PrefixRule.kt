/*
 * Rule variant carrying one prefix string, compared by value, with a short text form.
 */
package ixtazo

internal data class PrefixRule(
    val prefix: String
) : Rule() {
    override fun toString(): String = "Prefix(prefix=$prefix)"
}
