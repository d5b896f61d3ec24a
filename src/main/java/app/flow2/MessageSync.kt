package app.flow2

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.chat.suspend.SyncMode
import app.compose.SyncBlock
import app.dispatch3.DispatchLambda
import app.init.InitHelper
import app.results.ResultChecks
import app.timing.ContactUtils
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlin.Pair
import kotlin.jvm.internal.K_2
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import config.AppConfig
import db.MainExecutor
import flows.FlowHelpers
import transaction.TransactionRunner

/**
 * Every method casts this to MessageDaoImpl, so only that class may implement this interface; any
 * other implementer fails with a ClassCastException on the first call.
 */
interface MessageSync {
    companion object {
        /**
         * [notifyChatInvites] as a compiled caller calls it, with the continuation it resumes:
         * gives COROUTINE_SUSPENDED while it runs, else its result.
         */
        @JvmStatic
        fun processChannel(store: MessageStore, chatId: String, id: String, continuation: kotlin.coroutines.Continuation<*>?): Any? =
            notifyChatInvites(store as MessageSync, chatId, id, continuation!!)

        /**
         * [notifyChatInvites] of [repository] in its compiled form, with [StatusContinuation] as its
         * frame: a fresh call reads the rows of [chatId] and [id]; the frame, resumed with a step's
         * outcome (its label's sign bit set), calls again with no ids and goes on from its label.
         * Gives COROUTINE_SUSPENDED while a step runs, else Unit.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun notifyChatInvites(repository: MessageSync, chatId: String?, id: String?, continuation: kotlin.coroutines.Continuation<*>): Any? {
            val frame = if (continuation is StatusContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.label = continuation.label and Int.MAX_VALUE
                continuation
            } else {
                StatusContinuation(repository, continuation).also { it.CURRENT = repository }
            }
            val dao = frame.CURRENT as MessageDaoImpl
            var outcome: Any? = frame.result
            if (frame.label != 0) ResultChecks.throwOnFailure(outcome)
            while (true) {
                val step: suspend () -> Any? = when (frame.label) {
                    0 -> {
                        frame.label = 1
                        ({ FlowHelpers.awaitFirst(dao.observeMessages(chatId!!, id!!)) })
                    }
                    1 -> {
                        // If observeMessages yields null, the method returns with nothing done.
                        val rows = outcome as List<MessageEntity>? ?: return Unit
                        frame.`C$messages` = ContactUtils.toMessages(rows, InitHelper.getApplication()!!, AppConfig.DEFAULT).iterator()
                        frame.label = 2
                        continue
                    }
                    else -> {
                        val messages = frame.`C$messages`
                        var invite: Message? = null
                        while (invite == null && messages.hasNext()) {
                            invite = (messages.next() as Message).takeIf { it.extras?.isTriggerChatInvite == true }
                        }
                        if (invite == null) return Unit
                        ({ MainExecutor.execute(dao.database, SuggestionClickListener(dao, invite.chatId, invite.id, 2)) })
                    }
                }
                outcome = step.startCoroutineUninterceptedOrReturn(frame as kotlin.coroutines.Continuation<Any?>)
                if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return outcome
            }
        }

        /** [syncMessageEntities] of [list] as a compiled caller calls it: [sync], like [processChannel]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun processList(store: MessageStore, list: List<*>, continuation: kotlin.coroutines.Continuation<*>?): Any? =
            (store as MessageSync).sync(list, continuation as kotlin.coroutines.Continuation<Any?>)
    }

    /**
     * [syncMessageEntities] in its compiled form, with [SuspendContinuation] as its frame: a fresh
     * call starts on [list]; the frame, resumed with a step's outcome (its label's sign bit set),
     * calls again with no list and goes on from its label with the saved rows and current row.
     * Gives COROUTINE_SUSPENDED while a step runs, else Unit once every row is written.
     */
    fun sync(list: List<*>?, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        val frame = if (continuation is SuspendContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label = continuation.label and Int.MAX_VALUE
            continuation
        } else {
            val completion = continuation as? pi.c<Any?> ?: object : pi.c<Any?> {
                override val context get() = continuation.context
                override fun resumeWith(result: Result<Any?>) = continuation.resumeWith(result)
            }
            SuspendContinuation(this, completion).also {
                it.`L$0` = this
                it.`L$1` = list!!.iterator()
            }
        }
        val dao = frame.`L$0` as MessageDaoImpl
        val rows = frame.`L$1`!!
        // A step that suspended resumes the frame, which keeps its outcome as a Result.
        var outcome: Any? = if (frame.label == 0) null else (frame.result as Result<*>).getOrThrow()
        while (true) {
            val row = frame.`L$2`
            val step: suspend () -> Any? = when (frame.label) {
                0 -> {
                    if (!rows.hasNext()) return Unit
                    frame.`L$2` = K_2(0).also { it.p = rows.next() }
                    frame.label = 1
                    val entity = frame.`L$2`!!.p as MessageEntity
                    ({ MainExecutor.execute(dao.database, MessageInsertCallable(dao, entity, 1)) })
                }
                // -1 means the row was not inserted, so the stored copy is merged into it
                1 -> if (-1L == outcome) {
                    frame.label = 2
                    val entity = row!!.p as MessageEntity
                    ({ dao.getMessage(entity.acknowledgementKey, entity.chatId, entity.messageId) })
                } else {
                    frame.label = 0
                    continue
                }
                2 -> {
                    val stored = outcome as MessageEntity?
                    if (stored == null) {
                        frame.label = 0
                        continue
                    }
                    var ces = row!!.p as MessageEntity
                    if (stored.time.clientTime > 0) ces = ces.copy(time = ces.time.copy(clientTime = stored.time.clientTime))
                    if (stored.time.previousMessageTime > 0)
                        ces = ces.copy(time = ces.time.copy(previousMessageTime = stored.time.previousMessageTime))
                    if (stored.readStatus == true) ces = ces.copy(readStatus = true)
                    stored.isTyping?.let { ces = ces.copy(isTyping = it) }
                    row.p = ces
                    frame.label = 3
                    ({ dao.onUpdate(ces) })
                }
                else -> {
                    frame.label = 0
                    continue
                }
            }
            outcome = step.startCoroutineUninterceptedOrReturn(frame)
            if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return outcome
        }
    }

    suspend fun notifyChatInvites(chatId: String, id: String) {
        this as MessageDaoImpl
        val xj = FlowHelpers.awaitFirst(
            observeMessages(
                chatId,
                id
            )
        )
        // If observeMessages yields null, the method returns with nothing done.
        for (message in ContactUtils.toMessages(
            xj ?: return, InitHelper.getApplication()!!,
            AppConfig.DEFAULT
        ))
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
        // The result is compared with 1, so the method returns true only when exactly one row
        // matches the chat and message id.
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
            MainExecutor.execute(database, SuggestionClickListener(this, chatId, messageId, 2))
    }

    suspend fun syncMessageEntities(list: List<MessageEntity>) {
        this as MessageDaoImpl
        for (messageEntity in list) {
            var ces = messageEntity
            // -1 means the row was not inserted, so the stored copy is merged into it
            if (-1L == MainExecutor.execute(database, MessageInsertCallable(this, ces, 1))) {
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
                        // Read status is only carried forward as true, so a stored read row stays
                        // read even if the incoming copy is unread.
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
        // These run as two separate transactions in this order: the SyncBlock work on the ids
        // finishes before the entities are written.
        TransactionRunner.performTransaction(database, SyncBlock(this, chatId, ids, w, 7))
        TransactionRunner.performTransaction(database, DispatchLambda(this, entities))
    }

    suspend fun loadMoreMessages(
        chatId: String,
        loadMoreRanges: List<Long>?,
        createMessage: (String, Long) -> MessageEntity
    ) {
        this as MessageDaoImpl
        val outgoing = MutableList(1) { FlowHelpers.awaitFirst(messages(null, chatId, Message.f_2.LoadMore.stringValue)).orEmpty().toMutableList() }.first()
        loadMoreRanges?.forEach { range ->
            val from = range
            // Each load-more row whose server time matches a requested range is removed from
            // outgoing, so it is updated below instead of being handled in the final loop.
            outgoing.indexOfFirst { it.time.serverTime == from }.takeIf { it != -1 }
                ?.let {
                    outgoing.removeAt(it)
                }
            onUpdate(createMessage(chatId, from))
        } ?: MainExecutor.execute(
            database,
            SuggestionClickListener(this, chatId, Message.f_2.LoadMore.stringValue, 3)
        )
        // Load-more rows left after the ranges are matched are handled here. When loadMoreRanges
        // is null, every existing load-more row is handled.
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
        return true
    }
}
