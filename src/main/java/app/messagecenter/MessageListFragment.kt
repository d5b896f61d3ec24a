/*
 * The fragment takes its view model through its constructor and hands it out through
 * listViewModel. controller is a public field that stays null until assigned, and the fragment
 * never sets it itself. MessageListModel records ids in insertion order, ignoring duplicates, and
 * hands refresh to the function it was built with.
 */
package app.messagecenter

import androidx.fragment.app.Fragment

/** The message list's screen: its view model and, while its view exists, its controller. */
open class MessageListFragment(private val viewModel: MessageListModel) : Fragment() {
    @JvmField
    var controller: Controller? = null

    fun listViewModel(): MessageListModel = viewModel

    /** The list's view ([host]) and the fragment showing it. */
    class Controller(@JvmField val host: Any, @JvmField val fragment: Any)
}

/** The messages of the list by id: read, deleted and refreshed. */
class MessageListModel(private val refresher: ((Boolean) -> Unit) -> Unit) {
    @JvmField
    val read = LinkedHashSet<String>()

    @JvmField
    val deleted = LinkedHashSet<String>()

    fun markRead(messages: List<String>) {
        read.addAll(messages)
    }

    fun delete(messages: List<String>) {
        deleted.addAll(messages)
    }

    /**
     * The callback is passed to refresher unchanged; whether and when it runs is up to that
     * function.
     */
    fun refresh(callback: (Boolean) -> Unit) {
        refresher(callback)
    }
}
