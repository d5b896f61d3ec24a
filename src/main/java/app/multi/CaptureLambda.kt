/*
 * Runs one of several unrelated operations from a single function object: indexes 0 to 9 each
 * select a branch, and any other index falls through to the video player branch. Each branch casts
 * first, second and third to the types it needs, so the constructor arguments must match that
 * branch's order or invoke fails with ClassCastException. The branches cover camera graph config
 * creation, bring-into-view scrolling, lazy list provider and interval building, link clicks, work
 * progress updates, requesting expansion, swapping composer state, collecting source traces and
 * switching a video. The secondary constructor always selects branch 8.
 */
package app.multi

import android.util.Log
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.N0_2
import androidx.compose.ui.platform.X_2
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkSpec
import app.camera.config.GraphStateAdapter
import app.camera.config.SessionConfigAdapter
import app.camera.core.SessionConfig
import app.camera.factory.CameraGraphConfigFactory
import app.compose.ExpandCoroutine
import app.compose.ExpandableState
import app.compose.ExpandedValue
import app.coroutines.CancelableJob
import app.coroutines.CoroutineLauncher
import app.internal.Checks
import layout.LazyListIntervals
import app.lazylist.ListIntervalContent
import app.lazylist.ListItemProvider
import app.lazylist.ListItemScope
import app.lazylist.ListState
import app.net.RequestHeaders
import app.player.BunnyVideoController
import app.player.PlaybackStarter
import app.player2.BunnyPlayerManager
import app.player2.PlaybackEvent
import app.player2.PlayerState
import app.relocation.BringIntoViewResponderNode
import app.runtime.ComposerState
import app.runtime.ContentReference
import app.runtime.DerivedValue
import app.runtime.SlotAnchor
import app.runtime.SlotCursor
import app.runtime.SlotStore
import app.runtime.SnapshotValue
import app.runtime.ValueHolder
import app.runtime.changes.ChangeList
import app.runtime.changes.TraceContext
import app.scroll.BringIntoViewNode
import app.scroll.BringIntoViewRequest
import app.scroll.ScrollAnimationState
import app.scroll.ScrollSpec
import app.sdk.StreamSdk
import app.source.TraceEntry
import app.text.ClickableLink
import app.text.LinkRange
import app.text.LinkTarget
import app.text.UrlLink
import app.textlink.TextLinkScope
import app.trace.SourceTraces
import app.unit.IntSizes
import app.work.WorkData
import app.work.WorkLogger
import app.work.WorkState
import app.work.utils.ProgressUpdater
import app.work.utils.RectProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

