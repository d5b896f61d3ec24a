/*
 * The state starts as IN_PROGRESS, becomes a state naming the label on begin, and becomes SUCCESS
 * on end. Because it is volatile, a change made on the task thread is seen by other threads.
 */
package operation

/** An operation of the work runtime whose progress is traced: [state] is where it stands. */
class TracedOperation {
    @Volatile
    var state: State = IN_PROGRESS

    class State(val name: String) {
        override fun toString() = name
    }

    fun begin(label: String) {
        state = State("IN_PROGRESS: $label")
    }

    fun end() {
        state = SUCCESS
    }

    companion object {
        @JvmField
        val IN_PROGRESS = State("IN_PROGRESS")

        @JvmField
        val SUCCESS = State("SUCCESS")
    }
}
