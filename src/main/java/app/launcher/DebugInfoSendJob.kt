/*
 * Passes the receiver to commonRepository.b through the lazily resolved secondaryFlow holder.
 */
package app.launcher

import app.preferences.CommonRepositoryHolder

internal suspend fun he.r_2.debugInfoSendJob() {
    (DebugInfoDispatcher.secondaryFlow.value as CommonRepositoryHolder).commonRepository.b(this)
}
