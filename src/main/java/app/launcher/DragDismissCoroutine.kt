/*
 * Saves the drag-dismiss preference, then applies it. Disabling starts a non-forced hide on the IO
 * scope and removes the launcher without waiting for that hide. Enabling clears the dismissed
 * flag, shows the drag-dismiss views for the current launcher and updates it.
 */
package app.launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.keys.ChatComponentKey as PreferenceKey
import app.scopes.CoroutineScopes
import app.chat2.PreferenceAccessor
import conversation.ConversationState

internal suspend fun CoroutineScope.dragDismiss(isEnable: Boolean) {
        PreferenceAccessor.putBoolean(
            PreferenceKey.EnableDragDismissing,
            isEnable
        ).save(false)
        if (!isEnable) {
            CoroutineScopes.ioScope.launch {
                // Not forced, so this is skipped while another bubble animation is flagged active.
                animateChatBubble(
                    false,
                    false,
                    false
                )
            }
            LauncherManager.removeLauncherForActivity(null)
        } else {
            ConversationState.instance.isLauncherDismissed = false
            val launcherViews = LauncherManager.getCurrentLauncher()
            LauncherManager.showDragDismissViews(
                launcherViews
            )

            LauncherManager.updateLauncher(true)
        }
    }
