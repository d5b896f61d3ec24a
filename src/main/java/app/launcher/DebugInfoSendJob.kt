package app.launcher

/**
 * Hands the debug data to the secondary dispatcher's handler.
 */
internal suspend fun he.r_2.debugInfoSendJob() {
    DebugInfoDispatcher.secondaryFlow.value.a.b(this)
}
