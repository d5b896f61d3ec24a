// Stand-in for Compose UI's semantics modifier, Role and its properties (androidx.compose.ui.semantics,
// an AAR no registry here serves): the properties set are kept on the modifier chain, as
// accessibility services would read them.
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

@JvmInline
value class Role(val value: Int) {
    companion object {
        val Button = Role(0)
        val Image = Role(5)
    }
}

class SemanticsProperties(val mergeDescendants: Boolean) : SemanticsPropertyReceiver {
    val values = LinkedHashMap<String, Any?>()

    /**
     * Keyed by name; Compose keys properties by SemanticsPropertyKey.
     */
    override fun set(key: String, value: Any?) {
        values[key] = value
    }
}

/**
 * mergeDescendants is only stored here; in Compose it merges the descendants' semantics into this
 * node.
 */
fun Modifier.semantics(mergeDescendants: Boolean = false, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    then(SemanticsProperties(mergeDescendants).apply(properties))

var SemanticsPropertyReceiver.contentDescription: String
    get() = throw UnsupportedOperationException("You cannot retrieve a semantics property directly")
    set(value) = set("ContentDescription", value)

var SemanticsPropertyReceiver.testTag: String
    get() = throw UnsupportedOperationException("You cannot retrieve a semantics property directly")
    set(value) = set("TestTag", value)

var SemanticsPropertyReceiver.role: Role
    get() = throw UnsupportedOperationException("You cannot retrieve a semantics property directly")
    set(value) = set("Role", value)

/** Semantics that replace those of the element's children with [properties]. */
class ClearedSemantics(val values: Map<String, Any?>)

fun Modifier.clearAndSetSemantics(properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    then(ClearedSemantics(SemanticsProperties(false).apply(properties).values))
