/*
 * Default suspend methods for a message store that cast the receiver to MessageDaoImpl and run
 * Room queries, callables and transactions on its database through MainExecutor and
 * TransactionRunner. Reads take the first emission of a message flow with FlowHelpers.awaitFirst.
 * Each row is then inserted, merged through onUpdate, or passed to SuggestionClickListener. The
 * companion starts two of these methods for callers that hold a raw continuation.
 */
package app.flow2

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.chat.suspend.SyncMode
import app.compose.SyncBlock
import app.dispatch3.DispatchLambda
import app.init.InitHelper
import app.timing.ContactUtils
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlin.Pair
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import config.AppConfig
import db.MainExecutor
import flows.FlowHelpers
import transaction.TransactionRunner

interface MessageSync {
    /**
     * Static bridges that take a MessageStore and a raw continuation; the store must also be a
     * MessageSync or the cast throws.
     */
    companion object {
        /**
         * [notifyChatInvites] as a compiled caller calls it, with the continuation it resumes:
         * gives COROUTINE_SUSPENDED while it runs, else its result.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun processChannel(store: MessageStore, chatId: String, id: String, continuation: kotlin.coroutines.Continuation<*>?): Any? =
            (suspend { (store as MessageSync).notifyChatInvites(chatId, id) })
                .startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)

        /** [syncMessageEntities] of [list] as a compiled caller calls it, like [processChannel]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun processList(store: MessageStore, list: List<*>, continuation: kotlin.coroutines.Continuation<*>?): Any? =
            (suspend { (store as MessageSync).syncMessageEntities(list as List<MessageEntity>) })
                .startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)
    }

    suspend fun notifyChatInvites(chatId: String, id: String) {
        // Any implementor other than MessageDaoImpl throws ClassCastException here; after the
        // cast, database and observeMessages resolve on this.
        this as MessageDaoImpl
        val xj = FlowHelpers.awaitFirst(
            observeMessages(
                chatId,
                id
            )
        )
        // A null first emission returns early, and a null application from InitHelper throws at
        // the !!.
        for (message in ContactUtils.toMessages(
            xj ?: return, InitHelper.getApplication()!!,
            AppConfig.DEFAULT
        ))
            // Only an extras flag that is exactly true qualifies, so null extras or flags are
            // skipped; each match gets its own execute with mode 2, as in updateMessageIds.
            if (message.extras?.isTriggerChatInvite == true)
                MainExecutor.execute(
                    database,
                    SuggestionClickListener(
                        this,
                        message.chatId,
                        message.id,
                        2
                    )
                )
    }

    suspend fun hasMessage(
        chatId: String,
        messageId: String
    ): Boolean {
        this as MessageDaoImpl
        val acquire = RoomSQLiteQuery.g(
            2,
            "SELECT COUNT(*) FROM MESSAGES WHERE chat_id = ? AND message_id = ?"
        )
        acquire.bindString(1, chatId)
        acquire.bindString(2, messageId)
        val cancellationSignal = CancellationSignal()
        // Each call gets a new CancellationSignal, and the method returns true only when the
        // callable's result equals 1.
        return MainExecutor.executeWithSignal(
            database,
            false,
            cancellationSignal,
            MessageQueryCallable(this, acquire, 2)
        ) == 1
    }

    suspend fun updateMessageIds(chatId: String, ids: List<String>) {
        this as MessageDaoImpl
        for (messageId in ids)
            // No transaction wraps the loop, so if one id fails, the earlier ids stay processed.
            MainExecutor.execute(database, SuggestionClickListener(this, chatId, messageId, 2))
    }

    suspend fun syncMessageEntities(list: List<MessageEntity>) {
        this as MessageDaoImpl
        for (messageEntity in list) {
            var ces = messageEntity
            // -1 means the row was not inserted, so the stored copy is merged into it
            if (-1L == MainExecutor.execute(database, MessageInsertCallable(this, ces, 1))) {
                // When no stored row matches the key and ids, nothing is merged or updated.
                getMessage(
                    ces.acknowledgementKey,
                    ces.chatId,
                    ces.messageId
                )
                    ?.let { ome ->
                        if (ome.time.clientTime > 0)
                            ces = ces.copy(time = ces.time.copy(clientTime = ome.time.clientTime))
                        if (ome.time.previousMessageTime > 0)
                            ces = ces.copy(time = ces.time.copy(previousMessageTime = ome.time.previousMessageTime))
                        if (ome.readStatus == true)
                            ces = ces.copy(readStatus = true)
                        ome.isTyping?.let {
                            ces = ces.copy(isTyping = ome.isTyping)
                        }
                        onUpdate(ces)
                    }
            }
        }
    }

    suspend fun replaceMessages(
        chatId: String,
        ids: List<String>,
        entities: List<MessageEntity>,
        w: SyncMode
    ) {
        this as MessageDaoImpl
        // These are two separate transactions in this order, so a failure in the second does not
        // undo the first.
        TransactionRunner.performTransaction(database, SyncBlock(this, chatId, ids, w, 7))
        TransactionRunner.performTransaction(database, DispatchLambda(this, entities))
    }

    suspend fun loadMoreMessages(
        chatId: String,
        loadMoreRanges: List<Long>?,
        createMessage: (String, Long) -> MessageEntity
    ) {
        this as MessageDaoImpl
        // Building a one-element list and unwrapping it leaves a mutable copy of the first
        // LoadMore emission, or an empty list when that emission is null.
        val outgoing = MutableList(1) { FlowHelpers.awaitFirst(messages(null, chatId, Message.f_2.LoadMore.stringValue)).orEmpty().toMutableList() }.first()
        // forEach returns Unit, so the elvis branch runs only when loadMoreRanges is null. Each
        // range removes the first entry with that serverTime and writes createMessage's entity.
        loadMoreRanges?.forEach { range ->
            val from = range
            outgoing.indexOfFirst { it.time.serverTime == from }.takeIf { it != -1 }
                ?.let {
                    outgoing.removeAt(it)
                }
            onUpdate(createMessage(chatId, from))
        } ?: MainExecutor.execute(
            database,
            SuggestionClickListener(this, chatId, Message.f_2.LoadMore.stringValue, 3)
        )
        // With serverTimes 10 and 20 and ranges 20 and 30, entities for 20 and 30 are written, and
        // only the entry at 10 reaches mode 2 here.
        outgoing.forEach {
            MainExecutor.execute(database, SuggestionClickListener(this, chatId, it.messageId, 2))
        }
    }

    suspend fun applyMessageChanges(
        entities: Pair<MessageEntity, Boolean>,
        textMessage: Pair<MessageEntity, Boolean>
    ): Boolean {
        this as MessageDaoImpl
        // For each pair, the Boolean picks the path: true runs MessageInsertCallable with 2, false
        // calls onUpdate.
        if (entities.second) MainExecutor.execute(database, MessageInsertCallable(this, entities.first, 2))
        else onUpdate(entities.first)
        if (textMessage.second) MainExecutor.execute(database, MessageInsertCallable(this, textMessage.first, 2))
        else onUpdate(textMessage.first)
        // The method returns true once both pairs are handled, the first pair before the second.
        return true
    }
}
