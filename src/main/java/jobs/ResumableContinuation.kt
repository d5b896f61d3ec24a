package jobs

import kotlin.coroutines.Continuation

/** A suspended call that is resumed from outside. */
interface ResumableContinuation<T> : Continuation<T>
