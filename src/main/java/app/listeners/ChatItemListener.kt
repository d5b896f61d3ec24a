/*
 * onTick counts whole seconds as an Int, where the card listener counts milliseconds.
 */
package app.listeners

/** Told of a chat item's countdown (SecondCountdownTimer): whole seconds left at each tick, then its end. */
interface ChatItemListener {
    fun onTick(secondsLeft: Int)

    fun onFinish()
}
