/*
 * Calls every observer, in the order they subscribed, on each assignment, including one that
 * assigns an equal value.
 */
package formSubmitHandler

/** A value screens read and replace; each replacement is handed to the observers. */
class ObservableState<T>(initial: T) {
    private val observers = ArrayList<(T) -> Unit>()

    var value: T = initial
        set(value) {
            field = value
            // Iterates a copy, so an observer that subscribes during a call is first called on the
            // next assignment.
            observers.toList().forEach { it(value) }
        }

    fun observe(observer: (T) -> Unit) {
        observers += observer
    }
}
