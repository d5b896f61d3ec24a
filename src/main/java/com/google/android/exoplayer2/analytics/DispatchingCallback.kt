/*
 * Adapts many callback interfaces from analytics, event storage, media, camera, chat, messaging,
 * crash reporting and Flutter plugins onto one class that holds two untyped captured values, first
 * and second. Each override casts those values to the types its use expects and either forwards
 * them to a static helper or does the work inline. Where an interface serves more than one use,
 * kind picks the branch. Overrides with no when on kind always read first and second the same way.
 * A cast that does not match the captured values throws ClassCastException when the callback runs.
 */
package com.google.android.exoplayer2.analytics

import android.database.sqlite.SQLiteDatabase
import android.widget.Toast
import androidx.concurrent.futures.CallbackToFutureAdapter
import callbacks.CompletionForwarder
import camera.tasks.FrameInfo
import camera.SessionConfig
import camera.tasks.SurfaceRequest
import capture.CaptureConfig
import capture.CaptureController
import capturestate.CameraState
import chat.EventListener
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.firestore.Transaction
import com.urbanairship.android.framework.proxy.CustomMessageActivity
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment
import com.zoho.livechat.android.modules.conversations.data.local.entities.Bot
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.salesiqembed.android.tracking.UTSUtil
import common.EventSource
import common.MetadataBundle
import app.multi.DeferredTask
import eventstore.EventMetadata
import eventstore.EventStore
import eventstore.EventStoreAware
import eventstore.PersistedEvent
import extractors.Extractor
import extractors.ExtractorProvider
import formats.MediaFormat
import app.futures.FailedFuture
import app.futures.FutureCallback
import app.futures.Futures
import gl.GlChecks
import gl.InputFormat
import guard.PayloadCallback
import imaging.CaptureResolver
import inbox.InboxMessage
import inboxui.MessageCenterCallback
import inboxui.MessageDisplay
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.streamhandler.TransactionStreamHandler
import io.flutter.plugins.videoplayer.VideoPlayer
import io.flutter.plugins.videoplayer.VideoPlayerPlugin
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.flutter.SentryFlutterPlugin
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import jobs.Job
import jobs.JobHandle
import loading.ActionBinding
import media.ExtractorSource
import media.FormatExtractor
import media.LazyDependencies
import media.PipelineContext
import metrics.DropReason
import pipeline.CaptureSession
import priorities.EventPriority
import processing.CameraPipeline
import runtime.EventQuery
import runtime.PersistableEvent
import scheduling.UploadWorker
import session.ProcessorRef
import subtitles.ParsedExtractor
import tasks.FutureAdapters

