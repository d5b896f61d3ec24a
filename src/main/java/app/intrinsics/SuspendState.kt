package app.intrinsics

/** The marker a suspend block returns when it suspended instead of finishing (Kotlin's own). */
object SuspendState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
