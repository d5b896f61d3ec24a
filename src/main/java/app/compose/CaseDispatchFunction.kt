/*
 * Routes a two-argument call to one of many small behaviours chosen by caseIndex, casting
 * captured, p1 and p2 to the types that case expects, so a mismatched pairing fails with a cast
 * exception. The cases launch drags, align packed sizes into packed offsets, render composable
 * content, check flow emission contexts, copy and filter headers, compute sheet anchors, bind chat
 * messages, record snapshot changes and validate saved lists. Results vary by case: Unit, Boolean,
 * Int, PackedOffset, a Pair or a list. Any caseIndex outside 0..23 renders captured as a
 * ContentBlock.
 */
package app.compose

import android.graphics.RectF
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection
import anchoring.MapAnchors
import channels.Channel
import app.chat.ui4.AudioMessageViewHolder
import app.chat.ui4.FileAttachmentViewHolder
import com.google.firebase.firestore.core.g_2
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import composables.PositionReceiver
import composables.TextFieldContent
import app.dispatch3.TextFieldState
import coroutines.Builders
import coroutines.CancellableContinuation
import coroutines.ChildHandle
import coroutines.Job
import coroutines.JobKey
import coroutines.JobSupport
import effects.RememberDispatcher
import flows.SafeCollector
import geometry.SubtitleGestureState
import graphics.RectConversions
import headerrules.SeparateValueHeaders
import headers.HeadersBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.math.max
import layout.HorizontalAlign
import layout.HorizontalBias
import layout.VerticalAlign
import okhttp3.Request
import requests.RequestData
import runtime.ChatDelegate
import runtime.Errors
import runtime.LifecycleEntry
import runtime.RecomposerState
import runtime.ScopeUpdateRecord
import runtime.SlotEntry
import runtime.Updater
import runtime.ValueHolder
import saveable.SaveScope
import scatter.ScatterSet
import scopes.ScopeCoroutine
import sheets.ContentView
import sheets.SheetState
import sheets.SheetValue
import snapshots.RememberList
import snapshots.ScatterSetWrapper
import statecore.StateObject
import statecore.StateObserver
import tasks.IndexedTask
import textfield.TextFieldController
import units.PackedConstraints
import units.PackedOffset
import units.PackedSize
import widgets.ContentBlock

/**
 * Two-argument function whose behaviour is chosen by [caseIndex]; [captured] is the value
 * the selected case works on.
 */