// Shared lambda body; [index] selects which captured operation runs.
class CaptureLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val index: Int,
) : () -> Any? {

    /**
     * Binds composer, change list and slots to branch 8; reference is accepted but not stored.
     */
    constructor(
        composer: ComposerState,
        changeList: ChangeList,
        slots: SlotStore,
        reference: ContentReference,
    ) : this(composer, changeList, slots, 8)

    /**
     * Returns the value of the chosen branch's last expression: some branches build an object,
     * others return Unit, null or true.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val sessionConfigAdapter = first as SessionConfigAdapter
                val graphConfigFactory = second as CameraGraphConfigFactory
                val graphStateAdapter = third as GraphStateAdapter
                // The session config is used only while the session state reports valid; otherwise
                // it is null and the operating mode falls back to 0.
                val sessionConfig: SessionConfig? =
                    if (sessionConfigAdapter.sessionState.value.isValid()) {
                        sessionConfigAdapter.sessionConfig.value
                    } else {
                        null
                    }
                // Modes 0 and 1 pass through unchanged, and any other value is passed on as a
                // custom mode, so 5 stays 5.
                val operatingMode = if (sessionConfig != null) {
                    when (val mode = sessionConfig.operatingMode) {
                        1 -> 1
                        0 -> 0
                        else -> {
                            if (mode == 0 || mode == 1) {
                                Log.e(
                                    "CXCP",
                                    "Custom operating mode $mode conflicts " +
                                        "with standard modes",
                                )
                                require(false) {}
                            }
                            mode
                        }
                    }
                } else {
                    0
                }
                // The surface stream use cases and hints are read from the adapter at call time,
                // so the config reflects their current values.
                graphConfigFactory.create(
                    operatingMode,
                    sessionConfig,
                    false,
                    graphStateAdapter,
                    null,
                    sessionConfigAdapter.surfaceStreamUseCases.value,
                    sessionConfigAdapter.surfaceStreamUseHints.value,
                )
            }

            1 -> {
                val node = first as BringIntoViewNode
                val animationState = second as ScrollAnimationState
                val spec = third as ScrollSpec
                val requests = node.requests
                // Resume every pending request whose bounds are already visible, newest first
                while (true) {
                    // A request whose bounds are null counts as visible and is resumed too; the
                    // loop stops at the newest request still outside the viewport, so it and all
                    // older ones stay pending. For example, with requests [A outside, B inside, C
                    // null], C and then B are resumed and A is left.
                    val vector = requests.vector
                    var last = vector.size
                    if (last == 0) {
                        break
                    }
                    if (last == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    last--
                    val bounds = (vector.content[last] as BringIntoViewRequest).currentBounds.invoke()
                    if (bounds != null && !node.isInBounds(bounds, node.viewportSize)) {
                        break
                    }
                    val current = requests.vector
                    // The newest request is removed before its continuation is resumed, so the
                    // next pass looks at the one below it.
                    val continuation = (current.removeAt(current.size - 1) as BringIntoViewRequest).continuation
                    continuation.resumeWith(Result.success(Unit))
                }
                // The pending flag is cleared only once the focused child's bounds are known and
                // inside the viewport; otherwise it stays set.
                if (node.pendingFocusedChild) {
                    val focusedBounds = node.focusedChildBounds()
                    if (focusedBounds != null && node.isInBounds(focusedBounds, node.viewportSize)) {
                        node.pendingFocusedChild = false
                    }
                }

                // The animation target is recomputed from node and spec after the queue and the
                // focus flag have been updated.
                animationState.target = BringIntoViewNode.computeScrollTarget(node, spec)
                Unit
            }

            2 -> {
                val intervalContentState = first as DerivedValue
                val listState = second as ListState
                val itemScope = third as ListItemScope
                // Each call reads the current interval content and the scroll position's nearest
                // range, and builds a fresh key index map and item provider from them.
                val intervalContent = intervalContentState.value as ListIntervalContent
                val nearestRange = listState.scrollPosition.nearestRange.value as IntRange
                val keyIndexMap = RangeKeyIndexMap(nearestRange, intervalContent)
                ListItemProvider(listState, intervalContent, itemScope, keyIndexMap)
            }

            3 -> {
                val contentState: ValueHolder = first as SnapshotValue
                val itemsState: ValueHolder = second as SnapshotValue
                val itemCount = third as () -> Any?
                val content = contentState.value as Function4<*, *, *, *, *>
                val items = itemsState.value as Function1<*, *>
                // The count lambda may return any Number, which is truncated to Int, so 3L gives 3
                // and 2.9 gives 2.
                val count = (itemCount.invoke() as Number).toInt()
                LazyListIntervals(content, items, count)
            }

            4 -> {
                val responder = first as BringIntoViewResponderNode
                val chainedRect = BringIntoViewResponderNode.localRectOf(
                    responder,
                    second as NodeCoordinator,
                    third as RectProvider,
                )
                // When the child's rect cannot be resolved, the branch returns null without
                // checking the viewport.
                if (chainedRect == null) {
                    null
                } else {
                    val scrollNode = responder.scrollNode
                    // A viewport size equal to packed zero means the scroll node has not been
                    // placed yet, so the call throws through Checks instead of computing an
                    // offset.
                    if (IntSizes.isSame(scrollNode.viewportSize, 0L)) {
                        Checks.throwIllegalState(
                            "Expected BringIntoViewRequester to not be used before parents are placed.",
                        )
                    }
                    // relocationOffset receives the same viewport size that was just checked to be
                    // nonzero.
                    val offset = scrollNode.relocationOffset(chainedRect, scrollNode.viewportSize)
                    // Flipping the sign bit of both packed floats negates the offset
                    chainedRect.translate(offset xor (Long.MIN_VALUE or 0x80000000L))
                }
            }

            5 -> {
                first as TextLinkScope
                val range = second as LinkRange
                val uriHandler = third as N0_2
                // Only a UrlLink reaches the handler; ClickableLink and any other target do
                // nothing here, and the branch always returns Unit.
                val link = range.item as LinkTarget
                if (link is UrlLink) {
                    try {
                        (uriHandler as X_2).a(link.url)
                    } catch (e: IllegalArgumentException) {
                        // URIs that cannot be opened are ignored
                    }
                } else if (link is ClickableLink) {
                    // nothing to open for clickable links
                }
                Unit
            }

            6 -> {
                val updater = first as ProgressUpdater
                val id = second as UUID
                val progress = third as WorkData
                // The id is turned into its string form once and used both for the spec lookup and
                // the stored progress row.
                val uuidString = id.toString()
                val logger = WorkLogger.get()
                val tag = ProgressUpdater.TAG
                logger.debug(tag, "Updating progress for $id ($progress)")
                val database: WorkDatabase = updater.workDatabase
                // The outer transaction covers the spec lookup and the progress insert; any throw
                // skips setTransactionSuccessful, so endTransaction in finally rolls the work
                // back.
                database.beginTransaction()
                try {
                    // A missing spec makes error throw IllegalStateException, which the catch
                    // below logs and rethrows.
                    val workSpec: WorkSpec = database
                        .workSpecDao().getWorkSpec(uuidString)
                        ?: error(
                            "Calls to " + "setProgressAsync() must complete before a " +
                                "ListenableWorker signals completion " +
                                "of work by returning an instance " +
                                "of Result.",
                        )
                    // Progress is stored only for a RUNNING spec; for any other state a warning is
                    // logged and the outer transaction still commits with nothing written.
                    if (workSpec.state == WorkState.RUNNING) {
                        val workProgress = WorkProgress(uuidString, progress)
                        val progressDao = database.workProgressDao()
                        val roomDatabase: RoomDatabase = progressDao.database
                        // The insert runs in its own begin and commit pair on the progress DAO's
                        // database, after assertNotSuspendingTransaction has been checked.
                        roomDatabase.assertNotSuspendingTransaction()
                        roomDatabase.beginTransaction()
                        try {
                            progressDao.insertAdapter.insert(workProgress)
                            roomDatabase.setTransactionSuccessful()
                        } finally {
                            roomDatabase.endTransaction()
                        }
                    } else {
                        WorkLogger.get()
                            .warning(
                                tag,
                                "Ignoring setProgressAsync(...). WorkSpec ($uuidString) is not in a RUNNING state.",
                            )
                    }
                    database.setTransactionSuccessful()
                } catch (e: Throwable) {
                    WorkLogger.get().error(
                        tag,
                        "Error updating Worker progress",
                        e,
                    )
                    throw e
                } finally {
                    database.endTransaction()
                }
                // The branch returns null whether progress was stored or ignored; failures surface
                // only as the rethrown exception.
                null
            }

            7 -> {
                val expandable = first as ExpandableState
                val scope = second as CoroutineScope
                val target = third as ExpandableState
                // confirmValueChange is asked whether moving to Expanded is allowed; only then is
                // ExpandCoroutine launched in scope for target, and the branch returns true either
                // way.
                if (expandable.anchoredState.confirmValueChange.invoke(ExpandedValue.Expanded) as Boolean) {
                    CoroutineLauncher.launch(
                        scope,
                        null,
                        null,
                        ExpandCoroutine(target, null),
                        3,
                    )
                }
                true
            }

            8 -> {
                val composer = first as ComposerState
                val changeList = second as ChangeList
                val slots = third as SlotStore
                val writer = composer.writer
                val previousChangeList = writer.changeList
                // Each saved value is restored in a finally block in reverse order of setting, so
                // writer.changeList, slots, groupIndices, pendingMap and startPending get their
                // prior values back however the inner block exits.
                try {
                    writer.changeList = changeList
                    val previousSlots = composer.slots
                    val previousIndices = composer.groupIndices
                    val previousMap = composer.pendingMap
                    // groupIndices and pendingMap are cleared while the other slot store is
                    // active.
                    composer.groupIndices = null
                    composer.pendingMap = null
                    try {
                        composer.slots = slots
                        val previousStartPending = writer.startPending
                        try {
                            writer.startPending = false
                            throw NullPointerException()
                        } finally {
                            writer.startPending = previousStartPending
                        }
                    } finally {
                        composer.slots = previousSlots
                        composer.groupIndices = previousIndices
                        composer.pendingMap = previousMap
                    }
                } finally {
                    writer.changeList = previousChangeList
                }
            }

            9 -> {
                val anchor = first as SlotAnchor?
                val cursor = second as SlotCursor
                val traceContext = third as TraceContext
                // With a non-null anchor the cursor moves by the difference between the anchor's
                // index and the current group, so from group 4 to an anchor at 10 it advances by
                // 6; a null anchor leaves it in place.
                if (anchor != null) {
                    cursor.advanceBy(cursor.indexOf(anchor) - cursor.currentGroup)
                }
                // Traces are collected starting at the cursor's current group, and the first
                // entry's source index selects the context traces.
                val traces: List<*> = SourceTraces.collect(cursor, null, cursor.currentGroup, null)
                val firstTrace = traces.firstOrNull() as TraceEntry?
                val sourceIndex = firstTrace?.sourceIndex
                var contextTraces: List<*> = traceContext.traceFor(sourceIndex)
                // When a source index exists and context traces are found, the first context entry
                // is dropped and an entry carrying that source index is appended, so [A, B, C]
                // with index 7 becomes [B, C, entry(null, 7)].
                if (sourceIndex != null && contextTraces.isNotEmpty()) {
                    // The cast only checks that the dropped entry is a TraceEntry, throwing
                    // ClassCastException otherwise.
                    contextTraces.first() as TraceEntry
                    val rest = contextTraces.drop(1)
                    contextTraces = rest + listOf(TraceEntry(null, sourceIndex))
                }
                // The result lists the context traces first, followed by the traces collected from
                // the cursor.
                contextTraces + traces
            }

            else -> {
                val playerState = first as PlayerState
                val playerManager = second as BunnyPlayerManager
                val videoController = third as BunnyVideoController
                // libraryId must parse as a Long; otherwise an invalid_library_id error is emitted
                // and the rest of the branch is skipped.
                val videoIdLong = playerState.libraryId.toLongOrNull()
                if (videoIdLong == null) {
                    playerManager.emitError(
                        "invalid_library_id",
                        "libraryId is not numeric: ${playerState.libraryId}",
                    )
                    Unit
                } else {
                    val context = playerManager.appContext
                    val accessKey = playerState.accessKey
                    // The SDK instance and the AccessKey request header are set globally from this
                    // state before any playback call.
                    StreamSdk.instance = StreamSdk(context.applicationContext, accessKey)
                    RequestHeaders.headers["AccessKey"] = accessKey

                    val playerView = playerManager.playerView
                    if (playerView == null) {
                        playerManager.emitError("player_not_ready", "Player view is not created yet")
                    } else {
                        // Pause failures are logged and emitted as native_exception errors, but
                        // the switch goes on.
                        playerView.run {
                            runCatching {
                                pause()
                            }.onFailure { error ->
                                Log.e(playerManager.logTag, "Operation failed: pauseBeforeSwitch", error)
                                playerManager.emitError(
                                    "native_exception",
                                    error.message ?: "Operation failed: pauseBeforeSwitch",
                                )
                            }
                        }
                    }

                    playerManager.invokeBunnyPlayerMethod("stop")

                    // runCatching swallows every failure here, including a missing bunnyPlayer
                    // field, and a null player or current player skips the step.
                    runCatching {
                        playerManager.playerView?.run {
                            // Try to stop and clear current player
                            val bunnyPlayerField =
                                BunnyVideoController::class.java.getDeclaredField("bunnyPlayer").apply {
                                    isAccessible = true
                                }
                            val bunnyPlayer = bunnyPlayerField.get(this)

                            bunnyPlayer?.let { player ->
                                // Try to get current player from BunnyPlayer
                                val getCurrentPlayerMethod =
                                    player.javaClass.methods.firstOrNull {
                                        it.name == "getCurrentPlayer" && it.parameterTypes.isEmpty()
                                    }

                                // getCurrentPlayer, stop and clearMediaItems are each looked up by
                                // name among public no-argument methods and skipped when absent.
                                val currentPlayer = getCurrentPlayerMethod?.invoke(player)

                                currentPlayer?.run {
                                    // Stop
                                    javaClass.methods
                                        .firstOrNull {
                                            it.name == "stop" && it.parameterTypes.isEmpty()
                                        }?.invoke(this)

                                    // Clear media items
                                    javaClass.methods
                                        .firstOrNull {
                                            it.name == "clearMediaItems" && it.parameterTypes.isEmpty()
                                        }?.invoke(this)
                                }
                            }
                        }
                    }

                    val videoId = playerState.videoId
                    val title = playerState.videoTitle
                    val posterUrl = playerState.posterUrl
                    val startPositionMs = playerState.startPosition
                    Log.d("BunnyVideoPlayer", "playVideo videoId=$videoId")
                    // currentVideoId is set before the SDK check below, whatever its outcome.
                    videoController.currentVideoId = videoId

                    if (StreamSdk.instance != null) {
                        videoController.run {
                            releasePlayer()
                            activeJob?.cancel(null)
                            // The previous player is released and its job cancelled before a new
                            // starter is built from the parsed libraryId and the state's video id,
                            // poster and start position.
                            val startPlayback = PlaybackStarter(
                                videoController,
                                videoIdLong,
                                videoId,
                                posterUrl,
                                startPositionMs,
                            )
                            pendingStart = startPlayback
                            // Without a scope the starter stays in pendingStart and no job is
                            // created; with one it runs now, its job is kept in activeJob and
                            // pendingStart is cleared.
                            if (scope == null) {
                                Log.d("BunnyVideoPlayer", "scope not created yet")
                            } else {
                                activeJob = startPlayback.invoke() as CancelableJob
                                pendingStart = null
                            }
                        }
                    } else {
                        Log.e(
                            "BunnyVideoPlayer",
                            "Unable to play video, initialize the player first using BunnyStreamSdk.initialize",
                        )
                    }

                    // With autoPlay off the controller is paused and a ready event is sent with
                    // loading false; with it on, loading is set true and a playing event is sent.
                    if (!playerState.autoPlay) {
                        videoController.pause()
                        playerManager.isLoading = false
                        playerManager.eventDispatcher.invoke(PlaybackEvent("ready"))
                        Unit
                    } else {
                        playerManager.isLoading = true
                        playerManager.eventDispatcher.invoke(PlaybackEvent("playing"))
                        Unit
                    }
                    // The manager's config is applied in both autoPlay cases, after the event has
                    // been dispatched.
                    playerManager.applyConfig(
                        videoController,
                        playerManager.config,
                    )
                    Unit
                }
            }
        }
    }
}
