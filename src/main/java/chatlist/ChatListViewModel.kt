/*
 * Holds the chat list's state in StateFlows that start empty, plus the job of the running search;
 * ChatSearchTask reads chats and writes searchResults.
 */
package chatlist

import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.models.SalesIQChat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** The chat list: its chats, the search running over them ([searchJob]) and what it matched. */
class ChatListViewModel : ViewModel() {
    @JvmField
    val chats = MutableStateFlow<List<SalesIQChat>>(emptyList())

    @JvmField
    var searchJob: Job? = null

    /**
     * A StateFlow emits nothing when it is assigned a list equal to its current one.
     */
    @JvmField
    val searchResults = MutableStateFlow<List<SalesIQChat>>(emptyList())
}
