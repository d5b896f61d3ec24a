/*
 * Adapts many unrelated flows to one FlowCollector: each instance dispatches emit on the integer
 * kind fixed at construction, and first and second carry the objects that branch needs, cast on
 * every call. Most branches translate a value and forward it to a downstream collector held in
 * first, while others update UI state, camera sessions, analytics, preference-center content or
 * ripple animations as side effects. Several branches keep mutable state across calls in first,
 * such as Ref holders or interaction lists, so sharing one instance between collections would mix
 * their state. Any kind outside 0 to 28 takes the container-update branch.
 */
package app.flow.collect

import analytics.AnalyticsTracker
import analytics.ContentMetrics
import analytics.ContentShownEvent
import analytics.ErrorResolvedEvent
import analytics.ExperienceCompletedEvent
import analytics.ExperienceDismissedEvent
import analytics.StepCompletedEvent
import analytics.StepSeenEvent
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleNode
import androidx.compose.runtime.MutableState
import androidx.core.view.W_2
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.model.WorkSpec
import animation.Animatables
import animation.Easings
import animation.OffsetAnimation
import animation.TimedSpec
import app.chat.messages2.ResetMessageAction
import buttons.ButtonBehavior
import buttons.ButtonBehaviors
import buttons.ButtonLogging
import callbacks.ActionPerformedCallback
import cameracore.CameraFailure
import cameracore.CameraIdentifier
import cameracore.CameraStatus
import camerapipe.CameraAvailabilityMonitor
import camerapipe.CameraClosed
import camerapipe.CameraConnection
import camerapipe.CameraDisconnected
import camerapipe.CameraEvent
import camerapipe.CameraLifecycle
import camerapipe.CameraOpened
import camerapipe.CameraSession
import camerapipe.ConnectCameraTask
import channel.ChannelListener
import channel.ChannelMessages
import channel.ChannelRegistrar
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageEntity
import com.urbanairship.preferencecenter.ui.PreferenceCenterViewModel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import app.channel.events.ContactChannel
import environment.LayoutEnvironment
import experiencestate.ExperienceState
import experiencestates.ExperienceEnded
import experiencestates.ExperienceStarted
import experiencestates.StepEnded
import experiencestates.StepRendered
import experiencestates.StepStarted
import failures.Failures
import filters.RecordFilter
import geometry.PackedOffset
import handlers.HandlerChecks
import inbox.InboxMessage
import indication.InteractionStateNode
import interactions.InteractionList
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import layoutevents.TapEvent as ButtonTapEvent
import layoutevents.ButtonTapInfo
import layoutevents.DisplayEvent as FormDisplayEvent
import layoutevents.FormDisplayInfo
import layoutinfo.ButtonInfo
import layoutinfo.StateActions
import layoutinfo.StateUpdate
import layoutmodels.BaseModel
import layoutmodels.ButtonModel
import layoutmodels.ContainerModel
import layoutmodels.ContainerResult
import layoutmodels.FormModel
import layoutmodels.SelectionState
import layoutmodels.SelectionStateMappings
import app.flow.FormState
import layoutstate.FormStatus
import layoutstate.FormStatusListener
import layoutstate.ReportableState
import layoutstate.ReportingData
import layoutstate.StateEntry
import layoutviews.ContainerLayoutView
import layoutviews.ContainerUpdateTask
import nodes.NodeInvalidation
import notifications.NotificationStatus
import notifications.PermissionStore
import notifications.ValueMapper
import offsettasks.AnimateOffsetTask
import prefcenter.ChannelState
import prefcenter.ContentLoaded
import prefcenter.HandleActionTask
import prefcenter.LoadedPreferences
import prefcenter.PreferenceAction
import prefcenter.PreferenceContent
import prefcenter.UpdateStateTask
import prefconfig.PreferenceConditions
import prefitems.PreferenceItems
import prefstatus.ConditionSource
import prefstatus.PermissionState
import refresh.RefreshController
import refreshtasks.RefreshTask
import ripple.AnimateRippleTask
import ripple.FadeRippleTask
import ripple.RippleAlphaValues
import ripple.RippleSpecs
import ripplestate.RippleStateLayer
import scopedb.ScopeEntity
import scopes.ScopeRecord
import selection.SelectionHandler
import statenodes.FocusStateNode
import statenodes.PressStateNode
import statestore.StateStore
import statusobservers.StatusObserver
import storage.LocalStorage
import workconstraints.ConstraintsListener
import workconstraints.ConstraintsState

