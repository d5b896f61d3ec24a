/*
 * An open base class whose only state is one nullable, settable TimerTask slot.
 */
package app.timing

import java.util.TimerTask

/**
 * The owner of one timer task waiting to run. The task clears the slot as it starts, so what it
 * runs may set a new one.
 */
open class TaskHolder {
    var pendingTask: TimerTask? = null
}
