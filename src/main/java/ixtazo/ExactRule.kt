/*
 * Rule variant carrying one path, compared by value, with a short text form.
 */
package ixtazo

internal data class ExactRule (
    val path: String
) : Rule() {
    override fun toString(): String = "Exact(path=$path)"
}
