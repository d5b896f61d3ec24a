/*
 * Exposes ConversationsLocalDataSource.getInstance() as a no-argument function through the single
 * instance, which the private constructor makes the only one.
 */
package app.media2

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

/**
 * Supplies the shared conversations local data source.
 */
internal class LocalDataSourceProvider private constructor() : () -> Any {
    override fun invoke(): Any = ConversationsLocalDataSource.getInstance()
    companion object {
        val instance = LocalDataSourceProvider()
    }
}
