/*
 * Holds the state shared between the screen and ConversationSearchTask: a task writes into results
 * only while j1 still equals the query it was started with.
 */
package searchtasks

import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.models.SalesIQChat
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The conversations screen's search: the chats to search ([chats]), the query last asked for
 * ([j1]) and the chats it matched ([results]).
 */
class ConversationSearchViewModel : ViewModel() {
    @JvmField
    val chats = MutableStateFlow<List<SalesIQChat>>(emptyList())

    @JvmField
    var j1: String = ""

    @JvmField
    val results = MutableStateFlow<List<SalesIQChat>>(emptyList())
}
