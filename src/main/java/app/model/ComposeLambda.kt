/*
 * Packs many unrelated two-argument callbacks into one class: the id given at construction picks a
 * branch in invoke, and first and second are cast to whatever that branch needs. Most branches
 * forward to a composable content function. Others write corner radii, refresh a schedule
 * callback, build a PreparedSchedule or a channel row view, compare values, or drive composer
 * groups and layout nodes directly. The class holds no mutable state of its own; branches change
 * only the objects passed to them. Captured values of the wrong type for the chosen id fail with
 * ClassCastException at the first cast.
 */
package app.model

import accessibility.AccessibilityActions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.NodeCoordinator
import androidx.navigation.NavHostController
import anim.AnimatedScope
import enterexit.NodeKeys
import automation.engine.EngineState
import automation.FragmentCallback
import automation.PreparedSchedule
import schedules.ScheduleInfo
import automation.ScheduleState
import app.ui.support.CacheFactory
import changelist.OperationTypes
import channelchecks.ChannelChecks
import channels.ChannelClickListener
import channels.ChannelRowConfig
import channels.ItemClickViewHolder
import channeltypes.OfflineChannel
import channeltypes.OnlineChannel
import components.SharedComposables
import composable.ComposableContent
import app.contacts.ChannelRecord
import app.effects.ContainerPagesRenderer
import containers.ContentFrame
import containers.ContentOverlay
import containers.ContentSurface
import ids.IdGenerator
import app.misc.FieldValidator
import app.debugger.ui.DebuggerEventComponents
import app.support.applyAlpha
import errors.InvalidModeException
import graphics.Canvas
import graphicslayer.GraphicsLayer
import items.ColorItem
import items.DebugContentItem
import items.ImageItem
import items.ListItem
import items.PayloadItem
import items.TextItem
import items.TraitListItem
import items.TypedItem
import items.WebViewItem
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.MeasurePolicy
import layout.SubcomposeNodeState
import logging.LogComponents
import app.logging.LogMessage
import nav.RouteHolder
import node.CoordinatorCallbacks
import node.LayerDrawBlock
import uinode.NodeSetters
import node.OwnerAccess
import app.pager.ContainerPages
import ui.state.PaginationData
import payloads.Payload
import preferences.ChannelRowState
import preparation.PreparationContext
import runtime.ComposerErrors
import runtime.ComposerImpl
import runtime.ComposerMarkers
import runtime.ChangedFlags
import runtime.RuntimeCalls
import runtime.ValueHolder
import saveable.StateHolder
import schedules.Schedule
import model.EventWrapper
import semantics.SemanticsModifiers
import app.util4.SharedHelpers
import text.TextUtils2
import app.camera.stream.TypedArrayUtils
import ui.ModifierMaterializer
import app.timing.ColorUtils
import app.timing.Spacer
import app.spacing.SizeSpec
import viewinterop.InteropLambdas
import viewinterop.InteropLayout
import viewinterop.InteropViewHolder
import viewinterop.PositionedCallback

/**
 * Two-argument lambda whose behaviour is selected by [id]; [first] and [second] are the
 * values it captured.
 */
