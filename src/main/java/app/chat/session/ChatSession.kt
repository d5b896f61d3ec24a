/*
 * Holds a mutable map of each observer key's latest active state, plus an optional callback for
 * activation.
 */
package app.chat.session

/** A chat session's observers: the latest active state each reported, by key, and what runs when one becomes active. */
class ChatSession(@JvmField var onActive: (() -> Unit)? = null) {
    @JvmField
    val activeStates: MutableMap<String, Boolean> = HashMap()
}
