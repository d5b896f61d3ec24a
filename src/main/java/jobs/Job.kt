package jobs

/** Work running in the background, which can be cancelled. */
interface Job : Cancellable {
    /** Completes the work with value; false when it had already ended. */
    fun complete(value: Any?): Boolean
}