class ComposeLambda(
    val id: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /** [marker] is not used; [id] selects the behaviour. */
    constructor(first: Any?, second: Any?, marker: Int, id: Int) : this(id, first, second)

    /**
     * Most branches return Unit; branch 6 returns the FragmentCallback, 7 a PreparedSchedule, 19
     * the inflated View and 28 a Boolean, so callers must know which id they hold before using the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Ids 0 to 28 have their own branches; every other value, including negative ids, falls
        // into the else branch that emits an interop layout node.
        return when (id) {
            0 -> {
                // Writes the converted radius of one corner into both of its slots.
                val value = p1 as Int?
                var index = (p2 as Number).toInt()
                // A null radius leaves both slots as they were. The index must leave room for a
                // second slot: index 6 on an 8-entry array writes slots 6 and 7, while index 7
                // throws ArrayIndexOutOfBoundsException.
                if (value != null) {
                    // first is the pixel converter. For example, value 4 with a converter
                    // returning 4 * 2.5 gives 10.0f, which is written to radii[index] and
                    // radii[index + 1], matching the two-entries-per-corner layout of
                    // CornerRadii.toRadii.
                    val px = ((first as (Any?) -> Any?).invoke(value) as Number).toFloat()
                    val radii = second as FloatArray
                    radii[index] = px
                    index++
                    radii[index] = px
                }
                Unit
            }
            // In this branch and the other branches that only forward to a content function, p1 is
            // the Composer and p2 is not read. The flags passed on are a fixed constant given to
            // ChangedFlags.update.
            1 -> {
                (first as ContainerPages).updatePaginationData(second as PaginationData, p1 as Composer, ChangedFlags.update(65))
                Unit
            }
            2 -> {
                (first as ContainerPagesRenderer).renderPages(second as ContainerPages, p1 as Composer, ChangedFlags.update(71))
                Unit
            }
            3 -> {
                (first as ContentFrame).Content(second as ComposableContent, p1 as Composer, ChangedFlags.update(7))
                Unit
            }
            4 -> {
                (first as ContentSurface).Content(second as ComposableContent, p1 as Composer, ChangedFlags.update(7))
                Unit
            }
            5 -> {
                (first as ContentOverlay).Content(second as ComposableContent, p1 as Composer, ChangedFlags.update(7))
                Unit
            }
            6 -> {
                // p1 is the schedule key looked up in the captured map, and p2 is an existing
                // callback for it or null.
                val identifier = p1 as String
                var data = p2 as FragmentCallback?
                val value = (first as LinkedHashMap<String, *>)[identifier]
                    ?: throw IllegalArgumentException("Required value was null.")
                // A missing key or a null map value throws IllegalArgumentException on the lookup
                // above; a value that is not a Schedule throws ClassCastException here.
                val schedule = value as Schedule
                val createdAt = System.currentTimeMillis()
                // Without an existing callback a new one starts IDLE with the current time;
                // otherwise the existing callback is kept and only its schedule is replaced by the
                // one from the map.
                if (data == null) {
                    data = FragmentCallback(schedule, ScheduleState.IDLE, createdAt, 0, null, null, null, IdGenerator.newId("toString(...)"))
                } else {
                    data.schedule = schedule
                }
                // Read again rather than reusing createdAt, so the limit and expiry checks use the
                // time of the check itself.
                val now = System.currentTimeMillis()
                // A callback at its limit or expired is marked finished whatever its state.
                // Otherwise only a FINISHED callback is moved back to idle; one in any other state
                // is left unchanged.
                if (!data.hasReachedLimit() && !data.isExpired(now)) {
                    if (data.isInState(setOf(ScheduleState.FINISHED))) {
                        data.markIdle(now)
                    }
                } else {
                    data.markFinished(now)
                }
                data
            }
            7 -> {
                // first is not read here; the captured context in second is combined with the two
                // arguments.
                val info = p1 as ScheduleInfo
                val data = p2 as EngineState
                PreparedSchedule(info, data, second as PreparationContext)
            }
            8 -> {
                Payload.PayloadList(first as Modifier, second as List<*>, p1 as Composer, ChangedFlags.update(71))
                Unit
            }
            9 -> {
                FieldValidator.debugContent(first as DebugContentItem, second as Modifier, p1 as Composer, ChangedFlags.update(9))
                Unit
            }
            10 -> {
                TextUtils2.TextItemContent(first as TextItem, second as Modifier, p1 as Composer, ChangedFlags.update(9))
                Unit
            }
            11 -> {
                SharedComposables.ListItemContent(first as ListItem, second as Modifier, p1 as Composer, ChangedFlags.update(9))
                Unit
            }
            12 -> {
                SharedHelpers.renderWebView(first as WebViewItem, second as Modifier, p1 as Composer, ChangedFlags.update(9))
                Unit
            }
            13 -> {
                TypedArrayUtils.TypedItemContent(first as TypedItem, second as Modifier, p1 as Composer, ChangedFlags.update(9))
                Unit
            }
            14 -> {
                ColorUtils.ColorItemContent(first as ColorItem, second as Modifier, p1 as Composer, ChangedFlags.update(9))
                Unit
            }
            // Unlike its neighbours, this branch does not pass the Composer in p1 on; only second
            // is used, as the modifier.
            15 -> {
                (first as SizeSpec).Spacer(second as Modifier)
                Unit
            }
            16 -> {
                Payload.PayloadItemContent(first as PayloadItem, second as Modifier, p1 as Composer, ChangedFlags.update(9))
                Unit
            }
            17 -> {
                CacheFactory.renderTraitList(first as TraitListItem, second as Modifier, p1 as Composer, ChangedFlags.update(9))
                Unit
            }
            18 -> {
                com.bumptech.glide.c.a(first as ImageItem, second as Modifier, p1 as Composer, ChangedFlags.update(9))
                Unit
            }
            19 -> {
                // Builds the row view for one channel.
                val channel = p1 as ChannelRecord
                val state = p2 as ChannelRowState
                val holder = first as ItemClickViewHolder
                val context = holder.itemView.context
                val style = (second as ChannelRowConfig).style
                // attachToRoot is false, so the row is not added to holder.container; the caller
                // must attach the returned view.
                val view = LayoutInflater.from(context).inflate(2131558900, holder.container, false)
                // Each lookup uses !!, so a layout lacking any of these six ids throws
                // NullPointerException here.
                val row = view.findViewById<ViewGroup>(2131364261)!!
                val icon = view.findViewById<ImageView>(2131364260)!!
                val title = view.findViewById<TextView>(2131364264)!!
                val trailingButton = view.findViewById<ImageView>(2131364259)!!
                val subtitle = view.findViewById<TextView>(2131364262)!!
                val actionLabel = view.findViewById<TextView>(2131364263)!!
                // Only OnlineChannel and OfflineChannel have an icon; any other channel type
                // throws InvalidModeException before the view is filled in.
                val type = style.type
                val trailing = style.actions.trailing
                val iconRes = when (type) {
                    is OnlineChannel -> 2131232190
                    is OfflineChannel -> 2131232192
                    else -> throw InvalidModeException(0)
                }
                icon.setImageResource(iconRes)
                title.text = channel.displayName()
                // The trailing button and the row (set below) get the same listener class, told
                // apart only by the last argument, 0 or 1.
                trailingButton.setOnClickListener(ChannelClickListener(holder, channel, 0))
                val trailingContentDescription = trailing.contentDescription
                // When the trailing action has no description, the button keeps the one from the
                // layout here.
                if (trailingContentDescription != null) {
                    trailingButton.contentDescription = trailingContentDescription
                }
                val texts = type.texts()
                val subtitleVisibility: Int
                // A hidden subtitle gets no text at all, so a recycled row keeps whatever text the
                // layout gives it.
                if (state.showSubtitle) {
                    subtitle.text = texts.subtitle
                    subtitleVisibility = View.VISIBLE
                } else {
                    subtitleVisibility = View.GONE
                }
                subtitle.visibility = subtitleVisibility
                val actionVisibility: Int
                // The row click listener is attached only when the action is shown; otherwise this
                // branch adds no click handling to the row.
                if (state.showAction) {
                    row.setOnClickListener(ChannelClickListener(holder, channel, 1))
                    actionLabel.text = texts.action.text
                    actionVisibility = View.VISIBLE
                } else {
                    actionVisibility = View.GONE
                }
                actionLabel.visibility = actionVisibility
                val name = channel.displayName()
                val confirmed = ChannelChecks.isConfirmed(channel)
                // The description is the type label, a space and the name with every nameRegex
                // match replaced by a string resource, plus a space and a status label when the
                // channel is not confirmed.
                val description = StringBuilder()
                description.append(holder.typeLabel(type))
                description.append(" ")
                val nameRegex = ItemClickViewHolder.nameRegex
                val replacement = holder.context().getString(2131953711)
                description.append(nameRegex.replace(name, replacement))
                val statusLabel = if (!confirmed) holder.context().getString(2131953710) else null
                if (statusLabel != null) {
                    description.append(" ")
                    description.append(statusLabel)
                }
                // The click label falls back from the action's content description to its text,
                // and is dropped for confirmed channels, so only unconfirmed rows get the extra
                // accessibility click action.
                var clickLabel: String? = type.texts().action.contentDescription
                if (clickLabel == null) {
                    clickLabel = type.texts().action.text
                }
                if (confirmed) {
                    clickLabel = null
                }
                row.contentDescription = description.toString()
                if (clickLabel != null) {
                    androidx.core.view.W_2.m(row, AccessibilityActions.click, clickLabel, null)
                }
                val trailingName = channel.displayName()
                val trailingDescription = StringBuilder().append(holder.typeLabel(type)).append(" ")
                val trailingReplacement = holder.context().getString(2131953711)
                trailingDescription.append(nameRegex.replace(trailingName, trailingReplacement))
                // Falls back to a fixed string resource, so the trailing button always gets an
                // accessibility click label.
                var trailingLabel = trailing.contentDescription
                if (trailingLabel == null) {
                    trailingLabel = holder.context().getString(2131953624)
                }
                trailingButton.contentDescription = trailingDescription.toString()
                androidx.core.view.W_2.m(trailingButton, AccessibilityActions.click, trailingLabel, null)
                // The view is returned detached from the container, as noted at the inflate call.
                view
            }
            20 -> {
                val changed = (p2 as Number).toInt()
                val composer = p1 as ComposerImpl
                // Bit 0 of changed and whether its two low bits equal 2 are passed to S. For
                // changed = 2 the pair is (0, false); for changed = 3 it is (1, true). When S
                // returns false, V is called instead.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val active = (first as SubcomposeNodeState).active.value as Boolean
                    val content = second as (Any?, Any?) -> Any?
                    composer.e0(active)
                    val activeChanged = composer.g(active)
                    // When active, the content lambda runs with the same composer and changed
                    // flags 0; when inactive, content is not invoked at all.
                    if (active) {
                        content.invoke(composer, 0)
                    } else {
                        // Reports a runtime error if l is non-zero before the group is
                        // deactivated.
                        if (composer.l != 0) {
                            ComposerErrors.runtimeError("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        if (!composer.S) {
                            // If the stored active flag did not change, U is called. Otherwise a
                            // deactivateCurrentGroup operation is recorded and the range from the
                            // reader's g to h is passed to removeRange with s.
                            if (!activeChanged) {
                                composer.U()
                            } else {
                                val reader = composer.G
                                val start = reader.g
                                val end = reader.h
                                val writer = composer.M
                                writer.d(false)
                                writer.b.a.K(OperationTypes.deactivateCurrentGroup)
                                ComposerErrors.removeRange(start, end, composer.s)
                                composer.G.t()
                            }
                        }
                    }
                    // z is reset to -1 and y cleared only when the reader's i equals z; otherwise
                    // both stay as they were.
                    if (composer.y && composer.G.i == composer.z) {
                        composer.z = -1
                        composer.y = false
                    }
                    composer.p(false)
                } else {
                    composer.V()
                }
                Unit
            }
            21 -> {
                val coordinator = first as NodeCoordinator
                val node = coordinator.S
                // When J holds, the canvas and optional graphics layer from the arguments are
                // stored on the coordinator and the captured draw block is run through the owner's
                // snapshot observer with onLayerCommit; l0 is then cleared.
                if (node.J()) {
                    coordinator.i0 = p1 as Canvas
                    coordinator.h0 = p2 as GraphicsLayer?
                    val snapshotObserver = OwnerAccess.requireOwner(node).snapshotObserver
                    snapshotObserver.a(coordinator, CoordinatorCallbacks.onLayerCommit, second as LayerDrawBlock)
                    coordinator.l0 = false
                } else {
                    // When J does not hold, nothing is drawn and l0 is set to true instead.
                    coordinator.l0 = true
                }
                Unit
            }
            22 -> {
                val composer = p1 as Composer
                // Branches 22, 24 and 25 share this check. For changed = 2 or 6, changed and 0xb
                // is 2, so V is called when D also holds; for changed = 3 the result is 3 and the
                // content always runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).D()) {
                    composer.V()
                } else {
                    (first as androidx.navigation.compose.k_2).N.invoke(second as RouteHolder, composer, 8)
                }
                Unit
            }
            23 -> {
                TextUtils2.TextListContent(first as List<*>, second as Collection<*>, p1 as Composer, ChangedFlags.update(65))
                Unit
            }
            24 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).D()) {
                    composer.V()
                } else {
                    // Unlike the forwarding branches above, fixed flag values are passed straight
                    // in: 56 here, 8 in branch 22 and 72 in branch 25.
                    SharedComposables.SaveableStateProvider(first as StateHolder, second as ComposableContent, composer, 56)
                }
                Unit
            }
            25 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val entry = first as RouteHolder
                if ((changed and 0xb) == 2 && (composer as ComposerImpl).D()) {
                    composer.V()
                } else {
                    (entry.destination as androidx.navigation.compose.g_2).M.invoke(second as AnimatedScope, entry, composer, 72)
                }
                Unit
            }
            26 -> {
                // Only the two captured values are passed; the Composer in p1 and p2 are not used.
                DebuggerEventComponents.DebuggerEventRow(first as EventWrapper, second as NavHostController)
                Unit
            }
            27 -> {
                LogComponents.LogMessageRow(first as LogMessage, second as NavHostController, p1 as Composer, ChangedFlags.update(73))
                Unit
            }
            28 -> {
                // Returns a Boolean instead of Unit, using equals on both pairs; either side may
                // be null.
                p1 == first && p2 == second
            }
            else -> {
                // Emits a layout node for the interop holder in first, with the content lambda
                // read from the ValueHolder in second.
                val changed = (p2 as Number).toInt()
                val holder = first as InteropViewHolder
                val composer = p1 as ComposerImpl
                // Same two-bit test as branch 20: changed = 2 gives (0, false), and when S returns
                // false V is called and no node is emitted.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The three P() reads follow a fixed order: semantics block, positioned
                    // callback, measure policy. Any read returning ComposerMarkers.EMPTY is
                    // filled with its default and stored with m0.
                    var semanticsBlock = composer.P()
                    val empty = ComposerMarkers.EMPTY
                    if (semanticsBlock === empty) {
                        semanticsBlock = InteropLambdas.emptySemantics
                        composer.m0(semanticsBlock)
                    }
                    val semanticsModifier = SemanticsModifiers.semantics(Modifier, false, semanticsBlock as (Any?) -> Unit)
                    val holderChanged = composer.h(holder)
                    var positionedCallback = composer.P()
                    // The positioned callback is rebuilt whenever the holder differs from the one
                    // seen last time, not only when its slot is empty, so it never refers to an
                    // earlier holder.
                    if (holderChanged || positionedCallback === empty) {
                        positionedCallback = PositionedCallback(holder, 1)
                        composer.m0(positionedCallback)
                    }
                    // Alpha is 1 only when the holder can calculate its position and 0 otherwise,
                    // so the node is laid out either way but drawn only in the first case.
                    val modifier = applyAlpha(
                        androidx.compose.ui.layout.a_2.f(semanticsModifier, positionedCallback as (Any?) -> Any?),
                        if (holder.canCalculatePosition) 1.0f else 0.0f
                    )
                    val content = (second as ValueHolder).value as (Any?, Any?) -> Any?
                    var measurePolicy = composer.P()
                    if (measurePolicy === empty) {
                        measurePolicy = InteropLayout.measurePolicy
                        composer.m0(measurePolicy)
                    }
                    val policy = measurePolicy as MeasurePolicy
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val constructor = NodeSetters.CONSTRUCTOR
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    // The measure policy, locals, key hash and modifier are set after the node is
                    // started and before the content runs.
                    RuntimeCalls.set(composer, policy, NodeSetters.SET_MEASURE_POLICY)
                    RuntimeCalls.set(composer, localMap, NodeSetters.SET_LOCALS)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key hash is written only when S is set or the stored value differs from
                    // the hash of T.
                    if (composer.S || composer.P() != keyHash) {
                        NodeKeys.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeCalls.set(composer, materialized, NodeSetters.SET_MODIFIER)
                    // Children are emitted with changed flags 0, and p(true) is then called to
                    // close the node.
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
