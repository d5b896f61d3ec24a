/*
 * Wraps the data source's shared instance in a no-argument function, so PROVIDER can be passed
 * wherever a supplier is expected.
 */
package app.chat

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

internal open class ConversationsLocalDataSourceProvider : () -> ConversationsLocalDataSource {

    object PROVIDER : ConversationsLocalDataSourceProvider()

    override fun invoke(): ConversationsLocalDataSource {
        return ConversationsLocalDataSource.getInstance()
    }
}
