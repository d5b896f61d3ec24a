/*
 * Collects many unrelated single-argument callbacks in one class: the kind chosen at construction
 * selects one branch of a single when in invoke, and the captured values second, third and first
 * are cast to whatever that branch needs. The branches cover replaying a tap as touch events,
 * click modifiers for list items, trigger-state updates, WebView creation, shrinking ellipsized
 * text, placing content with insets, routing and replacing image painter states, drawing debugger
 * elements, filling a lazy list, back-callback registration, pre-draw listener removal, drawing an
 * embedded Android view, drag-node matching, stack observers, selection offsets and focus-search
 * filtering. The class keeps no state of its own. Results leave only through the return value or
 * through the MutableState and Ref objects the caller passed in. Pairing a kind with values of the
 * wrong types fails with a ClassCastException at the first cast.
 */
package app.effects

import analytics.TrackingEvent
import app.request.LoadFailure
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.OnBackPressedDispatcher as C_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.E_2
import app.dispatch4.LayoutScope
import app.handler.Measured
import app.pex.Wrapper
import app.preferences2.CanvasPainter
import app.schedule.ScheduleUtil
import app.ui.Convert
import app.ui.OffsetValue
import app.ui.UiColor
import units.UnitHelpers as SdkHelpers
import app.viewinterop.AndroidViewHolder
import backpress.BackCallback
import buttons.ListConfig
import coil.compose.AsyncImagePainter
import com.seldevel.debugger.DebuggerViewModel
import com.seldevel.debugger.ui.G_2
import com.seldevel.debugger.ui.H_2
import com.seldevel.debugger.ui.T_2
import com.urbanairship.UALog
import composables.ComposableLambda
import constraints.Sizing
import debugging.DebuggerEntry
import disposables.CallbackWrapper
import dragdrop.DragManager
import dragdrop.DragNode
import dragging.DragMatcher
import drawing.DrawScope
import focus.FocusOwner
import focus.FocusTarget
import geometry.OffsetHolder
import androidx.compose.ui.graphics.painter.Painter as ImageData
import hosting.HostRef
import coil.compose.AsyncImagePainter.State as PainterState
import insets.InsetsHolder
import items.ItemRef
import items.ItemWrapper
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lazylist.LazyColumnScope
import lazylist.LazyListScope
import modifiers.EmptyModifier
import nodes.DragAndDropResolver
import nodes.DragEvent
import nodes.TraversalResult
import observers.StackObserver
import requests.DecodeFailure
import roles.RoleWrapper
import androidx.compose.runtime.MutableState
import snapshots.PressEvent
import stacks.ObservableStack
import text.TextLayoutLine
import text.TextStyleHolder
import textselection.EndSource
import textselection.Mode
import textselection.Scope
import textselection.StartSource
import theming.ThemeHolder
import tracking.Tracking
import triggers.FragmentCallback
import triggers.HideSignal
import triggers.InfoSignal
import triggers.LogLambda
import triggers.ShowSignal
import triggers.TriggerState
import triggers.TriggerTracker
import triggers.ViewSignal
import ui.state.ScreenState
import units.UnitHelpers
import viewsize.PreDrawHolder
import viewsize.PreDrawListener

/**
 * Single-argument function whose behaviour is selected by [kind]; the three captured
 * values are interpreted differently for each kind.
 */
