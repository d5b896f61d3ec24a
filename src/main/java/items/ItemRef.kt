/*
 * Holds an item's id and name privately and exposes each through a getter.
 */
package items

/** A reference to an item of a list: its id, and the name it is shown and tracked under. */
class ItemRef(private val itemId: String, private val itemName: String) {
    fun id(): String = itemId

    fun name(): String = itemName
}
