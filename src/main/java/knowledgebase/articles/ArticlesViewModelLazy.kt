/*
 * Works as an initializer whose switchIndex picks the value built for the owning view model:
 * returning a value the owner holds, building a use-case object from d1's value, reading a flag
 * that falls back to false, or loading the data store into a state flow.
 */
package knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import extensions.toDataResult
import kotlinx.coroutines.flow.MutableStateFlow
import usecases.ArticleStatsApi
import usecases.ArticleTimestampApi
import usecases.ConfigApi
import usecases.ListApi
import usecases.SessionApi
import usecases.VoteApi

internal class ArticlesViewModelLazy(private val owner: ArticlesViewModel, private val switchIndex: Int) : () -> Any {
    override fun invoke(): Any = when (switchIndex) {
        0 -> owner.o1.value
        1 -> {
            val repository = owner.j1.value.repository
            // A throwing load is caught, so the state flow starts with whatever data() yields for
            // the failed result.
            val loaded = runCatching { repository.dataStore.load() }
            // Failures are logged and surface as an unsuccessful result.
            loaded.exceptionOrNull()?.let { LiveChatUtil.log(it) }
            MutableStateFlow(loaded.toDataResult().data())
        }
        2 -> owner.m1.value
        3 -> ListApi(owner.d1.value)
        4 -> SessionApi(owner.d1.value)
        5 -> owner.j1.value.accountDeleted().data() ?: false
        6 -> owner.j1.value.portalEnabled().data() ?: false
        7 -> ConfigApi(owner.d1.value)
        8 -> ArticleStatsApi(owner.d1.value)
        9 -> VoteApi(owner.d1.value)
        else -> ArticleTimestampApi(owner.d1.value)
    }
}
