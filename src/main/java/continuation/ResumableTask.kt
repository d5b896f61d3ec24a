package continuation

import dispatching.TaskDispatcher

/** A suspended task that can be resumed with a value, on the thread of the given dispatcher. */
interface ResumableTask {
    /** Resumes the task with [value] without dispatching again when already on [dispatcher]. */
    fun resumeOn(dispatcher: TaskDispatcher?, value: Any?)
}
