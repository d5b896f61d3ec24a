// Stand-in for app.intrinsics.SuspendState, a shrunk name of the Kotlin runtime's coroutine
// intrinsics: the marker a suspend block returns when it suspended instead of finishing.
package app.intrinsics

object SuspendState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
