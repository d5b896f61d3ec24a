/*
 * Holds process-wide chat state in one lazily made instance. Its companion adds two helpers: a
 * suspend-style loop that sends each action of a holder to a performer and waits for each callback
 * in turn, and a pager that slices cursor entries and moves the cursor.
 */
package app.support2

import app.actions.ActionCallback
import app.actions.ActionPerformer
import app.actions.PerformContinuation
import app.camera.stream.SharedStateHolder
import com.google.gson.JsonObject
import json.JsonSerializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

/**
 * The chat widget's in-memory cache for the session: values the widget has read or worked out,
 * kept until the process ends. One instance serves the application.
 */
class ChatCacheProvider private constructor() {
    @Volatile
    var storedValue: Any? = null

    @Volatile
    var lastConversationAttributes: Any? = null

    /** Whether editing and deleting messages are allowed; null until read from the settings. */
    @Volatile
    var editActionEnabled: Boolean? = null

    @Volatile
    var deleteActionEnabled: Boolean? = null

    /**
     * Single map calls are locked; iterating over it needs a lock on the map itself.
     */
    private val attributes: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap())
    private val preferences = JsonObject()

    /** Conversation attributes by conversation id. */
    fun attributesById(): MutableMap<String, Any?> = attributes

    /** The widget's preferences as JSON. */
    fun preferencesJson(): JsonObject = preferences

    companion object {
        @Volatile
        private var instance: ChatCacheProvider? = null

        /**
         * The second null check inside the lock makes threads that raced past the first one get
         * the same instance.
         */
        @JvmStatic
        fun getInstance(): ChatCacheProvider =
            instance ?: synchronized(this) { instance ?: ChatCacheProvider().also { instance = it } }

        /**
         * Runs each action of the input holder's map (its primary value: action name to value)
         * through the performer, one after another: each waits for the performer's callback
         * before the next starts. The holder itself goes with each action as its metadata, the
         * session id as its situation. Gives back Unit once every action has reported.
         * The frame is [PerformContinuation]; its iterator keeps the loop position across waits.
         */
        @JvmStatic
        fun performAll(
            performer: ActionPerformer?,
            input: SharedStateHolder?,
            sessionId: Int?,
            continuation: Continuation<Any?>,
        ): Any? {
            val frame: PerformContinuation
            // A PerformContinuation whose labelBits has the top bit set is reused, with the bit
            // cleared; any other continuation is wrapped in a new frame.
            if (continuation is PerformContinuation && (continuation.labelBits and Int.MIN_VALUE) != 0) {
                frame = continuation
                frame.labelBits -= Int.MIN_VALUE
            } else {
                frame = PerformContinuation(continuation)
            }
            val actions: Iterator<*>
            when (frame.labelBits) {
                0 -> {
                    frame.performer = performer
                    frame.input = input
                    frame.sessionId = sessionId
                    // A null primary map means no actions, so the loop is skipped and Unit returns
                    // without suspending.
                    actions = ((input!!.primary as Map<*, *>?) ?: emptyMap<Any?, Any?>()).entries.iterator()
                }
                // The callback resumes the frame only with a result, never with a failure.
                1 -> {
                    actions = frame.iterator
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            while (actions.hasNext()) {
                val entry = actions.next() as Map.Entry<*, *>
                frame.iterator = actions
                // Iterator and label are saved before perform, so a callback that resumes the
                // frame carries on with the next entry.
                frame.labelBits = 1
                // 0: waiting, 1: suspended here, 2: the callback came before the wait began.
                val step = AtomicInteger(0)
                frame.performer.perform(
                    entry.key as String,
                    entry.value as JsonSerializable,
                    frame.sessionId,
                    frame.input,
                    ActionCallback { _, result ->
                        if (!step.compareAndSet(0, 2)) {
                            frame.intercepted().resume(result)
                        }
                    },
                )
                // Fails when the callback has already marked 2, so only a callback that is still
                // pending leaves the call suspended.
                if (step.compareAndSet(0, 1)) {
                    return COROUTINE_SUSPENDED
                }
            }
            return Unit
        }

        /**
         * The cursor's entries from [position] on, [first] (the entry there) leading, at most [limit]
         * of them (all that are left when null). The cursor moves past them, to -1 at the end.
         */
        @JvmStatic
        fun pageItems(cursor: app.cursor.CursorState, limit: Int?, position: Int, first: Any?): List<Any?> {
            // Example: 10 entries, position 3 and limit 4 give end 7, so the page is first plus
            // entries 4 to 6 and the cursor moves to 7; with limit null, end is 10 and the cursor
            // becomes -1.
            val end = if (limit == null) cursor.entries.size else minOf(cursor.entries.size, position + limit)
            val items = ArrayList<Any?>()
            // With end at or before position, such as limit 0, the page is empty, yet the cursor
            // is still set.
            if (end > position) {
                items.add(first)
                items.addAll(cursor.entries.subList(position + 1, end))
            }
            cursor.position = if (end >= cursor.entries.size) -1 else end
            return items
        }
    }
}
