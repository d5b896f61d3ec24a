/*
 * Hands out the shared conversations local data source as an untyped value through one reusable
 * provider instance.
 */
package app.chat3

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

internal class ConversationsDataSourceProvider : () -> Any {

    override operator fun invoke(): Any = ConversationsLocalDataSource.instance

    companion object {
        val provider = ConversationsDataSourceProvider()
    }
}
