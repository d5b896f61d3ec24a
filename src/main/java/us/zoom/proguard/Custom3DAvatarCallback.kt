/*
 * A data class whose equality covers the id and both private flags. The flags are exposed only
 * through isBlur and isAddButton, and both default to false.
 */
package us.zoom.proguard

/**
 * An item of the virtual background list, as the native side reports it: its id, and whether it is
 * the blur item; or the list's button that adds the user's own images.
 */
data class Custom3DAvatarCallback(val id: String, private val blur: Boolean = false, private val addButton: Boolean = false) {
    fun isBlur(): Boolean = blur

    fun isAddButton(): Boolean = addButton
}
