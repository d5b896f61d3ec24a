/*
 * Implements many callback interfaces in one object whose integer kind picks the behavior inside
 * the overloaded methods, so one class can act as a collection factory, task continuation,
 * method-call handler and consumer. construct, then, onMethodCall and accept each branch on kind,
 * and every one has a fallback, so any kind yields some result from each of them. The remaining
 * callbacks ignore kind and always behave the same way.
 */
package com.google.firebase.firestore.core

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.pipeline.Expression
import com.google.firebase.firestore.util.BiFunction
import com.google.firebase.firestore.util.Util
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.zohosalesiq.plugin.MobilistenPlugin
import consumer.ResultConsumer
import entries.Entry
import entries.EntryFactory
import entries.EntryOptions
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.sentry.Hint
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.flutter.SentryFlutterPlugin
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ExecutorService
import keys.EntryKey
import listeners.DataListener
import playback.PlayerHolder
import transport.PayloadTransformer
import transport.TransportHandle

/** Shared callback object; [kind] selects the behavior of the overloaded callbacks. */
class MultiCallbackHandler : BiFunction<Any?, Any?, Any?>, Continuation<Any?, Any?>, PayloadTransformer,
    ObjectConstructor<Any>, MethodChannel.MethodCallHandler, ResultConsumer, DataListener, TransportHandle,
    EntryFactory, ScopeCallback, SentryOptions.BeforeSendCallback {
    /**
     * Set once in the constructor. Kinds 6 to 13 pick collection types, 1 to 3 pick task
     * continuations, 15 to 18 pick method-call handlers and 22 picks player release.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Ignores kind and builds a less-than expression, with left cast as the expression and right
     * as the compared value.
     */
    override fun apply(left: Any?, right: Any?): Any? {
        return Expression.lessThan(left as Expression?, right)
    }

    /**
     * Every key gets a new Entry with default options, whatever the kind.
     */
    override fun create(key: EntryKey?): Entry {
        return Entry(key, EntryOptions.DEFAULT)
    }

    /**
     * Kinds 6 to 13 map to fixed collection types. Any other kind, such as 1 or 22, yields an
     * empty TreeMap, which without a comparator needs comparable keys.
     */
    override fun construct(): Any {
        return when (kind) {
            6 -> LinkedHashMap<Any?, Any?>()
            7 -> LinkedTreeMap<Any, Any>(true)
            8 -> TreeSet<Any>()
            9 -> LinkedHashSet<Any?>()
            10 -> ArrayDeque<Any>()
            11 -> ArrayList<Any?>()
            12 -> ConcurrentSkipListMap<Any, Any>()
            13 -> ConcurrentHashMap<Any, Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    /**
     * Kinds 15 to 18 route to a dedicated handler; every other kind goes to the general plugin
     * handler.
     */
    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            15 -> MobilistenPlugin.handleChatCall(methodCall, result)
            16 -> MobilistenPlugin.handleLauncherCall(methodCall, result)
            17 -> MobilistenPlugin.handleKnowledgeBaseCall(methodCall, result)
            18 -> MobilistenPlugin.handleConversationCall(methodCall, result)
            else -> MobilistenPlugin.handlePluginCall(methodCall, result)
        }
    }

    override fun execute(sentryEvent: SentryEvent, hint: Hint): SentryEvent? {
        return SentryFlutterPlugin.Companion.processEvent(sentryEvent, hint)
    }

    override fun run(scope: IScope) {
        SessionCaptureStrategy.updateScope(scope)
    }

    /**
     * Kind 1 maps a commit result, 2 converts to a void result, 3 handles a start result and any
     * other kind handles a bind result.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            1 -> Transaction.mapCommitResult(task)
            2 -> Util.toVoidResult(task)
            3 -> FcmBroadcastProcessor.handleStartResult(task)
            else -> FcmBroadcastProcessor.handleBindResult(task)
        }
    }

    /**
     * Ignores all three inputs and returns Unit.
     */
    override fun onResult(code: Int, map: LinkedHashMap<*, *>, text: String?): Any? {
        return Unit
    }

    override fun apply(value: Any?): Any? {
        return (value as MessagingClientEventExtension).toByteArray()
    }

    /**
     * Kind 22 releases the player's resource; any other kind casts the value to ExecutorService
     * and shuts it down.
     */
    override fun accept(value: Any?) {
        when (kind) {
            22 -> (value as PlayerHolder).resource.release()
            else -> (value as ExecutorService).shutdown()
        }
    }

    /**
     * Errors are dropped without any action.
     */
    override fun onError(exception: Exception?) {
    }
}
