/*
 * Rule variant carrying one pattern string, compared by value, with a short text form.
 */
package ixtazo

internal data class PatternRule(
    val pattern: String
) : Rule() {
    override fun toString(): String = "Pattern(pattern=$pattern)"
}
