/*
 * Defines operation kinds as shared singletons; having no equals override, they compare by
 * identity, and their names serve toString.
 */
package changelist

/** The kinds of change a [ChangeList] records. */
object OperationTypes {
    /** Deactivates the group now open: its nodes stay, its effects stop. */
    @JvmField
    val deactivateCurrentGroup: Any = Operation("DeactivateCurrentGroup")

    class Operation(val name: String) {
        override fun toString() = name
    }
}