/**
 * Shared callback implementation; [kind] selects which of the wrapped operations runs
 * for interfaces that are served by more than one use.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : ListenerSet.Event,
    DefaultTrackSelector.TrackInfo.Factory,
    EventListener,
    SessionConfig,
    ExtractorProvider,
    EventSource,
    FutureCallback,
    TransactionStreamHandler.OnTransactionStartedListener,
    Transaction.Function,
    VideoPlayer.DisposeHandler,
    Scope.IWithTransaction,
    ScopeCallback,
    PayloadCallback,
    EventStoreAware,
    MessageCenterCallback,
    CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * Kinds 0 to 3 each pick one forwarding helper, and every other kind falls to the last one. In
     * each case first is the event time and second is the payload, and the listener comes from the
     * caller.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> DefaultAnalyticsCollector.h0(
                first as AnalyticsListener.EventTime,
                second as List<Nothing>,
                listener as AnalyticsListener
            )
            1 -> DefaultAnalyticsCollector.R(
                first as AnalyticsListener.EventTime,
                second as Tracks,
                listener as AnalyticsListener
            )
            2 -> DefaultAnalyticsCollector.w(
                first as AnalyticsListener.EventTime,
                second as DeviceInfo,
                listener as AnalyticsListener
            )
            3 -> DefaultAnalyticsCollector.W(
                first as AnalyticsListener.EventTime,
                second as Metadata,
                listener as AnalyticsListener
            )
            else -> DefaultAnalyticsCollector.E(
                first as AnalyticsListener.EventTime,
                second as VideoSize,
                listener as AnalyticsListener
            )
        }
    }

    /**
     * Ignores kind and registers a completion handler on the job that forwards its outcome to the
     * completer. The returned tag serves as the label that CallbackToFutureAdapter uses to
     * describe the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val job: JobHandle = first as Job
        val tag = second as String
        job.invokeOnCompletion(CompletionForwarder(0, completer, job))
        return tag
    }

    override fun applyTo(input: Any?): Any? {

        // Kind 23 prunes the events table and returns null. Every other kind loads a batch of
        // persisted events with their metadata.
        when (kind) {
            23 -> {
                val store = first as EventStore
                val preparedDeleteEvents: String = second as String
                val sqLiteDatabase = input as SQLiteDatabase
                // Runs the caller's prepared delete first, so rows it removes are not counted as
                // dropped below.
                sqLiteDatabase.compileStatement(preparedDeleteEvents).execute()
                // Grouping by transport gives each backend its own count. For example, three rows
                // for transport "a" with 16 or more attempts lead to recordDropped(3,
                // MAX_RETRIES_REACHED, "a").
                val cursor = sqLiteDatabase.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                )
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val backendName = cursor.getString(1)
                        store.recordDropped(count.toLong(), DropReason.MAX_RETRIES_REACHED, backendName)
                    }
                } finally {
                    // Closing in finally releases the cursor even if recordDropped throws.
                    cursor.close()
                }
                // Deletes the same rows only after counting them. Reversing the two steps would
                // record no drops.
                sqLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16")
                    .execute()
                return null
            }

            else -> {
                val store = first as EventStore
                val query = second as EventQuery
                val database = input as SQLiteDatabase
                val config = store.config
                // The first load takes up to loadBatchSize events of the query's own priority.
                val result: MutableList<PersistedEvent> = store.loadEvents(
                    database,
                    query,
                    config.loadBatchSize
                )
                // Fill the remaining batch with events of the other priorities.
                val priority_iter: Iterator<EventPriority> = EventPriority.values().iterator()
                while (priority_iter.hasNext()) {
                    val itPriority: EventPriority = priority_iter.next()
                    // Skips the query's priority because those events are already loaded.
                    if (itPriority == query.priority) continue
                    // With a batch size of 100 and 70 events already loaded, the next priority is
                    // asked for at most 30. Once the batch is full the loop stops.
                    val remaining: Int = config.loadBatchSize - result.size
                    if (remaining <= 0) break
                    result.addAll(
                        store.loadEvents(
                            database,
                            query.withPriority(itPriority),
                            remaining
                        )
                    )
                }

                val storedMetadataMap: MutableMap<Long, MutableSet<EventMetadata>> =
                    HashMap<Long, MutableSet<EventMetadata>>()
                // Builds a where clause such as "event_id IN (4,7,9)" from the ids of the loaded
                // events, in list order.
                val builder = java.lang.StringBuilder()
                builder.append("event_id")
                    .append(" IN (")
                for (i in 0 until result.size) {
                    builder.append(result[i].id)
                    if (i < result.size - 1) {
                        builder.append(',')
                    }
                }
                builder.append(')')

                val cursor = database.query(
                    "event_metadata", arrayOf<String>(
                        "event_id",
                        "name",
                        "value"
                    ),
                    builder.toString(), null,
                    null, null, null
                )
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        // Groups metadata rows by event id. The HashSet collapses duplicate name
                        // and value pairs, as far as EventMetadata equality allows.
                        var metadatas = storedMetadataMap[eventId]
                        if (metadatas == null) {
                            metadatas = HashSet()
                            storedMetadataMap[eventId] = metadatas
                        }
                        val metadata: EventMetadata =
                            EventMetadata(cursor.getString(1), cursor.getString(2))
                        metadatas.add(metadata)
                    }
                } finally {
                    cursor.close()
                }

                val it: MutableListIterator<PersistedEvent> = result.listIterator()

                while (it.hasNext()) {
                    val event: PersistedEvent = it.next()
                    val id = event.id

                    // Events without metadata rows stay exactly as loaded.
                    if (!storedMetadataMap.containsKey(id)) {
                        continue
                    }
                    val metadata: PersistableEvent = event.payload
                    val metadataBuilder: MetadataBundle = metadata.toBuilder()

                    for (entry in storedMetadataMap[id]!!) {
                        metadataBuilder.add(entry.name, entry.value)
                    }

                    // Replaces the event in place through the iterator, so list order, id and
                    // context are kept and only the payload is rebuilt with the merged metadata.
                    it.set(
                        PersistedEvent(
                            id, event.context, metadataBuilder.build()
                        )
                    )
                }
                return result
            }
        }
    }

    /**
     * Kind 5 passes second as an IntArray, and every other kind passes it as a nullable String.
     * Both branches forward the renderer index, group and format support unchanged.
     */
    override fun create(rendererIndex: Int, group: TrackGroup, formatSupport: IntArray): List<*>? {
        return when (kind) {
            5 -> DefaultTrackSelector.b(
                first as DefaultTrackSelector.Parameters,
                second as IntArray,
                rendererIndex,
                group,
                formatSupport
            )
            else -> DefaultTrackSelector.e(
                first as DefaultTrackSelector.Parameters,
                second as String?,
                rendererIndex,
                group,
                formatSupport
            )
        }
    }

    override fun createExtractors(): Array<Extractor> {
        val source = first as ExtractorSource
        val format = second as MediaFormat
        return arrayOf<Extractor>(
            if (source.parserFactory.supportsFormat(format)) {
                ParsedExtractor(source.parserFactory.create(format), null)
            } else {
                FormatExtractor(format)
            }
        )
    }

    /**
     * Kind 19 forwards the scope with a transaction and the gesture listener. Any other kind
     * treats first as a String and passes second uncast.
     */
    override fun run(scope: IScope) {
        when (kind) {
            19 -> {
                val listener = first as SentryGestureListener
                SentryGestureListener.c(
                    scope,
                    second as ITransaction,
                    listener
                )
            }

            else -> SentryFlutterPlugin.c(
                first as String,
                second, scope
            )
        }
    }

    /**
     * Ignores kind. The transaction may be null and is passed through unchanged with the captured
     * scope.
     */
    override fun accept(transaction: ITransaction?) {
        val listener = first as SentryGestureListener
        SentryGestureListener.a(
            second as IScope,
            transaction, listener
        )
    }

    /**
     * Reads quality and rotation only from the first capture config, with defaults of 100 and 0.
     * requireNonNull throws if a stored option value is null, and an empty list throws on
     * configs[0].
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        val controller = first as CaptureController
        val configs = second as ArrayList<*>
        val session = controller.session as CaptureSession
        val quality: Int = Objects.requireNonNull(
            (configs[0] as CaptureConfig).options.retrieveOption(CaptureConfig.OPTION_QUALITY, 100) as Int?
        )
        val rotation: Int = Objects.requireNonNull(
            (configs[0] as CaptureConfig).options.retrieveOption(CaptureConfig.OPTION_ROTATION, 0) as Int?
        )
        val processorRef: ProcessorRef? = (session.cameraState as CameraState).processorRef
        // Without a processor reference, the method returns a failed future with the error instead
        // of throwing.
        if (processorRef != null) {
            val processor = processorRef.processor as CameraPipeline
            return Futures.wrap(FutureAdapters.submit(CaptureResolver(processor, quality, rotation)))
        }
        val e = Exception("Failed to take picture: pipeline is not ready.")
        return FailedFuture(e, 1)
    }

    /**
     * Hands the deferred task's index and context, together with the captured binding, to the
     * listener.
     */
    override fun accept(listener: Any?) {
        val task = first as DeferredTask
        val binding = second as ActionBinding
        (listener as LazyDependencies).deliver(
            task.index,
            task.context as PipelineContext, binding
        )
    }

    override fun onFrameInfo(frameInfo: FrameInfo) {
        val pipeline = first as CameraPipeline
        val request = second as SurfaceRequest
        // YUV is chosen only when the dynamic range is HDR and the frame has YUV input. An HDR
        // request with non-YUV input still gets DEFAULT.
        val format: InputFormat = if (request.dynamicRange.isHdr() && frameInfo.yuvInput) {
            InputFormat.YUV
        } else {
            InputFormat.DEFAULT
        }
        val renderer = pipeline.renderer
        // These checks run before any renderer state is touched, so the call must arrive on the
        // renderer's GL thread after the renderer is initialized.
        GlChecks.checkInitialized(true, renderer.initialized as AtomicBoolean)
        GlChecks.checkGlThread(renderer.glThread as Thread)
        // Reapplies the output config only when the format changes, so repeated frames in the same
        // format do no work.
        if (renderer.inputFormat as InputFormat? != format) {
            renderer.inputFormat = format
            renderer.applyConfig(renderer.outputConfig)
        }
    }

    /**
     * Kind 8 forwards a bot with the waiting chat details, and any other kind forwards a String
     * instead.
     */
    override fun handle() {
        when (kind) {
            8 -> UTSUtil.f(
                first as WaitingChatDetails,
                second as Bot
            )
            else -> UTSUtil.d(
                first as WaitingChatDetails,
                second as String
            )
        }
    }

    /**
     * Kind 21 deletes the given events, and any other kind records invalid payload drops. Both
     * branches return null.
     */
    override fun execute(): Any? {
        when (kind) {
            21 -> {
                val worker = first as UploadWorker
                val events = second as Iterable<PersistedEvent>
                val store = worker.eventStore as EventStore
                // An empty iterable skips the delete, so no empty IN clause is sent to the
                // database.
                if (events.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + EventStore.toInClause(events)
                    store.openDatabase().compileStatement(statement).execute()
                }
                return null
            }

            else -> {
                val worker = first as UploadWorker
                // second maps transport names to Int counts, and each entry is recorded as a
                // separate drop count for that transport.
                for ((key, value) in second as HashMap<*, *>) {
                    val repository = worker.repository
                    val count = (value as Int).toLong()
                    val transportName = key as String
                    (repository as EventStore).recordDropped(count, DropReason.INVALID_PAYLOD, transportName)
                }
                return null
            }
        }
    }

    override fun onMessage(message: InboxMessage) {
        val fragment: MessageDisplay = first as MessageCenterMessageFragment
        val activity = second as CustomMessageActivity
        // Shows the message in the fragment, toasts a confirmation in the activity's context, and
        // then finishes the activity, in that order.
        fragment.showMessage(message)
        // Plural string resource, formatted for a single message.
        val quantityString = activity.resources.getQuantityString(2131820547, 1, 1)
        Toast.makeText(activity, quantityString, 0).show()
        activity.finish()
    }

    /**
     * Forwards the captured messenger and String when the player is disposed.
     */
    override fun onDispose() {
        VideoPlayerPlugin.a(first as BinaryMessenger, second as String)
    }

    /**
     * Forwards the plugin, the captured String and the started transaction.
     */
    override fun onStarted(transaction: Transaction) {
        FlutterFirebaseFirestorePlugin.I(
            first as FlutterFirebaseFirestorePlugin,
            second as String,
            transaction
        )
    }

    /**
     * Returns whatever the helper produces for this transaction, using the captured handler and
     * event sink.
     */
    override fun apply(transaction: Transaction): Any? {
        return TransactionStreamHandler.c(
            first as TransactionStreamHandler,
            second as EventChannel.EventSink,
            transaction
        )
    }
}
