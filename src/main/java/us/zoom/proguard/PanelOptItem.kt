/*
 * Holds one panel entry's fixed description and its mutable state; the state starts from the
 * defaults and is changed in place by the code that orders the panel.
 */
package us.zoom.proguard

/**
 * One entry of the chat list's top panel (starred, folders, drafts...): the name it is stored
 * under, its label and icon, its default place, and the state the user and the account give it
 * (place, hidden, enabled). A fixed entry can't be moved or hidden.
 */
class PanelOptItem(
    val name: String,
    val nameRes: Int,
    val iconRes: Int,
    val defaultIndex: Int,
    val isFixed: Boolean
) {
    /**
     * Starts at defaultIndex, so an entry the user never moved keeps its default place.
     */
    var index: Int = defaultIndex
    var isHidden: Boolean = false
    var isEnabled: Boolean = true

    override fun toString(): String = "$name(index=$index, hidden=$isHidden, enabled=$isEnabled)"
}
