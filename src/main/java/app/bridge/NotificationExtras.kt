/*
 * Implementers report a button state's width, height, and start and end padding as ints.
 */
package app.bridge

/** The size and horizontal paddings a button takes in one of its states. */
interface NotificationExtras {
    fun getWidth(): Int

    fun getHeight(): Int

    fun getPaddingStart(): Int

    fun getPaddingEnd(): Int
}
