/*
 * Supplies one dependency per integer kind when invoked: the app dependency singleton, the chat
 * session store, or a repository holder built on the dispatcher's stored value. The three
 * companion instances cover kinds 0 to 2. The public constructor ignores its arguments and always
 * yields kind 3.
 */
package app.launcher

import binding.LauncherBinding
import app.singleton.AppDependency
import forms.ChatFormRepository
import app.consent.AnonymousNames
import provider.ApplicationHolder
import app.preferences.CommonRepositoryHolder
import app.util.ChatSessionStore

internal class DependencyFactory private constructor(private val kind: Int) : () -> Any? {

    constructor(manager: LauncherManager, binding: LauncherBinding) : this(3)

    override fun invoke(): Any? = when (kind) {
        0 -> AppDependency.getInstance(LauncherManager.application)
        1 -> ChatSessionStore.getInstance(ApplicationHolder.requireApplication("application"))
        // The dispatcher's primary lazy is kind 1's, so it holds a ChatSessionStore.
        2 -> CommonRepositoryHolder(DebugInfoDispatcher.primaryFlow.value as ChatSessionStore)
        else -> {
            // Referencing both objects loads them; kind 3 itself returns Unit.
            ChatFormRepository
            AnonymousNames
            Unit
        }
    }

    companion object {
        val BUBBLE_PROVIDER = DependencyFactory(0)
        val CHAT_PROVIDER = DependencyFactory(1)
        val NOTIFICATION_PROVIDER = DependencyFactory(2)
    }
}
