/*
 * onTick carries the milliseconds left; onFinished carries nothing and marks the end.
 */
package app.listeners

/** Told of a card's countdown (ListenerCountdownTimer): the time left at each tick, then its end. */
interface CardListener {
    fun onTick(millisLeft: Long)

    fun onFinished()
}
