/*
 * One class stands in for many single-method callbacks, covering Sentry scope and hint callbacks,
 * Flutter channel handlers, future resolvers, window-inset listeners and SQLite maintenance tasks.
 * Each method casts target to the type its use expects. Where one interface method serves several
 * uses, kind selects the branch, so a target that does not match the kind fails with
 * ClassCastException. Some methods ignore kind entirely, as do accept(PropagationContext),
 * onApplyWindowInsets, onProgress and onChatOpen.
 */
package app.support

import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import app.chat.list.ChatListAdapter
import app.chat.view.BaseChatViewHolder
import app.network.ConnectivityChecker
import app.util.ToastHelper
import androidx.core.view.E0_2
import androidx.core.view.W_2
import androidx.core.view.x_2
import com.google.firebase.firestore.LoadBundleTaskProgress
import com.google.firebase.firestore.OnProgressListener
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.EventChannel
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.flutter.SentryFlutterReplayRecorder
import io.sentry.util.HintUtils
import io.sentry.util.LogUtils
import java.util.concurrent.atomic.AtomicBoolean

// Shared callback: kind selects the behaviour, target is the object it acts on.
class ChatActionListener(val target: Any?, val kind: Int) :
    app.support.J_2,
    androidx.concurrent.futures.k_2<Any?>,
    app.timezone.TimeZoneStore,
    BasicMessageChannel.MessageHandler<Any?>,
    OnProgressListener<LoadBundleTaskProgress>,
    ScopeCallback,
    HintUtils.SentryHintFallback,
    Scope.IWithPropagationContext,
    O.U0_2,
    o9.b_2,
    x_2 {

    /**
     * This constructor fixes kind at 21, so attachCompleter takes its stream-update branch with
     * the builder as target. The owner argument is not stored.
     */
    constructor(owner: media.video.capture.Q_2, builder: U.G0_2) : this(builder, 21)

    /**
     * The passed context is ignored. The target scope always receives a newly created
     * PropagationContext.
     */
    override fun accept(context: PropagationContext) {
        // A new trace: the scope gets a fresh propagation context.
        (target as IScope).setPropagationContext(PropagationContext())
    }

    /**
     * With kind 16 this logs, through the target logger, that hint is not an instance of
     * hintClass. Any other kind hands hint to the target consumer.
     */
    override fun accept(hint: Any?, hintClass: Class<*>) {
        when (kind) {
            16 -> LogUtils.logNotInstanceOf(hintClass, hint, target as ILogger)
            else -> (target as HintUtils.SentryNullableConsumer<Any?>).accept(hint)
        }
    }

    /**
     * This stores value in field u of the target.
     */
    override fun a(value: O.l_2) {
        (target as media.video.capture.H_2).u = value
    }

    /**
     * The returned string is a label for the future rather than a result. Each branch hooks the
     * completer up to its own source.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.j_2<Any?>): Any? {
        return when (kind) {
            1 -> {
                val deferred = target as Uj.J_2
                // The completer and the target are handed to a handler that runs when the target's
                // deferred completes.
                deferred.deferred.invokeOnCompletion(A1.p(26, completer, deferred))
                "Deferred.asListenableFuture"
            }
            21 -> {
                val builder = target as U.G0_2
                // The completer's hashCode serves as a tag. It is stored under the streamUpdate
                // key and also appears in hex in the label, so hashCode 255 gives
                // "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                val tag: Int = completer.hashCode()
                (builder.b.J as U.u0_2).a.put("androidx.camera.video.VideoCapture.streamUpdate", tag)
                // The cancelled flag and the callback are each handed to both the completer hookup
                // and the builder registration, so both sides share one flag and one callback
                // instance.
                val cancelled = AtomicBoolean(false)
                val callback = media.video.capture.M_2(cancelled, completer, builder)
                completer.a(
                    io.flutter.plugins.firebase.firestore.b_2(cancelled, builder, callback, 13),
                    O.d_2.p()
                )
                builder.b.j(callback)
                String.format(
                    "%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                    Integer.valueOf(completer.hashCode())
                )
            }
            else -> {
                val source = target as n0.d_2
                // The release work is posted on source.a's executor rather than run on the calling
                // thread.
                source.a.execute(io.sentry.android.ndk.c(29, source, completer))
                "AudioSource-release"
            }
        }
    }

    /**
     * This returns an iterator over sequence, built from the splitter and the target matcher.
     */
    override fun b(splitter: app.support.K_2, sequence: CharSequence): Iterator<*> {
        val matcher = target as fa.f_2
        return app.support.H_2(splitter, sequence, matcher, 0)
    }

    /**
     * Kinds 4 and 5 behave identically: they apply the target to second and ignore first. Other
     * kinds require second to be a List.
     */
    fun combine(first: Any?, second: Any?): Any? {
        return when (kind) {
            4 -> (target as G4.r_2).apply(second)
            5 -> (target as G4.r_2).apply(second)
            else -> {
                val transformer = target as ha.b1_2
                ha.y_2.F(second as List<*>, ha.a1_2(transformer, first))
            }
        }
    }

    /**
     * The map is kept as the fragment's selection. The label joins the "gmt" and "name" entries
     * with a space, so "GMT+05:30" and "India" become "GMT+05:30 India".
     */
    override fun e(values: Map<Any?, Any?>) {
        val fragment = target as app.ui5.DateTimeInputFragment
        fragment.selectedTimeZone = values
        val text = LiveChatUtil.getString(values["gmt"]) + " " + LiveChatUtil.getString(values["name"])
        fragment.timeZoneText.setText(text)
    }

    /**
     * Each branch does its database work in a transaction. setTransactionSuccessful runs only
     * after every statement, and endTransaction sits in finally, so any exception rolls back
     * everything done in that branch.
     */
    override fun execute(): Any? {
        when (kind) {
            23 -> {
                val store = (target as m9.f_2).i as n9.g_2
                val database = store.d()
                database.beginTransaction()
                try {
                    // Clearing the dropped counts and updating last_metrics_upload_ms share one
                    // transaction, so either both changes apply or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.B.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            24 -> {
                val store = target as n9.g_2
                val builder = j9.a_2.Builder()
                builder.p = null
                builder.B = ArrayList<Any?>()
                builder.G = null
                builder.H = ""
                val map = HashMap<Any?, Any?>()
                val database = store.d()
                database.beginTransaction()
                val report: j9.a_2
                try {
                    // The rows of dropped counts are read inside the transaction, and the result
                    // is cast to j9.a_2 and returned.
                    report = n9.g_2.r(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        H5.r_2(store, map, builder, 13)
                    ) as j9.a_2
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return report
            }
            25 -> {
                val store = target as n9.g_2
                // The cutoff is the current time minus an offset. If getTime() gives 10000 and H.d
                // is 3000, the cutoff is 7000, and events with timestamp_ms below 7000 are counted
                // and then deleted.
                val cutoff = store.B.getTime() - store.H.d
                val database = store.d()
                database.beginTransaction()
                val deleted: Int
                try {
                    // The same args array binds the cutoff in both the count query and the delete,
                    // so both statements match the same rows.
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // The per-transport counts are recorded with MESSAGE_TOO_OLD before the
                        // delete, while the rows still exist.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.k(count, j9.c.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The number of deleted rows is what this branch returns.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            else -> {
                val initializer = target as m9.g_2
                val database = (initializer.b as n9.g_2).d()
                database.beginTransaction()
                val contexts: ArrayList<g9.j_2>
                try {
                    // The join keeps only transport contexts that have at least one event, and
                    // distinct collapses duplicates that come from several events.
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    try {
                        contexts = ArrayList()
                        while (cursor.moveToNext()) {
                            val contextBuilder: g9.j_2.Builder = g9.j_2.a()
                            contextBuilder.A(cursor.getString(1))
                            contextBuilder.H = q9.a_2.b(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            // Null extras stay null. Otherwise they are Base64-decoded with flag
                            // 0, the default.
                            contextBuilder.G = if (extras == null) null else Base64.decode(extras, 0)
                            contexts.add(contextBuilder.c())
                        }
                    } finally {
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Each context is handed on only after the transaction has ended, so this work
                // runs outside it. If the query throws, this loop is never reached.
                for (context in contexts) {
                    initializer.c.a(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * A tap in the conversation list (`ChatListAdapter`), any kind: opens the chat screen on the tapped chat. [view]
     * is a row, whose chat is the one its view holder shows, or the list itself, whose chat is its adapter's selected
     * one. With no network, a chat that may not open offline (no longer open) opens nothing and a toast says so.
     */
    fun onChatOpen(view: View) {
        // In the RecyclerView branch, a missing adapter, an adapter of another type, or no
        // selection all give null, and the method returns without doing anything.
        val chat = if (view is RecyclerView) {
            (view.adapter as? ChatListAdapter)?.selectedChat
        } else {
            // The row: the list's child that holds the tapped view.
            var row = view
            var parent: ViewParent? = view.parent
            // The climb stops at the first RecyclerView ancestor. If there is none, parent ends as
            // null or as a non-View, the cast gives null, and nothing opens.
            while (parent is View && parent !is RecyclerView) {
                row = parent
                parent = parent.parent
            }
            ((parent as? RecyclerView)?.getChildViewHolder(row) as? BaseChatViewHolder)?.chat
        } ?: return
        // Both conditions must hold to block the chat, so chats allowed offline still open without
        // a network.
        if (!LiveChatUtil.canAllowOpenChatActivityInOfflineState(chat) && !ConnectivityChecker.isConnected()) {
            ToastHelper.showToast(2131952500)
            return
        }
        // The extras ChatActivity reads: the chat, its conversation and its unread count.
        val intent = Intent(view.context, ChatActivity::class.java)
            .putExtra("chid", chat.chid)
            .putExtra("convID", chat.convID)
            .putExtra("unreadCount", chat.unreadCount)
        // The activity is started from the tapped view's context.
        view.context.startActivity(intent)
    }

    /**
     * The insets are applied to the activity first. When conversations are disabled, the floating
     * button is then updated as well.
     */
    override fun onApplyWindowInsets(v: View, insets: E0_2): E0_2 {
        val activity = target as SalesIQActivity
        activity.applyInsets(insets)
        if (!LiveChatUtil.isConversationEnabled()) {
            // A null binding throws the same exception an uninitialized lateinit property would.
            val binding = activity.j0
                ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
            (binding.fab as MobilistenToggleFAB).S()
        }
        return W_2.j(v, insets)
    }

    /**
     * Kind 8 routes the message and reply to the GenerateInterfaces handler, and any other kind
     * routes them to the MultiFactoResolverHostApi handler.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            8 -> GeneratedAndroidFirebaseAuth.GenerateInterfaces.a(
                target as GeneratedAndroidFirebaseAuth.GenerateInterfaces,
                message, reply
            )
            else -> GeneratedAndroidFirebaseAuth.MultiFactoResolverHostApi.a(
                target as GeneratedAndroidFirebaseAuth.MultiFactoResolverHostApi,
                message, reply
            )
        }
    }

    /**
     * Each progress snapshot is forwarded to the event sink as a success event.
     */
    override fun onProgress(progress: LoadBundleTaskProgress) {
        (target as EventChannel.EventSink).success(progress)
    }

    /**
     * Kinds 11 to 15 pass the scope to static helpers of the target's class, and with kind 12 the
     * target is an array of ITransaction. Any other kind installs the target as the scope's
     * propagation context.
     */
    override fun run(scope: IScope) {
        when (kind) {
            11 -> SentryGestureListener.e(target as SentryGestureListener, scope)
            12 -> SentryGestureListener.d(target as Array<ITransaction>, scope)
            13 -> BufferCaptureStrategy.a(target as BufferCaptureStrategy, scope)
            14 -> SessionCaptureStrategy.b(target as SessionCaptureStrategy, scope)
            15 -> SentryFlutterReplayRecorder.d(target as kotlin.jvm.internal.G_2, scope)
            else -> scope.setPropagationContext(target as PropagationContext)
        }
    }
}