// One collector shared by many flows; `kind` selects the behaviour and
// `first` / `second` hold the values that behaviour captured.
class SwitchingCollector(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {

    /**
     * Builds the kind-3 index selector with the order swapped: the handler goes into first and the
     * selection state into second, which is how branch 3 reads them.
     */
    constructor(selection: MutableState<Int?>, handler: SelectionHandler) : this(3, handler, selection)

    /**
     * Kind 25: the incoming StateUpdate supplies only the key; the value written is whatever the
     * MutableStateFlow in second holds at this moment, not anything carried by the update.
     */
    private suspend fun storeValue(value: Any?) {
        val update = value as StateUpdate
        (first as BaseModel).updateState(update.key, (second as MutableStateFlow<*>).value)
    }

    /**
     * Kind 26: maps a selection state to one of the StateActions updates and forwards it to the
     * collector in first; a null state maps to -1 and emits nothing.
     */
    private suspend fun emitSelectedState(value: Any?) {
        val actions = second as StateActions
        val collector = first as FlowCollector<Any?>
        val state = value as SelectionState?
        // Each state is mapped to the update to emit
        val case = if (state == null) -1 else SelectionStateMappings.cases[state.ordinal]
        // The mapping table is indexed by ordinal, so it needs an entry for every SelectionState
        // constant, and a mapped case outside 1 to 3 throws NoWhenBranchMatchedException.
        val update = when (case) {
            -1 -> null
            1 -> actions.selectedUpdate()
            2 -> actions.unselectedUpdate()
            3 -> actions.pendingUpdate()
            else -> throw NoWhenBranchMatchedException()
        }
        // Only a non-null update reaches the downstream collector, so null states are dropped
        // instead of forwarded.
        if (update != null) {
            collector.emit(update)
        }
    }

    /**
     * Kind 28: looks up the stored values for the state's identifier in the store's state map and
     * emits the state's report built from them; an identifier with no entry is reported with an
     * empty list.
     */
    private suspend fun emitReportedIdentifier(value: Any?) {
        val collector = first as FlowCollector<Any?>
        val state = value as ReportableState
        val store = (second as LayoutEnvironment).store as StateStore
        val identifier = state.identifier
        // Reads a snapshot of the state map as it is when this value arrives.
        val entry = ((store.states as MutableStateFlow<*>).value as Map<*, *>).get(identifier) as StateEntry?
        val values = if (entry != null) entry.values else null
        collector.emit(state.toReport(values ?: emptyList<Any?>()))
    }

    // Sends START the first time there is at least one subscriber
    suspend fun emitStartOnce(count: Int) {
        if (count <= 0) {
            return
        }
        // The BooleanRef in first is shared across calls and never reset here, so after the first
        // START, later counts send nothing, even if the count drops to zero and rises again.
        val started = first as Ref.BooleanRef
        if (started.element) {
            return
        }
        // The flag is set before the suspending emit, so a failed emit still counts as started.
        started.element = true
        (second as FlowCollector<Any?>).emit(SharingCommand.START)
    }

    /**
     * Kind 27: handles a button tap, disabling the model's view for the sequence of report,
     * actions, default behaviour and tap handling, then enabling it again.
     */
    suspend fun reportFormActions() {
        val model = first as ButtonModel
        val info = model.info as ButtonInfo
        model.view?.setEnabled(false)
        // The reporting data is derived from the layout data with the button identifier and the
        // constant 3, and the same data is shared by the tap event and the actions run next.
        val data = ReportingData.derive(model.layoutData, null, null, info.identifier, 3)
        model.report(ButtonTapEvent(ButtonTapInfo(info.identifier, info.reportingMetadata()), data))
        model.runActions(info.actions, data)
        // Default behaviour is applied only when the button has event handlers and its click
        // behaviours do not include FORM_SUBMIT.
        if (HandlerChecks.hasHandlers(info.eventHandlers())) {
            val behaviors = info.clickBehaviors()
            ButtonBehaviors.defaults
            if (!behaviors.contains(ButtonBehavior.FORM_SUBMIT)) {
                ButtonLogging.logger
                BaseModel.applyDefaultBehavior(model)
            }
        }
        // The view's own context is preferred; the application context from UAirship is the
        // fallback when the view has none.
        var context = (second as View).context
        if (context == null) {
            context = UAirship.getApplicationContext()
        }
        ButtonModel.handleTap(model, context)
        model.view?.setEnabled(true)
    }

    /**
     * Only the branch selected by kind runs for each value; a branch that returns early, as kind
     * 19 does for unhandled interactions, ends this emit without emitting anything downstream.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0: tracks focus. Focus events are added to the list in first and Unfocus
            // removes its matching Focus, and the Boolean state in second is true while any focus
            // remains; other interactions leave the list unchanged but still rewrite the state
            // with the same answer.
            0 -> {
                val event = value as Interaction?
                val set = first as ArrayList<Interaction?>
                if (event is FocusInteraction.Focus) {
                    set.add(event)
                } else if (event is FocusInteraction.Unfocus) {
                    set.remove(event.focus)
                }
                (second as MutableState<Any?>).value = !set.isEmpty()
            }
            // Kind 1: converts message entities to inbox messages, dropping entities whose
            // conversion returns null, sorts them by InboxMessage.ORDER and forwards only the ones
            // not yet expired.
            1 -> {
                val flowCollector = first as FlowCollector<Any?>
                val list = ArrayList<InboxMessage>()
                for (entity in value as List<MessageEntity>) {
                    val message = entity.a()
                    if (message != null) {
                        list.add(message)
                    }
                }
                val sorted = list.sortedWith(InboxMessage.ORDER)
                val active = ArrayList<InboxMessage>()
                for (message in sorted) {
                    val date = message.expirationDate
                    // A message with no expiration date is kept, and so is one expiring exactly
                    // now, since only dates strictly before the current time are dropped; a new
                    // Date is taken per message.
                    if (date == null || !date.before(Date())) {
                        active.add(message)
                    }
                }
                flowCollector.emit(active)
            }
            // Kind 2: launches the reset action in the scope from first with the list, or an empty
            // list when it is null, then publishes the raw list, null included, to the view
            // model's message flow.
            2 -> {
                val messages = value as List<*>?
                val scope = first as CoroutineScope
                val model = second as ChatViewModel
                scope.launch { ResetMessageAction(messages.orEmpty() as List<Message>, model).run() }
                (model.messagesMutableStateFlow as MutableStateFlow<Any?>).value = messages
                // The flag is set only after the initial transcript call has completed, and once
                // true this branch leaves it alone.
                if (model.isInitialTranscriptCallCompleted() && !model.isMessagesReceivedAfterFirstApi) {
                    model.isMessagesReceivedAfterFirstApi = true
                }
            }
            // Kind 3: with nothing selected, the index goes to the handler's onSelect rather than
            // being written directly, so the handler decides what becomes selected.
            3 -> {
                val index = (value as Number).toInt()
                val selection = second as MutableState<Int?>
                if (selection.value != null) {
                    // When something is already selected, a different index leaves the selection
                    // unchanged and onSelect is not called; for example with 2 selected, index 5
                    // keeps 2 and index 2 sets null.
                    val current = selection.value
                    // Selecting the current index again clears the selection
                    selection.value = if (current == null || index != current) selection.value else null
                } else {
                    ((first as SelectionHandler).onSelect as Function1<Int, Unit>).invoke(index)
                }
            }
            // Kind 4: reacts only to the camera id held in first; every waiter registered in the
            // monitor is called with Unit, and none are removed here, so they stay registered.
            4 -> {
                val cameraId = (value as CameraIdentifier).value
                if (cameraId == first as String) {
                    Log.d("CXCP", CameraIdentifier.describe(cameraId) + " has become available! Notifying listeners...")
                    val iterator = (second as CameraAvailabilityMonitor).waiters.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next()
                        listener.L(Unit)
                    }
                }
            }
            // Kind 5: the connection is read from the ObjectRef on every event, so whoever holds
            // the ref can change which connection receives later events.
            5 -> {
                val event = value as CameraEvent?
                if (event is CameraOpened) {
                    val connection = (first as Ref.ObjectRef<*>).element as CameraConnection
                    val camera = event.camera
                    // The state check and the assignment share the connection lock, so a camera
                    // that opens while the connection is closing or closed is not attached and no
                    // connect task is launched.
                    synchronized(connection.lock) {
                        val state = connection.state
                        if (state != CameraLifecycle.CLOSING && state != CameraLifecycle.CLOSED) {
                            connection.camera = camera
                            connection.scope.launch(block = ConnectCameraTask(connection, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                } else if (event is CameraDisconnected) {
                    ((first as Ref.ObjectRef<*>).element as CameraConnection).disconnect()
                } else if (event is CameraClosed) {
                    ((first as Ref.ObjectRef<*>).element as CameraConnection).disconnect()
                    // On close, the session is updated only while it does not report itself
                    // closed, checked under its own lock, after the connection has been
                    // disconnected.
                    val session = second as CameraSession
                    synchronized(session.lock) {
                        if (!session.isClosed()) {
                            val closeError = event.error
                            if (closeError != null) {
                                session.lastError = closeError
                                val code = closeError.code
                                // Error codes 6, 1 and 2 count as a disconnect and any other code
                                // as an error; for example code 3 sets ERROR and logs the
                                // described failure.
                                if (code == 6 || (code == 1 || code == 2)) {
                                    session.status = CameraStatus.DISCONNECTED
                                    Log.d("CXCP", "$session is disconnected")
                                } else {
                                    session.status = CameraStatus.ERROR
                                    Log.d("CXCP", "$session encountered error: " + CameraFailure.describe(event.error.code))
                                }
                            } else {
                                // A close without an error is recorded as a normal close.
                                session.status = CameraStatus.CLOSED
                            }
                            // The close signal is completed before the session is released, both
                            // while still holding the session lock.
                            session.closeSignal.complete()
                            session.release()
                        }
                    }
                }
            }
            // Kind 6: forwards each constraints state to the listener in first together with the
            // fixed WorkSpec captured in second.
            6 -> {
                val state = value as ConstraintsState
                (first as ConstraintsListener).onConstraintsStateChanged(second as WorkSpec, state)
            }
            // Kind 7: turns experience state changes into analytics; each handled state carries an
            // experience whose isTracked flag gates all tracking, and any other or null state
            // counts as untracked.
            7 -> {
                val state = value as ExperienceState?
                val tracker = first as AnalyticsTracker
                val logger = tracker.logger
                var tracked = false
                if (state is ExperienceStarted) {
                    tracked = state.experience.isTracked
                } else if (state is StepStarted) {
                    tracked = state.experience.isTracked
                } else if (state is ExperienceEnded) {
                    tracked = state.experience.isTracked
                } else if (state is StepEnded) {
                    tracked = state.experience.isTracked
                } else if (state is StepRendered) {
                    tracked = state.experience.isTracked
                }
                if (tracked) {
                    if (state is StepRendered) {
                        val firstShown = state.firstShown
                        val stepIndex = state.stepIndex
                        val flowContent = state.experience
                        // Only the first render of content records the shown time in preferences
                        // and sends ContentShownEvent; later renders go straight to error
                        // resolution and StepSeen.
                        if (firstShown) {
                            val storage = (tracker.storage as Lazy<*>).value as LocalStorage
                            val date = Date()
                            storage.preferences.edit().putLong("seldevel.lastContentShownAt", date.time).apply()
                            val flowContentEvent = ContentShownEvent(flowContent)
                            val contentId = flowContent.requestId
                            val eventProps = HashMap<String, Any>()
                            // Timing metrics are attached only when all four timestamps were
                            // recorded for this request id; the pending entry is then removed, so
                            // the metrics are sent once per request.
                            if (contentId != null) {
                                val pending = ContentMetrics.pending
                                val startEvents = pending.get(contentId) as ContentMetrics?
                                val startDate = if (startEvents != null) startEvents.startedAt else null
                                val requestSentDate = if (startEvents != null) startEvents.requestedAt else null
                                val requestResponseDate = if (startEvents != null) startEvents.respondedAt else null
                                val renderDate = if (startEvents != null) startEvents.renderedAt else null
                                if (startDate != null && requestSentDate != null && requestResponseDate != null && renderDate != null) {
                                    val contentShownDate = Date()
                                    // Each interval is a difference of epoch-millisecond times
                                    // narrowed to Int; for example, started at 400 and request
                                    // sent at 1000 gives timeBeforeRequest 600, and the four
                                    // intervals add up to timeTotal before narrowing.
                                    val timeBeforeRequest = (requestSentDate.time - startDate.time).toInt()
                                    val networkTime = (requestResponseDate.time - requestSentDate.time).toInt()
                                    val responseProcessingTime = (renderDate.time - requestResponseDate.time).toInt()
                                    val presentingTime = (contentShownDate.time - renderDate.time).toInt()
                                    val totalTime = (contentShownDate.time - startDate.time).toInt()
                                    pending.remove(contentId)
                                    eventProps["_sdkMetrics"] = mapOf(
                                        Pair("timeBeforeRequest", timeBeforeRequest),
                                        Pair("timeNetwork", networkTime),
                                        Pair("timeProcessingResponse", responseProcessingTime),
                                        Pair("timePresenting", presentingTime),
                                        Pair("timeTotal", totalTime)
                                    )
                                }
                            }
                            // ContentShownEvent is tracked even when no metrics were added, with
                            // an empty property map.
                            tracker.track(flowContentEvent, eventProps)
                        }
                        val errorId = flowContent.errorId
                        // An error id on the content is reported once as ErrorResolvedEvent for
                        // this step and then cleared on the content, so a later render does not
                        // report it again.
                        if (errorId != null) {
                            val stepTrackableEvent = ErrorResolvedEvent(flowContent, stepIndex)
                            val captureError = errorId.toString()
                            tracker.track(stepTrackableEvent, mapOf(Pair("errorId", captureError)))
                            flowContent.errorId = null
                        }
                        // StepSeenEvent is queued on every tracked render, not only the first one.
                        AnalyticsTracker.trackQueued(tracker, StepSeenEvent(flowContent, stepIndex))
                    } else if (state is StepEnded) {
                        // An ended step is tracked only when it was completed; an uncompleted step
                        // end sends nothing.
                        if (state.completed) {
                            AnalyticsTracker.trackQueued(tracker, StepCompletedEvent(state.experience, state.stepIndex))
                        }
                    } else if (state is ExperienceEnded) {
                        // An experience ending uncompleted is reported as dismissed, with the step
                        // index it ended on.
                        if (state.completed) {
                            AnalyticsTracker.trackQueued(tracker, ExperienceCompletedEvent(state.experience))
                        } else {
                            AnalyticsTracker.trackQueued(tracker, ExperienceDismissedEvent(state.experience, state.stepIndex))
                        }
                    }
                }
                // This runs whether or not the experience is tracked: every ended experience is
                // passed to the callback in second.
                if (state is StepRendered && state.firstShown) {
                    (logger as Lazy<*>).value
                } else if (state is ExperienceEnded) {
                    (logger as Lazy<*>).value
                    (second as Function1<Any?, Any?>).invoke(state.experience)
                }
            }
            // Kind 8: each action starts two independent coroutines in the scope from first, one
            // to handle it and one to update state; this code imposes no order between them.
            8 -> {
                val action = value as PreferenceAction
                UALog.v("< $action")
                val scope = first as CoroutineScope
                val viewModel = second as PreferenceCenterViewModel
                scope.launch(block = HandleActionTask(viewModel, action, null) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = UpdateStateTask(viewModel, action, null) as suspend CoroutineScope.() -> Unit)
            }
            // Kind 9: builds preference-center content from loaded preferences; items are filtered
            // by conditions built from the opt-in state read once for each load.
            9 -> {
                val flowCollector = first as FlowCollector<Any?>
                val loaded = value as LoadedPreferences
                val config = loaded.config
                val channelSubscriptions = loaded.channelSubscriptions
                val contactSubscriptions = loaded.contactSubscriptions
                val contactChannels = loaded.contactChannels
                val optedIn = ((second as PreferenceCenterViewModel).j1.p as ConditionSource).conditionState().isOptedIn()
                val conditions = PreferenceConditions(optedIn)
                val preferenceItemsList = PreferenceItems.toItemList(PreferenceItems.filterItems(config, conditions))
                val display = config.display
                val title = display.title
                val description = display.description
                // Each contact channel maps to a ChannelState whose two flags are both the
                // negation of isUnsubscribed, so both are true for a subscribed channel and both
                // false otherwise.
                val channelStates = (contactChannels as Iterable<Any?>).associateWith { channel ->
                    val isUnsubscribed = PreferenceItems.isUnsubscribed(channel as ContactChannel)
                    val isSubscribed = !PreferenceItems.isUnsubscribed(channel)
                    ChannelState(!isUnsubscribed, isSubscribed)
                }
                val content = PreferenceContent(
                    config, conditions, preferenceItemsList, title, description,
                    channelSubscriptions, contactSubscriptions, contactChannels, channelStates
                )
                // The finished content is forwarded to the collector in first, wrapped in
                // ContentLoaded.
                flowCollector.emit(ContentLoaded(content))
            }
            // Kind 10: keeps the list of active hover, focus and press interactions; each end
            // event removes the start it refers to, so the list empties only when Enter/Exit,
            // Focus/Unfocus and Press/Release or Cancel pair up.
            10 -> {
                val event = value as Interaction?
                val node = second as InteractionStateNode
                val interactions = first as InteractionList
                if (event is HoverInteraction.Enter || event is FocusInteraction.Focus || event is PressInteraction.Press) {
                    interactions.add(event)
                } else if (event is HoverInteraction.Exit) {
                    interactions.remove(event.enter)
                } else if (event is FocusInteraction.Unfocus) {
                    interactions.remove(event.focus)
                } else if (event is PressInteraction.Release) {
                    interactions.remove(event.press)
                } else if (event is PressInteraction.Cancel) {
                    interactions.remove(event.press)
                }
                val items = interactions.items
                val size = interactions.size
                // Hover, focus and press set bits 2, 1 and 4
                var matchedTypes = 0
                // The mask is rebuilt from the whole list on every event, so it reflects the
                // current set and not just the last event; for example an active hover and press
                // give 2 or 4, which is 6.
                for (i in 0 until size) {
                    val next = items[i] as Interaction?
                    if (next is HoverInteraction.Enter) {
                        matchedTypes = matchedTypes or 2
                    } else if (next is FocusInteraction.Focus) {
                        matchedTypes = matchedTypes or 1
                    } else if (next is PressInteraction.Press) {
                        matchedTypes = matchedTypes or 4
                    }
                }
                // The mask is handed to the node's interaction state even when it has not changed.
                node.interactionState.update(matchedTypes)
            }
            // Kind 11: true launches a refresh task in the controller's scope and stores its Job
            // in the ref, and false cancels whatever Job the ref holds; a false with no job does
            // nothing.
            11 -> {
                val active = value as Boolean
                val jobRef = first as Ref.ObjectRef<Any?>
                if (active) {
                    val controller = second as RefreshController
                    jobRef.element = (controller.scope as CoroutineScope).launch(block = RefreshTask(controller, null) as suspend CoroutineScope.() -> Unit)
                } else {
                    // The ref is not cleared after cancelling, and a second true in a row
                    // overwrites it, so only the latest job can be cancelled from here.
                    val job = jobRef.element as Job?
                    job?.cancel(null)
                }
            }
            12 -> {
                val status = value as PermissionState?
                val observer = first as StatusObserver
                if (observer.notified || status != second as PermissionState?) {
                    val iterator = (observer.listeners as CopyOnWriteArrayList<*>).iterator()
                    if (iterator.hasNext()) {
                        throw Failures.unexpectedElement(iterator)
                    }
                    observer.notified = true
                }
            }
            // Kind 13: announces a new channel id; the broadcast is sent only when the current
            // config enables it, while the listeners are notified in either case.
            13 -> {
                val channelId = value as String
                val registrar = first as ChannelRegistrar
                if (registrar.configProvider.current().broadcastChannelCreation) {
                    val intent = Intent("com.urbanairship.CHANNEL_CREATED").setPackage(UAirship.e())
                        .addCategory(UAirship.e()).putExtra("channel_id", channelId)
                    // A failure to send the broadcast is logged and swallowed, so the listeners
                    // below are still notified.
                    try {
                        (second as Context).sendBroadcast(intent)
                    } catch (e: Exception) {
                        UALog.e(e, ChannelMessages.broadcastFailed)
                    }
                }
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during these callbacks do not affect this pass.
                for (listener in registrar.listeners as CopyOnWriteArrayList<ChannelListener>) {
                    listener.onChannelCreated(channelId)
                }
            }
            14 -> {
                // Skips the first value
                val skipped = first as Ref.IntRef
                // The counter in first stops at 1: the first value only increments it and every
                // later value is forwarded; for example a, b, c emits b and c.
                val count = skipped.element
                if (count >= 1) {
                    (second as FlowCollector<Any?>).emit(value)
                } else {
                    skipped.element = count + 1
                }
            }
            15 -> {
                // Runs the action before forwarding the value
                val flowCollector = first as FlowCollector<Any?>
                (second as suspend (Any?) -> Any?).invoke(value)
                // The value is forwarded only after the action returns, so if the action throws
                // nothing is emitted.
                flowCollector.emit(value)
            }
            // Kind 16 feeds subscription counts to emitStartOnce, which keeps its flag in first
            // and sends START to the collector in second.
            16 -> emitStartOnce((value as Number).toInt())
            // Kind 17: converts scope entities to records, keeps those the predicate from the
            // filter in second accepts, and emits the kept list, which may be empty.
            17 -> {
                val flowCollector = first as FlowCollector<Any?>
                val records = (value as List<*>).map { item ->
                    val entity = item as ScopeEntity
                    ScopeRecord(entity.scope, entity.identifier, entity.payload)
                }
                val predicate = (second as RecordFilter).predicate as ValueMapper
                val accepted = ArrayList<Any?>()
                for (record in records) {
                    // Only records the predicate accepts are kept
                    if (predicate.invoke(record) as Boolean) {
                        accepted.add(record)
                    }
                }
                flowCollector.emit(accepted)
            }
            // Kind 18: the offset arrives as a packed Long whose low 32 bits are read as a Float;
            // the animation in first is either animated toward it in the scope from second or
            // snapped to it.
            18 -> {
                val offset = (value as PackedOffset).packedValue
                // Masking with 0x7fffffff7fffffff clears the sign bit of each 32-bit half before
                // comparing with the fixed constant; after that only the low-half Floats are
                // compared, so a change only in the high half snaps instead of animating.
                val animation = first as OffsetAnimation
                // Animates only when both values are specified and their low halves differ
                if (((animation.targetValue() as PackedOffset).packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (offset and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animation.targetValue() as PackedOffset).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((0xffffffffL and offset).toInt())
                ) {
                    (second as CoroutineScope).launch(block = AnimateOffsetTask(animation, offset, null) as suspend CoroutineScope.() -> Unit)
                } else {
                    // Snapping covers every case the condition rejects, including equal low
                    // halves, so those cases move the animation straight to the new offset.
                    animation.snapTo(PackedOffset(offset))
                }
            }
            // Kind 19: press interactions go straight to the ripple node, to J0 when Z is true and
            // to a0.a otherwise; every other interaction drives a state layer kept in W.
            19 -> {
                val event = value as Interaction?
                val rippleNode = first as RippleNode
                if (event is PressInteraction) {
                    if (rippleNode.Z) {
                        rippleNode.J0(event)
                    } else {
                        rippleNode.a0.a(event)
                    }
                } else {
                    val scope = second as CoroutineScope
                    var state = rippleNode.W
                    var alpha = 0f
                    // The state layer is created on the first non-press interaction, with alpha
                    // starting at 0 and an empty list, and stored in W so later events reuse it;
                    // draw is invalidated when it is created.
                    if (state == null) {
                        val bounded = rippleNode.T
                        val rippleAlphaProducer = rippleNode.V
                        state = RippleStateLayer()
                        state.bounded = bounded
                        state.rippleAlpha = rippleAlphaProducer
                        state.animatedAlpha = Animatables.of(0f)
                        state.interactions = ArrayList<Any?>()
                        NodeInvalidation.invalidateDraw(rippleNode)
                        rippleNode.W = state
                    }
                    val interactions = state.interactions as ArrayList<Interaction?>
                    val isHover = event is HoverInteraction.Enter
                    if (isHover) {
                        interactions.add(event)
                    } else if (event is HoverInteraction.Exit) {
                        interactions.remove(event.enter)
                    } else if (event is FocusInteraction.Focus) {
                        interactions.add(event)
                    } else if (event is FocusInteraction.Unfocus) {
                        interactions.remove(event.focus)
                    } else if (event is DragInteraction.Start) {
                        interactions.add(event)
                    } else if (event is DragInteraction.Stop) {
                        interactions.remove(event.start)
                    } else {
                        // Any interaction other than the hover, focus and drag start and end types
                        // returns from emit without touching the layer.
                        if (event !is DragInteraction.Cancel) {
                            return
                        }
                        interactions.remove(event.start)
                    }
                    // The most recently added interaction that is still active decides the layer,
                    // and work happens only when it differs from the one last applied.
                    val lastInteraction = interactions.lastOrNull()
                    if (state.currentInteraction != lastInteraction) {
                        if (lastInteraction != null) {
                            val colors = (state.rippleAlpha as Function0<*>).invoke() as RippleAlphaValues
                            if (isHover) {
                                alpha = colors.hovered
                            } else if (event is FocusInteraction.Focus) {
                                alpha = colors.focused
                            } else if (event is DragInteraction.Start) {
                                alpha = colors.dragged
                            }
                            // A hover on top keeps the default spec, while a focus or a drag start
                            // on top switches to TimedSpec(45, 0, standard).
                            var animationSpec = RippleSpecs.defaultSpec
                            if (lastInteraction !is HoverInteraction.Enter) {
                                if (lastInteraction is FocusInteraction.Focus) {
                                    animationSpec = TimedSpec(45, 0, Easings.standard)
                                } else if (lastInteraction is DragInteraction.Start) {
                                    animationSpec = TimedSpec(45, 0, Easings.standard)
                                }
                            }
                            scope.launch(block = AnimateRippleTask(state, alpha, animationSpec, null) as suspend CoroutineScope.() -> Unit)
                        } else {
                            // With no interaction left, the layer fades out; only a previous
                            // DragInteraction.Start selects TimedSpec(150, 0, standard), and
                            // anything else uses the default spec.
                            val previousInteraction = state.currentInteraction as Interaction?
                            var animationSpec = RippleSpecs.defaultSpec
                            if (previousInteraction !is HoverInteraction.Enter && (previousInteraction !is FocusInteraction.Focus && previousInteraction is DragInteraction.Start)) {
                                animationSpec = TimedSpec(150, 0, Easings.standard)
                            }
                            scope.launch(block = FadeRippleTask(state, animationSpec, null) as suspend CoroutineScope.() -> Unit)
                        }
                        // Recording the applied interaction here is what stops repeated events
                        // with the same top interaction from launching new animations.
                        state.currentInteraction = lastInteraction
                    }
                }
            }
            // Kind 20: the same focus bookkeeping as kind 0, but the node is updated and told
            // through onFocusChanged only when the focused flag actually changes.
            20 -> {
                val event = value as Interaction?
                val list = first as ArrayList<Interaction?>
                if (event is FocusInteraction.Focus) {
                    list.add(event)
                } else if (event is FocusInteraction.Unfocus) {
                    list.remove(event.focus)
                }
                val focused = !list.isEmpty()
                val node = second as FocusStateNode
                if (focused != node.isFocused) {
                    node.isFocused = focused
                    node.onFocusChanged()
                }
            }
            // Kind 21: counts presses instead of storing them; each Press adds one and each
            // Release or Cancel subtracts one, so two overlapping presses give 1, 2, 1, 0 and stay
            // pressed until both end.
            21 -> {
                val event = value as Interaction?
                val ref = first as Ref.IntRef
                if (event is PressInteraction.Press) {
                    ref.element++
                } else if (event is PressInteraction.Release) {
                    ref.element--
                } else if (event is PressInteraction.Cancel) {
                    ref.element--
                }
                val pressed = ref.element > 0
                val node = second as PressStateNode
                // The node is invalidated only when it switches between pressed and not pressed,
                // not on every change of the count.
                if (node.isPressed != pressed) {
                    node.isPressed = pressed
                    NodeInvalidation.invalidateNode(node)
                }
            }
            // Kind 22: forwards a notification status only when it differs from the value stored
            // under NOTIFICATION_STATUS, read again for each value; a null status passes whenever
            // a status is stored.
            22 -> {
                val flowCollector = first as FlowCollector<Any?>
                val notificationStatus = value as NotificationStatus?
                val storedStatus = (second as PermissionStore).get("NOTIFICATION_STATUS", ValueMapper.notificationStatus) as NotificationStatus?
                if (notificationStatus != storedStatus) {
                    flowCollector.emit(value)
                }
            }
            // Kind 23: emits the first folding feature in the layout info, and nothing for layouts
            // without one.
            23 -> {
                val flowCollector = first as FlowCollector<Any?>
                val info = value as WindowLayoutInfo
                val foldingFeature = info.displayFeatures.firstOrNull { it is FoldingFeature } as? FoldingFeature
                if (foldingFeature != null) {
                    flowCollector.emit(foldingFeature)
                }
            }
            // Kind 24: reports the form display; after the display event and the DISPLAYED status
            // are sent, the scope from second is cancelled.
            24 -> {
                val form = value as FormState
                val formModel = first as FormModel
                // A form whose display is already reported, and a form with no displayed inputs,
                // both skip reporting; the second case only logs.
                if (!form.isDisplayReported) {
                    if (!form.displayedInputs.isEmpty()) {
                        val formInfo = form.toFormInfo()
                        val formId = formInfo.p
                        val formType = formInfo.G
                        val responseType = formInfo.B
                        val displayInfo = FormDisplayInfo(formId, formType, responseType)
                        // The reporting data is derived from the layout data with the form info
                        // and the constant 6.
                        val reportingData = ReportingData.derive(formModel.layoutData, formInfo, null, null, 6)
                        formModel.report(FormDisplayEvent(displayInfo, reportingData))
                        (formModel.formController.listener as FormStatusListener).onStatus(FormStatus.DISPLAYED)
                        (second as CoroutineScope).cancel("Successfully reported form display.", null)
                    } else {
                        UALog.v("Skipped form display reporting! No inputs are currently displayed.")
                    }
                }
            }
            // Kinds 25 to 28 delegate to the private helpers above, which read first and second
            // with their own casts.
            25 -> storeValue(value)
            26 -> emitSelectedState(value)
            27 -> reportFormActions()
            28 -> emitReportedIdentifier(value)
            else -> {
                // Any other kind treats the value as a pair of reportable state and optional
                // container result; the result's payload, or null without a result, goes with the
                // view and a callback bound to the container and state into a ContainerUpdateTask
                // passed to W_2.o.
                val pair = value as Pair<*, *>
                val state = pair.first as ReportableState
                val result = pair.second as ContainerResult?
                val view = first as ContainerLayoutView
                val payload = if (result != null) result.payload else null
                val container = second as ContainerModel
                val callback = ActionPerformedCallback(container, state)
                W_2.o(view, ContainerUpdateTask(payload, view, callback, 0))
            }
        }
    }
}
