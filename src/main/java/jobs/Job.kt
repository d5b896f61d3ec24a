package jobs

/** Work running in the background, which can be cancelled. */
interface Job : Cancellable
