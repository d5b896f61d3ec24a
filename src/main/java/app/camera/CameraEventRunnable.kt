/*
 * Packs a deferred action into one Runnable: a constructor stores a target, a payload, an integer
 * argument and a kind code, and run later casts target and payload to the types that kind expects
 * and calls into them. Kind 0 is set only by the constructor that takes a converter; the other two
 * constructors take kind explicitly and differ only in parameter order. All fields are fixed at
 * construction, so the object can be handed to any executor or handler. A target or payload of the
 * wrong type fails with ClassCastException only when run executes, not when the runnable is built.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Pair
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import app.bridge.CallbackBridge
import app.browser.ScrollCallback
import app.callbacks.IndexedCallback
import app.chat.messages.ChatAcknowledgements
import app.chat.results.ChatError2
import app.chat.results.ChatResult
import app.chat.sync2.ChatResultCallback
import app.dispatch5.EmptyArrays
import app.events.ValueListener
import app.events.ValueSource
import events.ListenerEvent
import app.listeners.ListenerHolder
import app.media.ForwardingListener
import app.player2.PlayerEvent
import app.playerui.ColorState
import app.request.RequestMetadata
import app.scopes.CoroutineScopes
import app.source.PeriodId
import com.zenbenia.videoplayer.BunnyVideoPlayerPlugin
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.ListenerSet
import com.zoho.livechat.android.models.SalesIQChat
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyPlayerView

/** Deferred callback whose [kind] selects what [run] does with [target], [payload] and [argument]. */
class CameraEventRunnable : Runnable {
    /**
     * Selects the branch in run; codes 0 to 12 have their own branches, and any other value falls
     * to the last branch, which treats target as a ScrollCallback.
     */
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val payload: Any?
    @JvmField val argument: Int

    // The converter is not used; the conversion goes through RequestConverter.convert.
    @Suppress("UNUSED_PARAMETER")
    constructor(target: EmptyArrays?, converter: RequestConverter?, requestMetadata: RequestMetadata?, argument: Int) {
        this.kind = 0
        this.target = target
        this.payload = requestMetadata
        this.argument = argument
    }

    /**
     * Chosen over the next constructor by where the Int sits: a call whose second argument is an
     * Int resolves here and the fourth value becomes the payload.
     */
    constructor(target: Any?, argument: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
        this.payload = payload
    }

    constructor(target: Any?, payload: Any?, argument: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val payload = payload
        val arg = argument
        val target = target
        when (kind) {
            // The stored request metadata is converted through RequestConverter.convert at run
            // time, not at construction, and then passed to accept together with argument.
            0 -> (target as EmptyArrays).accept(RequestConverter.convert(payload as RequestMetadata), arg)
            1 -> {
                val holders = target as CopyOnWriteArraySet<ListenerHolder>
                val event = payload as ListenerEvent
                // Iterating a CopyOnWriteArraySet walks a snapshot taken when the loop starts, so
                // holders added by a listener during this loop are not notified in this pass.
                for (holder in holders) {
                    if (!holder.released) {
                        // An argument of -1 means no flag is recorded; every other value is added
                        // to the holder's flags before the event is delivered.
                        if (arg != -1) {
                            holder.flags.add(arg)
                        }
                        holder.notified = true
                        event.invoke(holder.listener)
                    }
                }
            }
            2 -> {
                val state = target as ColorState
                val view = payload as BunnyPlayerView
                // The color is written only while the state is enabled and only when it differs,
                // so repeated runs with the same argument do not reassign the view.
                if (state.enabled && view.progressTextColor != arg) {
                    view.progressTextColor = arg
                }
            }
            3 -> {
                val forwarding = target as ForwardingListener
                val pair = payload as Pair<*, *>
                // Both pair elements are cast to nullable types, so a null first or second element
                // is forwarded as null instead of failing.
                forwarding.owner.eventListener.notifyState(pair.first as Int?, pair.second as PeriodId?, arg)
            }
            4 -> {
                val source = target as ValueSource
                (payload as ValueListener).onValue(source.first, source.second, arg)
            }
            5 -> {
                val registry: ActivityResultRegistry = target as androidx.activity.l_2
                val value = (payload as ActivityResultContract.SynchronousResult<*>).value
                // Delivers the synchronous result's value under request code argument, with no
                // Intent.
                registry.dispatchResult(arg, value)
            }
            6 -> {
                val registry: ActivityResultRegistry = target as androidx.activity.l_2
                val exception = payload as IntentSender.SendIntentException
                // Result code RESULT_CANCELED, with the send failure carried in the extra to the
                // callback registered under request code arg.
                registry.dispatchResult(
                    arg,
                    Activity.RESULT_CANCELED,
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                )
            }
            7 -> DrmSessionEventListener.EventDispatcher.d(
                target as DrmSessionEventListener.EventDispatcher,
                payload as DrmSessionEventListener,
                arg
            )
            8 -> ListenerSet.a(target as CopyOnWriteArraySet<*>, arg, payload as ListenerSet.Event<*>)
            9 -> {
                val callback = target as ChatResultCallback
                val message = payload as String
                // The argument becomes the error code and the payload string its message; the
                // callback receives them wrapped as a ChatResult.
                val error = ChatError2(arg, message)
                callback.onResult(ChatResult(error))
            }
            10 -> {
                val lanlaNixChat = target as SalesIQChat?
                val chatId = payload as String
                // Because && binds tighter than ||, the status test counts only together with arg
                // == 2; for example a chat whose chid is "temp_chid" qualifies by itself, while
                // one with status 2, another chid and an empty convID is skipped.
                if (lanlaNixChat != null && ("temp_chid" == lanlaNixChat.chid || "proactive_chid" == lanlaNixChat.chid
                        || "trigger_temp_chid" == lanlaNixChat.chid || lanlaNixChat.status != 2 && arg == 2
                        || lanlaNixChat.convID != null && !lanlaNixChat.convID.isEmpty())) {
                    // Even when the chid test matched, a null convID ends run here without any
                    // lookup.
                    val convID: String = lanlaNixChat.convID ?: return
                    // The lookup blocks the thread that runs this runnable until the previous chat
                    // id for the conversation is found.
                    val previousChatId = runBlocking(EmptyCoroutineContext) {
                        ChatAcknowledgements.findChatId(convID)
                    }
                    if (previousChatId != null) {
                        // The replacement is launched on the UI scope and not awaited, so run
                        // returns before the chat id has been replaced.
                        CoroutineScopes.uiScope.launch {
                            ChatAcknowledgements.replaceChatId(previousChatId, chatId)
                        }
                    }
                }
            }
            11 -> ((target as CallbackBridge).delegate as IndexedCallback).deliver(arg, payload)
            12 -> BunnyVideoPlayerPlugin.e(target as BunnyVideoPlayerPlugin, arg, payload as PlayerEvent)
            else -> (target as ScrollCallback).onGreatestScrollPercentageIncreased(arg, payload as Bundle?)
        }
    }
}
