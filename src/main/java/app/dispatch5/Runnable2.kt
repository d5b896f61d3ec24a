/*
 * Bundles many small deferred actions into one Runnable: the integer type picks a branch in run(),
 * which casts target and argument to the classes that branch expects. The branches touch unrelated
 * state: pending-message bookkeeping under a dispatcher lock, handing observed values or errors to
 * observers, playlist reloads, list updates in a recycler view, export-session state steps, an
 * audio capture-and-encode loop, event sinks for platform channels, and RTSP message handling. The
 * RTSP branch delegates to handleRtspResponse, which splits an incoming message into its first
 * line, headers and body. It then routes a response to the pending request with the same CSeq, or
 * answers an incoming request itself. Each type must be paired with the matching target and
 * argument classes; a mismatch only shows up as a cast failure when the task runs, not when it is
 * built.
 */
package app.dispatch5

import android.graphics.Bitmap
import android.media.MediaFormat
import android.net.Uri
import androidx.activity.C_2
import androidx.activity.n_2
import androidx.concurrent.futures.j_2
import androidx.lifecycle.Q_2
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.window.embedding.ExtensionEmbeddingBackend
import app.camera.stream.DescribeResponse
import app.camera.stream.FlowProvider
import app.chat.ui3.DiffCallback
import app.chat.ui3.ModalRefreshTarget
import base.DelegateTarget
import bridge.EventRelay
import builders.LineBuilder
import callbacks.EventCallback
import capture.AudioCapture
import capture.RecordingState
import channels.AudioDataStreamHandler
import channels.StateStreamHandler
import checks.Conditions
import com.urbanairship.webkit.AirshipWebView
import continuation.ResumableTask
import dispatching.TaskDispatcher
import encoding.AudioChunk
import encoding.AudioEncoder
import encoding.AudioEncoderLoop
import executors.SequentialExecutor
import export.BitmapConsumer
import export.EditedItem
import export.ExportJob
import export.ExportOutcome
import export.ExportRequest
import export.ExportSession
import export.ItemSequence
import frozen.FrozenArrayList
import frozen.FrozenList
import frozen.FrozenListBuilder
import frozen.FrozenMap
import frozen.SingletonFrozenSet
import groups.GroupBuilder
import hls.PlaylistLoadTask
import hls.PlaylistRefresher
import hls.TrackerCallback
import io.flutter.plugin.common.MethodChannel
import io.ktor.utils.io.O_2
import jobs.LatchedJob
import media.ClipConfiguration
import media.MalformedDataException
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyPlayerView
import observe.LiveValueObservable
import player.GuardedState
import player.Preparer
import player.StreamLoader
import playlist.PlaylistBundle
import recording.AudioRecorder
import rtsp.KeepAliveTask
import rtsp.PlayRange
import rtsp.RtpInfoHeader
import rtsp.RtspHeaderSet
import rtsp.RtspSession
import rtsp.RtspText
import rtsp.SdpParser
import rtsp.TransportNotSupportedException
import sets.TagSet
import support.MessageRecord
import tasks.ScrollTask
import text.LineJoiner
import util.EventQueue
import util.GuardedRunner
import util.TimeUnits
import values.UpdateTask
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Semaphore

