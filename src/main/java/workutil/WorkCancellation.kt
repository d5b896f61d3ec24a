package workutil

import work.WorkRuntime

/** Cancels works. */
object WorkCancellation {
    /** Cancels the work with [id] (a UUID's string form); true if it was not cancelled before. */
    @JvmStatic
    fun cancelById(runtime: WorkRuntime, id: String): Boolean = runtime.cancelledIds.add(id)
}
