/*
 * Holds a source's listeners and two callback lists as plain ArrayLists: duplicates are kept and
 * nothing is synchronised.
 */
package dispatch

import callback.ListenerCallback
import listener.Listener

/** The listeners and callbacks registered with one source; callbacks may sit in either list. */
class ListenerHub {
    @JvmField
    val listeners = ArrayList<Listener>()

    @JvmField
    val callbacks = ArrayList<ListenerCallback>()

    @JvmField
    val extraCallbacks = ArrayList<ListenerCallback>()
}
