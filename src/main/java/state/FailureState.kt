package state

/** A request that failed, with the [cause] it failed with. */
class FailureState(val cause: Throwable)
