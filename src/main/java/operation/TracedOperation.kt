package operation

import androidx.lifecycle.LiveData
import java.util.concurrent.Future

/**
 * An operation of the work runtime whose progress is traced: [state] is where it stands. A launched
 * operation also carries [liveState], its state as it runs, and [result], the future of its end.
 */
class TracedOperation(
    val liveState: LiveData<State>? = null,
    val result: Future<Any?>? = null,
) {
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
