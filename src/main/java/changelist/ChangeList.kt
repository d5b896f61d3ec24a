/*
 * Appends operations to an ArrayList in call order; operations() returns that same list, not a
 * copy.
 */
package changelist

/** The changes a composition records, in order, for its applier to carry out later. */
class ChangeList {
    private val operations = ArrayList<Any>()

    /** Records [operation]. */
    fun K(operation: Any) {
        operations.add(operation)
    }

    val size: Int get() = operations.size

    fun operations(): List<Any> = operations

    /** What holds a change list: [a] the list. */
    class Holder {
        /**
         * Each Holder creates its own empty list.
         */
        @JvmField val a = ChangeList()
    }
}
