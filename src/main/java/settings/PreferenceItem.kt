/*
 * Gives every item kind a key, empty until set, which key() returns.
 */
package settings

/** An item of the preference center's list; its kinds are the toggles and the contact management entries. */
abstract class PreferenceItem {
    /** The key the item's setting is kept under. */
    @JvmField
    var itemKey: String = ""

    fun key(): String = itemKey
}
