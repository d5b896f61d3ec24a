/*
 * Maps an index to one of four shared values: app settings, the message data source, the progress
 * repository, or a state flow of progress lists keyed by string. The companion keeps one provider
 * for each index.
 */
package app.chat3

import app.analytics.AppSettings
import app.chat.progress.ProgressRepository
import app.chat.suspend.MessageDataSource
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.HashMap

internal class SingletonProvider(private val index: Int) : () -> Any {

    /**
     * Indexes 0 to 2 return their getInstance results, while any other index builds a new
     * MutableStateFlow on every call.
     */
    override operator fun invoke(): Any = when (index) {
        0 -> AppSettings.getInstance()
        1 -> MessageDataSource.getInstance()
        2 -> ProgressRepository.getInstance()
        else -> MutableStateFlow(HashMap<String, List<MessageProgress>>())
    }

    companion object {
        val appSettingsProvider = SingletonProvider(0)
        val messageDataSourceProvider = SingletonProvider(1)
        val progressRepositoryProvider = SingletonProvider(2)
        val progressStateProvider = SingletonProvider(3)
    }
}
