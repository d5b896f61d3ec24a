package app.util

import app.chat.sync.ConversationSyncer

/** Lists of the kept chats for the chat screen's dialogs. */
object ColorUtils {
    /**
     * The kept chats a trigger started (auto chats), newest message first, one line each: the
     * chat's id, its conversation id, its status and its question.
     */
    @JvmStatic
    fun getAutoChatsList(): ArrayList<String> =
        ConversationSyncer.allChats().filter { it.isTriggeredChat }.sortedByDescending { it.lastmsgtime }
            .mapTo(ArrayList()) { "${it.chid} ${it.convID ?: "-"} ${it.status} ${it.question ?: ""}".trimEnd() }
}
