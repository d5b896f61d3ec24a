/*
 * Returns the context's content resolver for kind 0 and the app config for any other kind.
 */
package app.chat.sync

import config.AppConfig
import app.init.InitHelper

class ResolverProvider(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Yields null if the context lookup returns null.
        0 -> InitHelper.getContext()?.contentResolver
        else -> AppConfig.config
    }

    companion object {
        val RESOLVER = ResolverProvider(0)
        val DEFAULT_RESOLVER = ResolverProvider(1)
    }
}
