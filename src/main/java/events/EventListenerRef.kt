/*
 * register only appends, so an observer added twice is kept twice; nothing here removes one.
 */
package events

import views.ViewHolderObserver

/** Keeps the observers registered with it, in order. */
class EventListenerRef {
    val observers = mutableListOf<ViewHolderObserver>()

    fun register(observer: ViewHolderObserver) {
        observers.add(observer)
    }
}
