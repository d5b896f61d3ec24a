package state

/** Whether a view model is loading its content now. */
sealed interface LoadState

/** No load is running. */
object Idle : LoadState

/** A load is running. */
object Loading : LoadState
