/*
 * Exposes the conversations local data source as a no-argument function that fetches it on every
 * call.
 */
package app.chat.internal

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import kotlin.jvm.functions.Function0

/**
 * Supplies the [ConversationsLocalDataSource] instance.
 */
internal object LocalDataSourceProvider : Function0<ConversationsLocalDataSource?> {
    /**
     * Narrows the nullable Function0 result type to non-null.
     */
    override fun invoke(): ConversationsLocalDataSource =
        ConversationsLocalDataSource.getInstance()
}