class DispatchingLambda(val second: Any?, val third: Any?, val first: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds kind 4, the text-shrinking branch. The parameters are passed on in the order (second,
     * third, first), so the state given first lands in the field named first, which branch 4 reads
     * as the text style.
     */
    constructor(first: MutableState<*>, second: MutableState<*>, third: MutableState<*>) : this(second, third, first, 4)

    /**
     * Kind 16 has no branch of its own, so it runs the focus-search branch. The predicate may be
     * any single-argument function.
     */
    constructor(target: FocusTarget, owner: FocusOwner, predicate: Function1<*, *>) : this(target, owner, predicate, 16)

    /**
     * Each branch casts the input and the captured values itself. Side-effect branches return
     * Unit. The others return a modifier, the callback, a view, a painter state, a traversal
     * decision, an observer, an offset or a Boolean.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // Offsets pack two floats into one Long: the bits of x sit in the high 32 bits and
                // the bits of y in the low 32.
                val tapOffset = (input as OffsetHolder).packed
                val origin = first as MutableState<OffsetHolder>
                // second supplies the replay switch, and it also supplies the bounds and owner
                // used for tracking at the end of this branch.
                val target = second as TapTarget
                // Replays the tap on the host view as a down/up pair at the shifted position
                if (target.dispatchTouch) { val dx = Float.fromBits((tapOffset shr 32).toInt())

                    // The tap is shifted by the stored origin, so an origin of (10, 20) and a tap
                    // at (5, 7) give the point (15, 27).
                    val x = Float.fromBits((origin.value.packed shr 32).toInt()) + dx

                    val dy = Float.fromBits((tapOffset and 0xffffffffL).toInt())

                    val y = Float.fromBits((origin.value.packed and 0xffffffffL).toInt()) + dy


                    val xBits = x.toRawBits().toLong()
                    // The point is packed again in the same layout. Masking y is required, because
                    // toLong sign-extends negative bit patterns and would otherwise overwrite the
                    // x half.
                    val packed = (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)


                    // The host view can be missing. In that case no touch is sent, but the tap is
                    // still tracked below.
                    val group = (third as ScreenState).host.mutableEvents.value.let { (it as HostRef).viewRef.get() } as ViewGroup?

                    if (group != null) {


                        val currentTimeMillis = System.currentTimeMillis()
                        // The point is unpacked again so both events get identical coordinates.
                        val xRaw = (packed shr 32).toInt()
                        val downX = Float.fromBits(xRaw)
                        val yRaw = (packed and 0xffffffffL).toInt()
                        // Both events share one timestamp, so the pair looks like an instant tap.
                        val event = MotionEvent.obtain(
                            /* downTime = */ currentTimeMillis,
                            /* eventTime = */ currentTimeMillis,
                            /* action = */ MotionEvent.ACTION_DOWN,
                            /* x = */ downX,
                            /* y = */ Float.fromBits(yRaw),
                            /* metaState = */ 0
                        )

                        val event1 = MotionEvent.obtain(
                            /* downTime = */ currentTimeMillis,
                            /* eventTime = */ currentTimeMillis,
                            /* action = */ MotionEvent.ACTION_UP,
                            /* x = */ Float.fromBits(xRaw),
                            /* y = */ Float.fromBits(yRaw),
                            /* metaState = */ 0
                        )

                        // The down event must be dispatched before the up event for the view to
                        // see a complete press.
                        group.dispatchTouchEvent(event)
                        group.dispatchTouchEvent(event1)

                        // Both events go back to the pool once dispatch returns, so they must not
                        // be used after this point.
                        event.recycle()
                        event1.recycle()
                    }
                }


                // The tap is tracked whether or not replay was switched on or a host view was
                // found.
                Tracking.clickHandler(target.bounds, target.owner, TrackingEvent.TARGET_TAPPED, "Target Rectangle").invoke()
                Unit
            }

            1 -> {


                val modifier = input as Modifier
                val uuid = (second as ItemRef).id()
                val config = third as ListConfig
                val label = (first as ItemRef).name()

                // Actions are looked up by the id of the item in second. The label for tracking
                // comes from the item in first.
                val list = config.items[uuid]

                // Only items with actions become clickable
                val clickModifier = if (list == null || list.isEmpty()) EmptyModifier else androidx.compose.foundation.a_2.g(EmptyModifier, config.interactionSource, config.indication, config.enabled, RoleWrapper(
                    config.role), Tracking.longClickHandler(list, config.selection, TrackingEvent.BUTTON_LONG_PRESSED, label), Tracking.clickHandler(list, config.selection, TrackingEvent.BUTTON_TAPPED, label), 424)

                // The click behaviour is chained after the incoming modifier, so the modifiers
                // already applied keep their order.
                modifier.then(clickModifier)
            }

            2 -> {

                val callback = input as FragmentCallback
                val triggerTracker = third as TriggerTracker


                val triggered = TriggerState.TRIGGERED

                // Only a callback already in TRIGGERED reacts to a signal. Any other callback is
                // logged at verbose level and returned unchanged.
                if (callback.hasState(listOf(triggered))) {


                    val signal = second as ViewSignal

                    if (signal is InfoSignal) {

                        val info = signal.payload.info


                        triggerTracker.tracker.javaClass
                        // One timestamp is read here and used for both the reset and the
                        // transition, so the two agree.
                        val now = System.currentTimeMillis()

                        if (callback.hasState(listOf(triggered))) {


                            // A callback that is pending or expired at this time is reset, not
                            // advanced. Otherwise it stores the signal's info and moves to
                            // PREPARED.
                            if (callback.isPending() || callback.isExpired(now)) {
                                callback.reset(now)

                            } else {

                                callback.info = info

                                callback.transitionTo(TriggerState.PREPARED, now)
                            }
                        }

                    }


                    else if (signal == ShowSignal) {

                        triggerTracker.tracker.javaClass
                        // Show and hide signals both finish the callback at the current time. The
                        // Boolean records which of the two arrived.
                        callback.finish(System.currentTimeMillis(), true)
                    }

                    else if (signal == HideSignal) {


                        triggerTracker.tracker.javaClass
                        callback.finish(System.currentTimeMillis(), false)
                    }


                }
                else  { UALog.v(null as Throwable?, LogLambda(first as FragmentCallback, 5))
                }

                // The same callback object is returned on every path, including the logged one.
                callback
            }

            3 -> {
                val context = input as Context
                // Builds a WebView for the given context, stores it in the state held by first,
                // and returns it.
                val view = WebView(context)
                val params = second as FrameLayout.LayoutParams
                val client = third as WebChromeClient

                view.isNestedScrollingEnabled = false
                view.isScrollContainer = false

                // A NoSuchMethodError from the settings calls is swallowed, so the view is still
                // configured and returned with its default settings.
                try {
                    view.settings.apply {
                        this.javaScriptEnabled = true
                        mediaPlaybackRequiresUserGesture = false

                    }
                } catch (_: NoSuchMethodError) {

                }

                // The layout parameters and chrome client are applied before the view is published
                // to the state.
                view.layoutParams = params

                view.webChromeClient = client

                (first as MutableState<WebView>).value = view

                view
            }


            4 -> {

                val textLayoutResult = input as TextLayoutLine
                val flag = third as MutableState<Any?>
                val layout = first as MutableState<TextStyleHolder>
                val items = second as MutableState<List<ItemWrapper>>

                // A single line that gets ellipsized shrinks the text by 10%
                if (textLayoutResult.layoutInput.maxLines == 1) {

                    // The check is repeated on every call. A line that is still ellipsized after a
                    // shrink shrinks again, so a size of 20 goes to 18 and then to 16.2.
                    if (textLayoutResult.isLineEllipsized(0)) {


                        // The old value is captured so that the copy keeps every style field
                        // except the font size.
                        val value = layout.value


                        val fontSize = layout.value.style.fontSize

                        SdkHelpers.checkSpecified(fontSize)


                        // The masked high bits of the packed size are kept, and only the number is
                        // replaced by 0.9 times its old value, so 20 becomes 18.
                        layout.value = value.copy(
                            fontSize = SdkHelpers.packFloatBits(0xff00000000L and fontSize, UnitHelpers.value(fontSize) * 0.9F)
                        )

                        // Each item's own font size is scaled by the same factor. Items without a
                        // size keep null.
                        val values = items.value

                        val  list = ArrayList<ItemWrapper>(values.size)

                        for (item in values) {

                            val size = item.style.fontSize
                            // 0.9F widens to a Double just under 0.9, so 16.0 becomes about 14.4
                            // rather than exactly 14.4.
                            val scaled: Double? = if (size != null) { size.toDouble() * 0.9F } else null

                            list.add(item.copy(style = item.style.copy(fontSize = scaled)))

                        }


                        // A new list is assigned instead of editing the old one, so the state
                        // receives a different value.
                        items.value = list


                    } else {

                        // Text that fits on its single line only sets the flag in third to true
                        // and leaves every size alone.
                        flag.value = true
                    }

                } else {

                    // Text allowed more than one line is never shrunk; it only sets the flag.
                    flag.value = true
                }


                Unit


            }


            5 -> {


                val scope = input as Placeable.PlacementScope
                val placeable = second as Measured
                val insets = (third as InsetsHolder).insets

                // The horizontal argument resolves the insets against the current layout
                // direction, the vertical argument uses the bottom inset, and the last argument is
                // 0.
                scope.e(placeable, scope.A(insets.resolve((first as LayoutScope).layoutDirection)), scope.A(insets.bottom), 0.0F)


                Unit

            }

            6 -> {

                val state = input as PainterState

                // Each painter state goes to at most one optional listener: Loading to second,
                // Success to third and Error to first. A null listener, or any other state, does
                // nothing.
                if (state is AsyncImagePainter.State.Loading) {

                    val function = second as Function1<Any?, Any?>?
                    function?.invoke(state)

                }

                else if (state is AsyncImagePainter.State.Success) {

                    val function = third as Function1<Any?, Any?>?
                    function?.invoke(state)

                }

                else if (state is AsyncImagePainter.State.Error) {

                    val function = first as Function1<Any?, Any?>?
                    function?.invoke(state)

                }

                Unit
            }

            7 -> {
                val state = input as PainterState

                // Substitutes placeholder images for the painter state. If the needed image is
                // null, the incoming state is returned unchanged.
                if (state is AsyncImagePainter.State.Loading) {

                    val image = second as ImageData?

                    if (image != null) {

                        AsyncImagePainter.State.Loading(image)

                    } else {

                        state
                    }
                }

                else if (state is AsyncImagePainter.State.Error) {

                    // The result is cast to LoadFailure. A decode failure picks the image in
                    // third, and every other failure picks the image in first.
                    if ((state.result as LoadFailure).throwable is DecodeFailure) {


                        val image = third as ImageData?



                        if (image != null) {

                            // The original result is kept, so only the painter that is shown
                            // changes.
                            AsyncImagePainter.State.Error(image, state.result)


                        } else {

                            state
                        }
                    }

                    else {

                        val image = first as ImageData?

                        if (image != null) {

                            // Non-decode errors keep their result as well and only swap in the
                            // image from first.
                            AsyncImagePainter.State.Error(image, state.result)

                        } else {

                            state
                        }
                    }
                }

                else {

                    // Success and any other state pass through untouched.
                    state
                }
            }

            8 -> {

                val drawScope = input as DrawScope
                val theme = first as ThemeHolder
                val sizing = third as Sizing
                val entry = second as DebuggerEntry


                val element = entry.element
                // Scales the element so that its longer side fills the available space
                val extent: Float
                val width: Int
                if (element.width > element.height) {
                    // Wide elements take their extent from d() and the rest from c(). The width
                    // variable then holds the longer side, and a square element takes the height
                    // path.
                    extent = (sizing as androidx.compose.foundation.layout.c).d()
                    width = element.width
                } else {
                    extent = (sizing as androidx.compose.foundation.layout.c).c()
                    width = element.height
                }
                // For example, an element 200 wide and 100 high with an extent of 400 is drawn at
                // scale 2.
                val scale = extent / width
                // The theme colour is passed twice: once at 10% alpha and once unchanged.
                CanvasPainter.drawElement(drawScope, entry.element, scale, UiColor.withAlpha((theme.theme.value as UiColor).color, 0.1F), (theme.theme.value as UiColor).color)

                Unit
            }


            9 -> {

                val lazy = input as LazyColumnScope
                val list = second as List<*>
                val properties = third as T_2
                val model = first as DebuggerViewModel

                // One entry is registered per list element. The key, type and content factories
                // are all built from this same list.
                val size = list.size
                val keyFactory = G_2(list, 0)
                val typeFactory = G_2(list, 1)
                val contentFactory = H_2(list, properties, model, 0)
                val content = ComposableLambda(802480018, contentFactory, true)


                (lazy as LazyListScope).items(size, keyFactory, typeFactory, content)


                Unit
            }


            10 -> {
                val pressEvent = input as PressEvent
                val dispatcher = second as C_2
                val owner = third as E_2
                val callback = first as BackCallback

                // Hands the owner and the callback to the dispatcher, then returns a wrapper
                // around that same callback. The press event itself is not read.
                dispatcher.a(owner, callback)
                CallbackWrapper(callback, 9)
            }

            11 -> {
                val error = input as Throwable
                val holder = second as PreDrawHolder
                val observer = third as ViewTreeObserver
                val listener = first as PreDrawListener

                // The error is not inspected, and the listener is removed either way. A
                // ViewTreeObserver that is no longer alive cannot be used, so the view's current
                // observer is asked instead.
                if (observer.isAlive) {

                    observer.removeOnPreDrawListener(listener)
                }

                else {
                    holder.view.viewTreeObserver.removeOnPreDrawListener(listener)
                }


                Unit
            }

            12 -> {

                val drawScope = input as DrawScope
                val holder = second as AndroidViewHolder
                val node = third as LayoutNode
                val targetHolder = first as AndroidViewHolder
                // The canvas is taken from the draw context and converted before being handed to
                // the owner.
                val canvas = drawScope.drawContext.state()


                // Views marked GONE are skipped entirely, and the flag is left untouched for them.
                if (holder.view.visibility != View.GONE) {


                    // isDrawing is true only while drawAndroidView runs. If the node's owner is
                    // not an AndroidComposeView, nothing is drawn, but the flag is still set and
                    // cleared.
                    holder.isDrawing = true
                    (node.owner as? AndroidComposeView)?.drawAndroidView(targetHolder, Convert.convert(canvas))
                    holder.isDrawing = false
                }

                Unit
            }

            13 -> {

                val event = input as DragEvent
                val node = event as DragNode


                // A node qualifies only if it is registered with the drag-and-drop manager of
                // third's owner and matches the key taken from first.
                if ((DragAndDropResolver.ownerOf(third as DragNode).dragAndDropManager as DragManager).nodes.contains(node)) {

                    if (DragMatcher.matches(node, ScheduleUtil.keyOf(first as Wrapper))) {


                        (second as Ref.ObjectRef<DragEvent>).element = event
                        // The first matching node is stored in the ref held by second, and the
                        // traversal stops there.
                        TraversalResult.CancelTraversal

                    } else {

                        TraversalResult.ContinueTraversal
                    }
                }

                else {
                    TraversalResult.ContinueTraversal
                }
            }

            14 -> {

                val pressEvent = input as PressEvent
                val stack = second as ObservableStack
                val scope = first as Scope


                // The press event is ignored, and a new observer is built over the stack, third
                // and the scope.
                StackObserver(stack, third, scope, 1)
            }

            15 -> {
                val mode = input as Mode
                val startSource = third as StartSource
                val endSource = first as EndSource

                // StartOffset prefers the start source's anchor and falls back to the end
                // source's. StartToEnd prefers the end anchor and falls back to the start anchor.
                // EndOffset uses the offset captured in second.
                val offset = when (mode) {
                    Mode.StartOffset -> {
                        ( startSource.state.anchor?.let { OffsetValue(it.packed) } ?: endSource.state.anchor?.let { OffsetValue(it.packed) } ) }

                    Mode.EndOffset -> { second as OffsetValue }

                    Mode.StartToEnd -> {
                        ( endSource.state.anchor?.let { OffsetValue(it.packed) } ?: startSource.state.anchor?.let { OffsetValue(it.packed) } )

                    }
                }


                // When no anchor exists, the result is Unspecified rather than null.
                OffsetValue(offset?.packed ?: OffsetValue.Unspecified)
            }

            else -> {
                val target = input as FocusTarget

                // The search's starting target always answers false. Any other node except the
                // owner's root is decided by the predicate, whose result must be a Boolean.
                if (target == second) {

                    false
                }

                else if (target != (third as FocusOwner).root) {

                    (first as Function1<Any?, Any?>).invoke(target) as Boolean

                } else {

                    // The root is never passed to the predicate; reaching it ends the search with
                    // an exception.
                    throw IllegalStateException("Focus search landed at the root.")
                }
            }
        }
    }
}
