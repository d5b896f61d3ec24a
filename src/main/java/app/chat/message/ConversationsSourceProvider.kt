package app.chat.message

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

object DataSourceProvider : Function0<ConversationsLocalDataSource> {
    override fun invoke(): ConversationsLocalDataSource {
        return ConversationsLocalDataSource.getInstance()
    }
}