class CaseDispatchFunction(
    val captured: Any?,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Accepts an arity argument and discards it; only captured and caseIndex are kept.
     */
    constructor(
        captured: Any?,
        @Suppress("UNUSED_PARAMETER") arity: Int,
        caseIndex: Int,
    ) : this(captured, caseIndex)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // Launches a DragController on the node's scope with the two Float coordinates and returns
        // true without waiting for it.
        0 -> {
            val l = captured as DraggableNode
            val x = p1 as Float; val y = p2 as Float
            Builders.launch(l.coroutineScope(), null, null, DragController(l, x, y, null), 3)
            true
        }
        1 -> {
            (captured as HeadersBuilder).appendAll(p1 as String, p2 as List<*>)
            Unit
        }
        // Aligns a zero-sized item within the space given by p1, using the layout direction from
        // p2.
        2 -> (captured as HorizontalAlign).align(0, p1 as Int, p2 as LayoutDirection)
        3 -> {
            // Width is the high 32 bits of the packed size, and the aligned x goes back into the
            // high half with y left at 0; for a size whose high half is 100, align gets a space of
            // 100.
            val px = (captured as HorizontalBias).align(0, ((p1 as PackedSize).packed shr 32).toInt(), p2 as LayoutDirection)
            PackedOffset(px.toLong() shl 32)
        }
        4 -> {
            // Height is the low 32 bits; the aligned y is masked to the low 32 bits so x stays 0,
            // even when the result is negative.
            val px = (captured as VerticalAlign).align(0, ((p1 as PackedSize).packed and 0xFFFFFFFFL).toInt())
            PackedOffset(px.toLong() and 4294967295L)
        }
        // Aligns a zero size inside the whole packed size, which gives both coordinates at once.
        5 -> PackedOffset((captured as Alignment)
            .align(0L, (p1 as PackedSize).packed, p2 as LayoutDirection))
        6 -> {
            TextFieldContent.content(captured as TextFieldController, p1 as Composer,
                Updater.updateChangedFlags(1))
            Unit
        }
        7 -> {
            (captured as PositionReceiver).onPosition((p2 as SubtitleGestureState).packed)
            Unit
        }
        8 -> {
            (captured as TextFieldState).content(p1 as Composer,
                Updater.updateChangedFlags(1))
            Unit
        }
        9 -> {
            // p1 is the running count and p2 the next context element; the result is the new
            // count, checked against the collector's context.
            val c = captured as SafeCollector
            var countUp = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElem = c.collectContext[key]
            if (key === JobKey) {
                val parent = collectElem as Job?
                // Walk up from the emitting job through scope coroutines until the collector's job
                // or a job that is not a scope coroutine is reached.
                var emissionParent: Job? = null
                var cursor: Job? = element as Job
                while (cursor != null) {
                    if (cursor === parent || cursor !is ScopeCoroutine) {
                        emissionParent = cursor
                        break
                    }
                    val handle = JobSupport.parentHandleUpdater.get(cursor) as ChildHandle?
                    cursor = handle?.parent
                }
                if (emissionParent !== parent) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $emissionParent, expected child of $parent.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // A matched job adds one only when the collector has a job; with none, the count
                // is unchanged.
                if (parent != null) countUp++
            } else if (element !== collectElem) {
                countUp = Int.MIN_VALUE
            } else {
                countUp++
            }
            countUp
        }
        10 -> {
            (captured as OpenResourceListener?)?.onFailure(p1 as Int?, p2 as String?)
            Unit
        }
        11 -> {
            val r = captured as g_2
            val r1 = RectConversions.toBounds(p1 as RectF)
            val r2 = RectConversions.toBounds(p2 as RectF)
            // When r.p is 20 the two bounds must overlap; otherwise the centre of the first must
            // lie inside the second, with left and top inclusive and right and bottom exclusive.
            when (r.p) {
                20 -> r1.overlaps(r2)
                else -> {
                    val packed = r1.center()
                    // The centre is packed as two Float bit patterns, with x in the high 32 bits
                    // and y in the low 32 bits.
                    val px = Float.fromBits((packed shr 32).toInt())
                    val py = Float.fromBits((packed and 0xFFFFFFFF).toInt())
                    (px >= r2.left && px < r2.right) and (py >= r2.top && py < r2.bottom)
                }
            }
        }
        12 -> {
            (captured as ContentView).Content(p1 as Composer,
                Updater.updateChangedFlags(1))
            Unit
        }
        13 -> {
            val innerMeasurement = captured as SheetState
            val cons = p1 as PackedSize
            val measuredHeight = PackedConstraints.maxHeight((p2 as PackedConstraints).packed).toFloat()
            // Anchor example: a max height of 1000 and a content height of 800 give Hidden 1000,
            // PartiallyExpanded 500 because 800 exceeds half and skipPartiallyExpanded is false,
            // and Expanded max(0, 1000 - 800) = 200.
            val anchors: MutableMap<SheetValue, Float> = LinkedHashMap()
            anchors[SheetValue.Hidden] = measuredHeight
            if ((cons.packed and 0xFFFFFFFFL).toInt() > measuredHeight / 2 && !innerMeasurement.skipPartiallyExpanded) {
                anchors[SheetValue.PartiallyExpanded] = measuredHeight / 2.0f
            }
            val height = (cons.packed and 0xFFFFFFFFL).toInt()
            // A zero content height adds no Expanded anchor.
            if (height != 0) {
                anchors[SheetValue.Expanded] = max(0.0f, measuredHeight - height)
            }
            val actualAnchors = MapAnchors(anchors)
            val current = (innerMeasurement.draggableState.currentValueState as ValueHolder).value as SheetValue

            // Returns the anchors paired with a target value. The current value is kept when its
            // anchor exists; otherwise it falls back to Expanded and then to Hidden, which is
            // always present.
            actualAnchors to when (current) {
                SheetValue.Hidden -> SheetValue.Hidden
                SheetValue.Expanded -> when {
                    anchors.containsKey(SheetValue.Expanded) -> SheetValue.Expanded
                    else -> SheetValue.Hidden
                }
                SheetValue.PartiallyExpanded -> when {
                    anchors.containsKey(SheetValue.PartiallyExpanded) -> SheetValue.PartiallyExpanded
                    anchors.containsKey(SheetValue.Expanded) -> SheetValue.Expanded
                    else -> SheetValue.Hidden
                }
            }
        }
        14 -> {
            val vh = captured as FileAttachmentViewHolder
            val isBound = p1 as Boolean
            val msg = p2 as Message
            // The message is stored even when not bound, so the holder always tracks the latest
            // one.
            vh.currentMessage = msg
            if (isBound) vh.bind(vh.chat, msg)
            Unit
        }
        15 -> {
            val vh = captured as AudioMessageViewHolder
            val flag = p1 as Boolean
            val msg = p2 as Message
            // Unlike case 14, the message is not stored; it is only bound when the flag is true.
            if (flag) vh.bind(vh.chat, msg)
            Unit
        }
        16 -> {
            val c = captured as RememberDispatcher
            // The three type checks are independent, so an entry of several of these types gets
            // each treatment.
            if (p2 is LifecycleEntry) {
                // The remembered set is created on first use and kept on the dispatcher; each
                // entry also goes into rememberedList in arrival order.
                var remembered = c.rememberedSet as ScatterSet?
                if (remembered == null) {
                    remembered = ScatterSet()
                    c.rememberedSet = remembered
                }
                remembered.insert(p2)
                (c.rememberedList as RememberList).add(p2)
            }
            if (p2 is SlotEntry) c.dispatchSlot(p2)
            if (p2 is ScopeUpdateRecord) p2.release()
            Unit
        }
        17 -> {
            val delegate = captured as ChatDelegate
            val anchors = p1 as Set<*>
            var resumed: Any? = null
            synchronized(delegate.lock) {
                // Changes are recorded only while the state is at least Idle; below that the set
                // is dropped and no awaiter is taken.
                if ((delegate.state.value as RecomposerState) >= RecomposerState.Idle) {
                    val bucket = delegate.snapshotInvalidations
                    if (anchors is ScatterSetWrapper) {
                        // Walk the scatter set's metadata groups and visit every occupied slot.
                        val set = anchors.set
                        val elements = set.elements
                        val metadata = set.metadata
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    // Groups before lastIndex scan 8 slots and the group at
                                    // lastIndex scans 7. For i below lastIndex, (i -
                                    // lastIndex).inv() is non-negative and ushr 31 gives 0; at i
                                    // == lastIndex it is -1 and gives 1.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A low byte below 128 marks an occupied slot; shifting by
                                        // 8 moves the next slot's byte into place.
                                        if ((slot and 0xFFL) < 128L) {
                                            val raw = elements[(i shl 3) + j]
                                            // Only state objects not read in 1 are left out; every
                                            // other element is added.
                                            if (raw !is StateObject || raw.isReadIn(1)) {
                                                bucket.add(raw)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // A short group can only be the last one, so the scan stops
                                    // after it.
                                    if (count != 8) break
                                }
                                if (i == lastIndex) break
                                i++
                            }
                        }
                    } else {
                        for (ref in anchors) {
                            if (ref is StateObject && !ref.isReadIn(1)) continue
                            bucket.add(ref)
                        }
                    }
                    // The awaiter is taken under the lock but resumed after the lock is released,
                    // so its code does not run while delegate.lock is held.
                    resumed = delegate.takeAwaiter()
                }
            }
            if (resumed != null) {
                (resumed as CancellableContinuation<Unit>).resume(Unit)
            }
            Unit
        }
        18 -> {
            val latch = captured as Channel
            val anchors = p1 as Set<*>
            if (anchors is ScatterSetWrapper) {
                val set = anchors.set
                val elements = set.elements
                val metadata = set.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xFFL) < 128L) {
                                    val raw = elements[(i shl 3) + j]
                                    // The first element that is not a StateObject, or that is read
                                    // in 4, sends the whole set to the channel once and ends the
                                    // call.
                                    if (raw !is StateObject || raw.isReadIn(4)) {
                                        latch.offer(anchors)
                                        return Unit
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) break
                        }
                        if (i == lastIndex) break
                        i++
                    }
                }
                Unit
            } else {
                val candidates = anchors as Iterable<*>
                // An empty collection offers nothing and skips iteration.
                if (!(candidates is Collection<*> && candidates.isEmpty())) {
                    for (candidate in candidates) {
                        if (candidate is StateObject && !candidate.isReadIn(4)) continue
                        latch.offer(anchors)
                        break
                    }
                }
                Unit
            }
        }
        19 -> {
            val cap = captured as CaseDispatchFunction
            val name = p1 as String; val v = p2 as List<*>
            // Content-Length and Content-Type are dropped. Names in SeparateValueHeaders are
            // passed once per value. Other names are joined into one value: Accept with a and b
            // becomes a,b, and Cookie with x=1 and y=2 becomes x=1; y=2.
            if ("Content-Length" == name || "Content-Type" == name) {
                Unit
            } else if (SeparateValueHeaders.names.contains(name)) {
                for (vv in v) cap(name, vv)
            } else {
                cap(name, v.joinToString(if ("Cookie" == name) "; " else ","))
            }
            Unit
        }
        20 -> {
            val b = captured as Request.Builder
            val n = p1 as String; val v = p2 as String
            // Only Content-Length is dropped here; every other pair goes to the builder.
            if (n == "Content-Length") Unit else b.a(n, v)
            Unit
        }
        21 -> {
            val saved = captured as Function2<Any?, Any?, Any?>
            val saver = p1 as SaveScope
            // The saver produces a list whose non-null items are each checked against the registry
            // when one is present; a failing item raises IllegalArgumentException naming its
            // index.
            val res = saved.invoke(saver, p2) as List<*>
            val size = res.size
            for (index in 0 until size) {
                val item = res[index]
                if (item != null) {
                    val registry = saver.registry
                    if (registry != null && !registry.canBeSaved(item)) {
                        throw IllegalArgumentException("item at index $index can't be saved: $item")
                    }
                }
            }
            // An empty list is saved as null; otherwise a new ArrayList with the same items is
            // returned.
            if (!res.isEmpty()) ArrayList(res) else null
        }
        22 -> {
            val t = captured as StateObserver
            val anchors = p1 as Set<*>
            // Pending changes grow without locking: null becomes the new set, a single set becomes
            // a list of the old and new sets, and a list gets the new set prepended.
            val pending = t.pendingChanges
            while (true) {
                val oldState = pending.get()
                val newState: Collection<*> = when (oldState) {
                    null -> anchors
                    is Set<*> -> listOf(oldState, anchors)
                    is List<*> -> listOf<Any?>(anchors) + (oldState as Collection<Any?>)
                    else -> Errors.fail("Unexpected notification")
                }
                // The compare-and-set is retried while pending still holds oldState; if another
                // thread changed it, the outer loop rebuilds newState from the fresh value.
                do {
                    if (pending.compareAndSet(oldState, newState)) {
                        // After a successful publish, drainChanges decides whether IndexedTask(t,
                        // 4) is handed to onChangedExecutor.
                        if (t.drainChanges()) {
                            t.onChangedExecutor.invoke(IndexedTask(t, 4))
                        }
                        return Unit
                    }
                } while (pending.get() === oldState)
            }
            Unit
        }
        23 -> {
            val p = captured as RequestData
            val name = p1 as String; val v = p2 as List<*>
            // Header values are appended as given, without the filtering of case 19.
            p.headers.appendAll(name, v)
            Unit
        }
        else -> {
            val c = captured as ContentBlock
            c.content(p1 as Composer, Updater.updateChangedFlags(1))
            Unit
        }
    }
}
