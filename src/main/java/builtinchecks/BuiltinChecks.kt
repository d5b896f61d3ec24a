/*
 * Decides built-in origin from the member's container name alone.
 */
package builtinchecks

import descriptors.CallableMember

/** Tells whether a member comes from the language's built-in types (package kotlin and below). */
object BuiltinChecks {
    @JvmStatic
    fun isFromBuiltins(member: CallableMember): Boolean {
        val container = member.containerFqName
        // The dot keeps "kotlinx.coroutines" out, while "kotlin.collections" matches.
        return container == "kotlin" || container.startsWith("kotlin.")
    }
}