// Runs one of several deferred actions, selected by [type], on [target] and [argument].
class Runnable2(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    /**
     * Every branch casts target and argument before doing anything else. Exceptions that a branch
     * does not catch itself propagate to whatever thread runs this task.
     */
    override fun run() {
        when (type) {
            0 -> {
                // The removal and the empty check both run under dispatcher.lock, so no other
                // holder of that lock can add or remove a message between them.
                val dispatcher = target as TaggedDispatcher
                val message = argument as PendingSendMessage?
                synchronized(dispatcher.lock) {
                    dispatcher.pendingMessages.remove(message)
                    // Completes once the last pending message is gone.
                    if (dispatcher.pendingMessages.isEmpty()) {
                        dispatcher.completer.b(null)
                        // Both fields are reset only when the set becomes empty. For example, with
                        // two messages pending, the first removal leaves them in place and the
                        // second clears them.
                        dispatcher.completer = null
                        dispatcher.future = null
                    }
                }
            }
            1 -> {
                val source = target as ValueSource
                val observer = argument as DataObserver
                // The source's current state value goes straight to onNewData. ExecutionException
                // and InterruptedException raised anywhere in this block are passed to onError
                // instead of escaping the task.
                try {
                    observer.onNewData(source.state.value)
                } catch (e: ExecutionException) {
                    observer.onError(e)
                } catch (e: InterruptedException) {
                    observer.onError(e)
                }
            }
            2 -> {
                val surface = target as TrackedSurface
                val stackTrace = argument as String?
                try {
                    // Blocks this thread until the termination future finishes. On normal
                    // completion the shared active count is decremented and passed to logCounts
                    // together with the unchanged total.
                    surface.terminationFuture.get()
                    surface.logCounts(TrackedSurface.activeCount.decrementAndGet(), TrackedSurface.totalCount.get(), "Surface terminated")
                } catch (e: Exception) {
                    // Any exception from the future or from logCounts ends up here, together with
                    // the stack trace string carried in argument.
                    com.bumptech.glide.d_2.I("DeferrableSurface", "Unexpected surface termination for $surface" + "\nStack Trace:\n" + stackTrace)
                    // The exception is built while holding the surface lock, so closed and
                    // useCount are read together, and the original exception is kept as its cause.
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.closed,
                                surface.useCount
                            ),
                            e
                        )
                    }
                }
            }
            3 -> {
                val observable = target as LiveValueObservable
                val completer = argument as j_2<Any?>
                // The live data holds null until a first value has been set. In that case
                // completer.d receives an IllegalStateException; otherwise the wrapped value goes
                // to completer.b.
                val result = (observable.liveData as Q_2<*>).value as ValueResult?
                if (result == null) {
                    completer.d(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    completer.b(result.value)
                }
            }
            4 -> {
                // The entry's key is the observer. It receives the value already captured in
                // argument rather than a fresh read, so every observer run from the same captured
                // result sees the same value.
                val entry = target as Map.Entry<*, *>
                val result = argument as ValueResult
                val key = entry.key as DataObserver
                key.onNewData(result.value)
            }
            5 -> {
                val observable = target as LiveValueObservable
                val observer = argument as DataObserver?
                val result = (observable.liveData as Q_2<*>).value as ValueResult?
                if (result != null) {
                    observer!!.onNewData(result.value)
                }
            }
            6 -> {
                val refresher = target as PlaylistRefresher
                val loadTask = argument as PlaylistLoadTask
                // The bundle for the task's uri is found through the tracker held in the callback
                // holder. A uri with no bundle makes the cast to PlaylistBundle throw before
                // load(true) runs.
                val holder = refresher.callbackHolder
                val uri = loadTask.uri
                val trackerCallback = holder.value as TrackerCallback
                val bundle = trackerCallback.tracker.bundles.get(uri) as PlaylistBundle
                bundle.load(true)
            }
            7 -> {
                val bundle = target as PlaylistBundle
                val uri = argument as Uri?

                bundle.loadPending = false
                bundle.loadPlaylist(uri)
            }
            8 -> {
                val refreshTarget = target as ModalRefreshTarget
                val list = argument as ArrayList<Any?>?
                val isAtTop = (refreshTarget.recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition() == 0
                val entryAdapter = refreshTarget.entryAdapter
                val oldItems = entryAdapter.items
                // DiffCallback gets the old items and the new list. The adapter's items are
                // replaced before result.b is given the adapter, so the adapter already reports
                // the new list during that call.
                val result = androidx.recyclerview.widget.d_2.a(DiffCallback(oldItems, list))
                entryAdapter.items = list

                result.b(entryAdapter)
                // The scroll step is posted rather than run inline, so it runs on the main handler
                // after the current work there finishes.
                refreshTarget.mainHandler.post(
                    ScrollTask(refreshTarget, isAtTop, 1)
                )
            }
            9 -> (target as ResumableTask).resumeOn(argument as TaskDispatcher?, Unit)
            10 -> {
                val result = target as MethodChannel.Result
                val value = argument
                // An IllegalStateException from success, such as when a reply was already
                // submitted for this result, is swallowed so it does not crash the task.
                try {
                    result.success(value)
                } catch (e: IllegalStateException) {
                }
            }
            11 -> {
                val job = target as LatchedJob
                val latch = argument as CountDownLatch?
                try {
                    job.run()
                } finally {
                    latch!!.countDown()
                }
            }
            12 -> {
                val runner = target as GuardedRunner
                val task = argument as Runnable2?
                val preparer = runner.preparer as Preparer
                preparer.prepare()
                val guard = runner.guard as GuardedState
                synchronized(guard.lock) {
                    guard.refresh()
                    task!!.run()
                }
            }
            13 -> {
                val loader = target as StreamLoader
                val group = argument as GroupBuilder?
                loader.pendingResult.set(loader.process(group, loader.config, 0))
            }
            14 -> {
                val relay = target as EventRelay
                val outcome = argument as ExportOutcome?
                val events = relay.events as EventQueue
                events.sendEvent(-1, EventCallback(16, relay, outcome))
            }
            15 -> (target as BitmapConsumer).accept(argument as Bitmap?)
            16 -> {
                val request = target as ExportRequest
                val builder = argument as FrozenListBuilder<*>
                // The built entries are appended to the session summary. Each label is overwritten
                // only when the request supplied one, so a missing name keeps the earlier label.
                val link = request.link
                val builtEntries = builder.build()
                val names = request.names
                val primaryLabel = names.first as String?
                val secondaryLabel = names.second as String?
                val session = link.owner as ExportSession
                val summary = session.summary
                val summaryEntries = summary.entries as FrozenListBuilder<Any?>
                summaryEntries.addAll(builtEntries)
                if (primaryLabel != null) {
                    summary.primaryLabel = primaryLabel
                }
                if (secondaryLabel != null) {
                    summary.secondaryLabel = secondaryLabel
                }
                // pending is cleared before the state branch runs. The states step forward as 1 to
                // 2, 2 to 3, 3 to 4 and 5 to 6. State 6 sets the summary status to 1 before
                // finishing, and any state other than 1, 2, 3, 5 and 6 finishes directly.
                session.pending = null
                val state = session.state
                if (state != 1) {
                    if (state == 2) {
                        session.job = null
                        session.state = 3
                        val defaultDelay = ExportJob.DEFAULT_DELAY
                        throw NullPointerException()
                    }
                    if (state == 3) {
                        session.state = 4
                        throw NullPointerException()
                    }
                    if (state != 5) {
                        if (state == 6) {
                            summary.status = 1
                            ExportSession.finish(session)
                        } else {
                            ExportSession.finish(session)
                        }
                        return
                    }
                    session.state = 6
                    val composition = session.composition
                    val firstItem = (composition.sequences[0] as ItemSequence).items[0] as EditedItem
                    throw NullPointerException()
                }
                // From state 1 the session moves to 2, and every sequence of the composition is
                // rebuilt with copies of its items.
                session.state = 2
                val composition = session.composition
                // Each rebuilt sequence is created from a GroupBuilder over this same
                // single-element set.
                val indexSet = SingletonFrozenSet(2)
                val compositionBuilder = composition.buildUpon()
                val sequences = composition.sequences
                val updatedSequences = ArrayList<ItemSequence>()
                for (i in 0 until sequences.size) {
                    val items = (sequences[i] as ItemSequence).items
                    val updatedItems = ArrayList<EditedItem>()
                    for (j in 0 until items.length) {
                        val item = items[j] as EditedItem
                        val itemBuilder = item.buildUpon()
                        val entry = item.mediaEntry
                        // Only the first item of each sequence gets its clip start recomputed.
                        if (j == 0) {
                            val clipBuilder = entry.clipping.buildUpon()
                            val startPosition = entry.clipping.startPosition
                            // The clip start is offset by usToMs(0L) and then passed through
                            // msToUs. For example, if usToMs(0L) is 0, a start of 1500 is
                            // converted as 1500 ms. checkArgument rejects a negative result.
                            val shiftedStart = TimeUnits.msToUs(TimeUnits.usToMs(0L) + startPosition)
                            Conditions.checkArgument(shiftedStart >= 0L)
                            clipBuilder.startPosition = shiftedStart
                            val clip = ClipConfiguration(clipBuilder)
                            val entryBuilder = entry.buildUpon()
                            entryBuilder.clipBuilder = clip.buildUpon()
                            itemBuilder.mediaEntry = entryBuilder.build()
                        }
                        updatedItems.add(EditedItem(itemBuilder))
                    }
                    val group = GroupBuilder(indexSet)
                    val groupItems = group.items as FrozenListBuilder<Any?>
                    groupItems.addAll(updatedItems)
                    updatedSequences.add(ItemSequence(group))
                }
                compositionBuilder.setSequences(updatedSequences)
                compositionBuilder.build()
                val job = session.job
                // The job must still be in state 1 here; checkState is called with the comparison
                // before the job is moved to state 2.
                Conditions.checkState(job.state == 1)
                job.state = 2
                throw NullPointerException()
            }
            17 -> {
                val loop = target as AudioEncoderLoop
                val chunk = argument as AudioChunk?
                if (!loop.released) {
                    loop.queue.add(chunk)
                    if (loop.sessionState >= 0) {
                        loop.drain()
                    }
                }
            }
            18 -> {
                val loop = target as AudioEncoderLoop
                // The semaphore replaces any previous one even when no drain follows. With a
                // negative sessionState it is only used by a later drain.
                loop.permits = argument as Semaphore?
                if (loop.sessionState >= 0) {
                    loop.drain()
                }
            }
            19 -> PlayerView.a(target as BunnyPlayerView?, argument as Bitmap?)
            20 -> {
                val recorder = target as AudioRecorder
                val latch = argument as CountDownLatch
                var capture: AudioCapture? = null
                var encoder: AudioEncoder? = null
                try {
                    // The factory returns the encoder and its MediaFormat as a pair, and the
                    // capture is built from the same config and that format.
                    val pair = recorder.encoderFactory().createEncoder(recorder.config, recorder)
                    val createdEncoder = pair.first as AudioEncoder?
                    val format = pair.second as MediaFormat?
                    val createdCapture = AudioCapture(recorder.config, format)
                    capture = createdCapture
                    // capture is assigned before startRecording, so the finally block can release
                    // it even if starting the recording throws.
                    createdCapture.audioRecord.startRecording()
                    // The encoder is only handed to release() once recording has started.
                    encoder = createdEncoder
                    createdEncoder!!.start()
                    // activeCapture is set and onStarted is called before the latch countdown.
                    // Because of CountDownLatch ordering, a thread returning from await sees both.
                    recorder.activeCapture = createdCapture
                    recorder.onStarted()
                    latch.countDown()
                    // While a pause signal exists and paused is set, the loop reports PAUSE and
                    // blocks on resumeSemaphore, then rechecks the loop condition. Empty reads are
                    // skipped without encoding.
                    while (recorder.isRunning()) {
                        if (recorder.pauseSignal != null && recorder.paused.get()) {
                            recorder.listener.stateListener.onStateChanged(RecordingState.PAUSE)
                            recorder.resumeSemaphore.acquire()
                            continue
                        }
                        val bytes = createdCapture.read()
                        if (bytes.size == 0) {
                            continue
                        }
                        createdEncoder.encode(bytes)
                    }
                } catch (e: Exception) {
                    // Any exception goes to the listener instead of ending the thread abruptly,
                    // including InterruptedException thrown by acquire while paused.
                    recorder.listener.onError(e)
                } finally {
                    // The countdown is repeated in finally so a waiter is released even when
                    // startup failed before the first countdown. release receives null for any
                    // part not yet created.
                    latch.countDown()
                    recorder.activeCapture = null
                    recorder.release(capture, encoder)
                }
            }
            21 -> AirshipWebView.b(target as AirshipWebView?, argument as String?)
            22 -> handleRtspResponse()
            23 -> {
                val handler = target as AudioDataStreamHandler
                val bytes = argument as ByteArray?
                val sink = handler.eventSink
                // Bytes are forwarded only while a sink is attached; with no listener they are
                // dropped.
                if (sink != null) {
                    sink.success(bytes)
                }
            }
            24 -> {
                val handler = target as StateStreamHandler
                val state = argument as RecordingState?
                val sink = handler.eventSink
                if (sink != null) {
                    // The sink receives the state's value field. state must be non-null whenever a
                    // sink is attached.
                    sink.success(state!!.value)
                }
            }
            25 -> {
                val handler = target as StateStreamHandler
                val error: Throwable? = argument as Exception?
                val sink = handler.eventSink
                if (sink != null) {
                    // Errors are reported with code "-1" and the exception's message; the
                    // exception itself is passed as details.
                    sink.error("-1", error!!.message, error)
                }
            }
            26 -> n_2.`_access$addObserverForBackInvoker`(target as n_2?, argument as C_2?)
            27 -> {
                val tags = target as TagSet?
                val task = argument as UpdateTask
                val set: MutableSet<Any?> = HashSet()
                if (tags != null) {
                    set.addAll(tags.values)
                }
                // Fails when no delegate is set.
                task.delegate as DelegateTarget
            }
            28 -> {
                val command = target as Runnable
                val executor = argument as SequentialExecutor
                try {
                    // scheduleNext runs in finally, so the executor moves on to its next command
                    // even when this one throws. The exception still propagates afterwards.
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            else -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                target as ExtensionEmbeddingBackend.SplitListenerWrapper?,
                argument as ArrayList<*>?
            )
        }
    }

    /**
     * Takes one message as a list of lines: the first line, then headers up to the first empty
     * line, then body lines. A first line matching the status pattern is handled as a response to
     * the pending request with the same CSeq. Any other first line is parsed as a request and
     * answered with 405, whatever its method.
     */
    private fun handleRtspResponse() {
        val provider = target as FlowProvider
        val headers = argument as FrozenList<String>
        val session = provider.primary as RtspSession
        val sender = session.messageSender
        val pendingRequests = session.pendingRequests
        val statusPattern = RtspText.STATUS_LINE_PATTERN
        // The pattern is matched twice; the second matcher is the one used to read group 1, the
        // status code.
        if (statusPattern.matcher(headers[0]).matches()) {
            val matcher = statusPattern.matcher(headers[0])
            Conditions.checkArgument(matcher.matches())
            val status = Integer.parseInt(matcher.group(1)!!)
            // The first empty line ends the headers. For example, with lines [status, "CSeq: 3",
            // "", "v=0"] the index is 2, so the headers are ["CSeq: 3"] and the body is ["v=0"]. A
            // message with no blank line gives -1 and fails checkArgument.
            val headerEndIndex: Int = headers.indexOf("")
            Conditions.checkArgument(headerEndIndex > 0)
            val sessionHeaders: List<String> = headers.subList(1, headerEndIndex)

            val sessionHeadersBuilder = LineBuilder(17)
            sessionHeadersBuilder.addHeaders(sessionHeaders)
            val sessionHeaders2 = RtspHeaderSet(sessionHeadersBuilder)

            val sdpListener = LineJoiner(RtspText.LINE_SEPARATOR, 5)
            val sdpSessionDescription =
                sdpListener.join(headers.subList(headerEndIndex + 1, headers.size))
            val headerCSeq: String? = sessionHeaders2.value("CSeq")
            // A missing CSeq header makes the !! throw, and a non-numeric one makes parseInt
            // throw. Both happen before the try below, so neither is turned into a session error.
            val cSeqAsInt = Integer.parseInt(headerCSeq!!)

            val device = session.sessionListener

            // Retrieve the matching request based on the CSeq value.
            val request = pendingRequests.get(cSeqAsInt) ?: return
            // The request is removed before its status is handled. A repeated response carrying
            // the same CSeq then finds nothing and returns early.
            pendingRequests.remove(cSeqAsInt)
            val method: Int = request.method
            try {
                // Only status 200 is handled per method. Redirects, 401 and 461 have their own
                // handling, and every other status becomes an error named by the method and code.
                when (status) {
                    200 ->       // We've received a successful response.
                        when (method) {
                            // A success for these methods needs no further action.
                            1, 3, 7, 8, 9, 11, 12 -> {
                            }
                            // The SDP body joined above is parsed only for this method.
                            2 -> provider.onDescribeResponse(
                                DescribeResponse(sessionHeaders2, SdpParser.parse(sdpSessionDescription))
                            )
                            4 -> {
                                val publicMethods =
                                    FrozenList.copyOf(RtspText.parsePublicHeader(sessionHeaders2.value("Public")))
                                // Once a keep-alive task exists, a success for this method ends
                                // here without sending anything.
                                if (session.keepAliveTask != null) {
                                    return
                                }
                                // An empty Public list counts as permissive, so the follow-up
                                // request is still sent. Only a non-empty list that lacks method 2
                                // fails.
                                if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                    // Method 2 isn't listed in the Public header, so the server can't be described.
                                    device.onFailure("DESCRIBE not supported.", null)
                                    return
                                }
                                // The follow-up request asks for an SDP body and uses the current
                                // session id and uri.
                                sender.sendRequest(
                                    sender.buildRequest(
                                        2,
                                        session.sessionId,
                                        FrozenMap.of("Accept", "application/sdp"),
                                        session.uri
                                    )
                                )
                            }
                            5 -> provider.onPauseResponse()
                            6 -> {
                                val rangeHeader: String? = sessionHeaders2.value("Range")
                                val playbackRange =
                                    if (rangeHeader == null) PlayRange.DEFAULT else PlayRange.parse(
                                        rangeHeader
                                    )
                                // A malformed RTP-Info header does not fail playback; it falls
                                // back to an empty list, the same as a missing header.
                                val rtpInfos = try {
                                    val rtpInfoHeader: String? = sessionHeaders2.value("RTP-Info")
                                    if (rtpInfoHeader == null) FrozenArrayList.EMPTY else RtpInfoHeader.parseList(
                                        session.uri,
                                        rtpInfoHeader
                                    )
                                } catch (e: MalformedDataException) {
                                    FrozenArrayList.EMPTY
                                }
                                val encodedRtpInfos = FrozenList.copyOf(rtpInfos)
                                val state: Int = session.state
                                // The session state must be 1 or 2 before it becomes 2; any other
                                // state fails checkState.
                                Conditions.checkState(state == 1 || state == 2)
                                session.state = 2
                                // Schedule keep-alive requests.
                                if (session.keepAliveTask == null) {
                                    // Keep-alive runs at half the session timeout; for example, a
                                    // 60000 ms timeout gives a 30000 ms interval. The task is
                                    // created once per session and marked running before its first
                                    // delayed post, so it is not posted twice.
                                    val keepAliveIntervalMs = session.sessionTimeoutMs / 2L
                                    val keepAliveTask = KeepAliveTask(session, keepAliveIntervalMs)
                                    session.keepAliveTask = keepAliveTask
                                    if (!keepAliveTask.running) {
                                        keepAliveTask.running = true
                                        keepAliveTask.handler.postDelayed(keepAliveTask, keepAliveIntervalMs)
                                    }
                                }
                                session.pendingSeekPositionUs = -9223372036854775807L
                                // The range start is converted from milliseconds to microseconds
                                // before it is reported with the RTP-Info list.
                                session.playbackListener.onPlaybackStarted(
                                    TimeUnits.msToUs(playbackRange.startTimeMs),
                                    encodedRtpInfos
                                )
                            }
                            10 -> {
                                val sessionHeader: String? = sessionHeaders2.value("Session")
                                val transportHeader: String? = sessionHeaders2.value("Transport")
                                // Both the Session and Transport headers are required. A missing
                                // one raises MalformedDataException, which the outer catch turns
                                // into a session error.
                                if (sessionHeader == null || transportHeader == null) {
                                    throw MalformedDataException.malformed(
                                        "Missing mandatory session or transport header",
                                        null
                                    )
                                }
                                val parsedSession = RtspText.parseSessionHeader(sessionHeader)
                                // The id and timeout from the Session header are stored before
                                // continueSetup runs. The timeout is what a later success for
                                // method 6 halves to get the keep-alive interval.
                                Conditions.checkState(session.state != -1)
                                session.state = 1
                                session.sessionId = parsedSession.sessionId as String?
                                session.sessionTimeoutMs = parsedSession.timeoutMs
                                session.continueSetup()
                            }
                            else -> throw IllegalStateException()
                        }
                    301, 302 -> {
                        // Redirect: follow the new location.
                        if (session.state != -1) {
                            session.state = 0
                        }
                        val location: String? = sessionHeaders2.value("Location")
                        if (location == null) {
                            device.onFailure("Redirection without new location.", null)
                            return
                        }
                        session.uri = Uri.parse(location)
                        // Credentials are replaced only when the new uri carries some; otherwise
                        // the earlier ones are kept.
                        val credentials = RtspText.credentialsFromUri(session.uri)
                        if (credentials != null) {
                            session.credentials = credentials
                        }
                        sender.sendRequest(
                            sender.buildRequest(
                                2,
                                session.sessionId,
                                FrozenMap.of("Accept", "application/sdp"),
                                session.uri
                            )
                        )
                    }
                    401 -> {
                        // Authentication is retried at most once, and only when credentials are
                        // known. A 401 without credentials, or a second 401 after the retry,
                        // becomes an error.
                        if (session.credentials != null && !session.authRetried) {
                            val authenticateHeaders =
                                sessionHeaders2.namesAndValues.get(RtspHeaderSet.normalizeName("WWW-Authenticate"))
                            // All WWW-Authenticate values are collected under the normalized name;
                            // a 401 with none of them is malformed.
                            if (authenticateHeaders.isEmpty()) {
                                throw MalformedDataException.malformed(
                                    "Missing WWW-Authenticate header in a 401 response.",
                                    null
                                )
                            }
                            // Stop at the first header with scheme 2; otherwise the last one parsed is kept.
                            var i: Int = 0
                            while (i < authenticateHeaders.size) {
                                session.authenticationInfo =
                                    RtspText.parseAuthenticationHeader(authenticateHeaders[i] as String?)
                                if (session.authenticationInfo.authScheme == 2) {
                                    break
                                }
                                i++
                            }
                            // The retry is sent before authRetried is set; the flag then blocks
                            // any further retry for this session.
                            sender.retryLastRequest()
                            session.authRetried = true
                        } else {
                            // Unauthorized.
                            RtspSession.dispatchError(
                                session,
                                O_2(RtspText.methodName(method) + " " + status)
                            )
                        }
                    }
                    461 -> {
                        // Unsupported transport.
                        val errorMessage = RtspText.methodName(method) + " " + status
                        // The original request's Transport header must exist or the !! throws. For
                        // method 10, a transport that does not mention TCP yields a distinct
                        // TransportNotSupportedException; every other case gets the generic error.
                        val transportHeader: String = request.headers.value("Transport")!!
                        RtspSession.dispatchError(
                            session,
                            if (method == 10 && !transportHeader.contains("TCP")) TransportNotSupportedException(
                                errorMessage
                            ) else O_2(errorMessage)
                        )
                    }
                    else -> RtspSession.dispatchError(
                        session,
                        O_2(RtspText.methodName(method) + " " + status)
                    )
                }
            } catch (e: MalformedDataException) {
                // Parsing failures during response handling become a session error instead of
                // being thrown from the task.
                RtspSession.dispatchError(session, O_2(e, 0))
            } catch (e: IllegalArgumentException) {
                RtspSession.dispatchError(session, O_2(e, 0))
            }
        } else {
            // A first line that is not a status line must match REQUEST_LINE_PATTERN, or
            // checkArgument fails.
            val matcher = RtspText.REQUEST_LINE_PATTERN.matcher(headers[0])
            Conditions.checkArgument(matcher.matches())
            RtspText.parseMethod(matcher.group(1)!!)
            Uri.parse(matcher.group(2)!!)

            // Headers.
            val headerEndIndex: Int = headers.indexOf("")
            Conditions.checkArgument(headerEndIndex > 0)
            // Headers are split and parsed the same way as for responses, so the same blank-line
            // rule and CSeq requirement apply.
            val sessionHeaders = headers.subList(1, headerEndIndex)
            val headersBuilder = LineBuilder(17)
            headersBuilder.addHeaders(sessionHeaders)
            val sessionHeaders2 = RtspHeaderSet(headersBuilder)
            LineJoiner(RtspText.LINE_SEPARATOR, 5).join(headers.subList(headerEndIndex + 1, headers.size))
            val sequenceNumber = sessionHeaders2.value("CSeq")
            val cSeqInt = Integer.parseInt(sequenceNumber!!)

            // Send response.
            val rtspServer = sender.third as RtspSession
            // The reply reuses the session's user agent and id and echoes the request's CSeq,
            // which checkArgument requires below.
            val response = LineBuilder(rtspServer.userAgent, rtspServer.sessionId, cSeqInt)
            // Every incoming request is answered with status 405 and an empty body.
            val notSupportedResponse = MessageRecord(
                405,
                RtspHeaderSet(response),
                ""
            )
            val notSupportedResponseHeaders = notSupportedResponse.second as RtspHeaderSet
            val responseStatus = notSupportedResponse.number
            Conditions.checkArgument(notSupportedResponseHeaders.value("CSeq") != null)
            val message = FrozenListBuilder<String>(4)

            // The reason phrase comes from this fixed table; a status missing from it throws
            // IllegalArgumentException.
            val responseStatusText: String = when (responseStatus) {
                200 -> "OK"
                301 -> "Move Permanently"
                302 -> "Move Temporarily"
                400 -> "Bad Request"
                401 -> "Unauthorized"
                404 -> "Not Found"
                405 -> "Method Not Allowed"
                454 -> "Session Not Found"
                455 -> "Method Not Valid In This State"
                456 -> "Header Field Not Valid"
                457 -> "Invalid Range"
                461 -> "Unsupported Transport"
                500 -> "Internal Server Error"
                505 -> "RTSP Version Not Supported"
                else -> throw IllegalArgumentException()
            }

            // The reply is built as lines: the status line, one "name: value" line per header
            // value, a blank line, and then the body.
            message.add("RTSP/1.0 $responseStatus $responseStatusText")
            val responseHeaders = notSupportedResponseHeaders.namesAndValues
            val iterator = responseHeaders.map.keys.unmodifiableIterator()
            while (iterator.hasNext()) {
                val headerName = iterator.next() as String?
                val headerValues = responseHeaders.get(headerName)
                for (i in 0 until headerValues.size) {
                    // A header with several values produces one line per value. Locale.US keeps
                    // the formatting independent of the device locale.
                    message.add(String.format(Locale.US, "%s: %s", headerName, headerValues[i]))
                }
            }
            message.add("")
            message.add(notSupportedResponse.third as String?)
            rtspServer.messageChannel.send(message.build())

            val lastCSeq = sender.number
            // The sender's next sequence number is raised past the peer's CSeq but never lowered.
            // For example, a number of 5 with an incoming CSeq of 9 becomes 10, while a number of
            // 12 stays 12.
            sender.number = Math.max(lastCSeq, cSeqInt + 1)
        }
    }
}
