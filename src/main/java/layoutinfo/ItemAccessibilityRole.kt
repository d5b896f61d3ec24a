/*
 * Each constant carries json, the string that stands for it.
 */
package layoutinfo

/** The accessibility role of an item of a linear layout. */
enum class ItemAccessibilityRole(val json: String) {
    LIST_ITEM("list_item"),
}
