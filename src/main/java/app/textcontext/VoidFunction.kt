/*
 * Packs many unrelated one-argument callbacks into a single Function1 implementation. Each
 * instance stores an integer kind and up to three captured values, and invoke switches on the
 * kind, casts the captured values and the argument p1 back to the types that branch expects, and
 * runs it. The branches cover scroll and animation steps, drag-end velocity, text-field value and
 * key handling, text and highlight drawing, text context menus, layer and outline drawing, sheet
 * settling, child placement, saved-state registration, and forwarding to suspending repository
 * calls. Instances share no state; mutable state lives only in the captured objects and Ref
 * holders, which branches such as 2, 9, 11 and 16 write back into. The casts are unchecked until
 * invoke runs, so the kind and the order of the captured values must match what the branch reads,
 * or invoke throws ClassCastException.
 */
package app.textcontext

import accessibility.ActionKeys
import accessibility.LabeledAction
import accessibility.SemanticsConfig
import actions.RemoteActionLauncher
import align.HorizontalAligner
import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.textclassifier.TextClassification
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.i0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.E_2
import androidx.lifecycle.v_2
import animation.AnimationFrame
import async.CancellableJob
import async.CompletableResult
import async.CoroutineSupport
import async.DeferredResult
import batch.BatchRunner
import canvasutil.CanvasRestore
import capture.CaptureController
import chat.ChatFragment
import com.bumptech.glide.manager.s_2
import com.urbanairship.liveupdate.data.LiveUpdateContent
import com.urbanairship.liveupdate.data.LiveUpdateState
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import composables.TrackedComposable
import config.SessionConfig
import contextitems.MenuRequest
import contextmenu.MenuBuilderScope
import contextmenu.MenuDivider
import continuations.SuspendCallback
import drawcontext.DrawContextImpl
import drawing.DrawingScope
import drawing.SolidFill
import effects.CharBoundary
import effects.DisposeAction
import effects.InsetValues
import effects.MenuLabel
import errors.UnmatchedBranchException
import events.EventRepository
import geometry.SizeValue
import graphics.ColorValue
import graphics.LayerProperties
import graphics.LayerScope
import graphics.PivotPoint
import graphics.ShadowSpec
import graphics.Surface
import holders.EditChain
import icons.MenuIcon
import input.EditorValue
import input.InputSession
import input.InsertTextEdit
import input.MaskedTransformation
import input.OffsetTranslator
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import launcher.ScopedAction
import layout.LookaheadMeasureScope
import layout.MeasureScopeBase
import layout.MeasuredChild
import material.CompletionCallback
import material.DismissibleState
import material.LabelDefaults
import material.SettleTask
import material.SheetController
import motion.VelocityBits
import nodes.ContentDrawer
import nodes.NodeAccess
import numbers.Rounding
import outline.AnchoredOffsetNode
import outline.LabelSizeHolder
import payloads.EventPayload
import plugin.ChannelPlugin
import pointer.GestureInputNode
import pointer.PointerChange
import pointer.PointerInputHandler
import remote.DataSource
import remote.DataSourceCalls
import requests.PendingRequest
import resolver.ContextResolver
import saveable.KeyedRegistry
import saveable.RegistryDisposer
import saveable.StateRegistryHolder
import scroll.ContentScrollNode
import scroll.DragEnded
import scroll.DraggableNode
import scroll.ScrollAxis
import scroll.ScrollDeltaConsumer
import scroll.ScrollMotion
import scroll.ScrollRequest
import scroll.ScrollScopeHolder
import selection.CaretNavigator
import selection.CopyTask
import selection.CutTask
import selection.PasteTask
import selection.SelectionAction
import selection.SelectionAdjustment
import selection.SelectionController
import shapes.RectFactory
import state.DerivedValue
import state.MutableSlot
import state.ValueSource
import styling.Decoration
import styling.UnspecifiedForeground
import suspension.SuspendMarker
import sync.KeyedSyncTask
import sync.SyncRepository
import text.ParagraphGroup
import text.RangedItem
import text.SelectionRange
import text.SpanAttributes
import textfield.DeleteBoundary
import textfield.EditorState
import textfield.KeyAction
import textfield.KeyHandler
import textfield.MenuClickAction
import textmenu.ClassifiedAction
import textmenu.ItemKind
import textmenu.MenuSeparator
import textmenu.TextMenu
import textmenu.TextMenuEntry
import textmenu.TextMenuItem
import textmenu.TextMenuSession
import tracking.VelocityTracking
import transforms.DrawTransform
import units.VectorPacking
import velocity.PointerVelocityTracker

/**
 * kind selects the branch in invoke, and first, second and third hold the captured values in the
 * order each branch casts them. Kinds 0 through 27 each have their own branch. Any other kind
 * falls to the last branch, which completes a destination result from a deferred one.
 */
class VoidFunction private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds a scroll-animation step (kind 1). The request argument is not stored; node, job and
     * holder are captured in that order, which is the order branch 1 casts them back.
     */
    constructor(node: ContentScrollNode, request: ScrollRequest, job: CancellableJob, holder: ScrollScopeHolder) :
        this(1, node, job, holder)

    /**
     * Builds a batch-processing call (kind 5). The repository, list and two-argument function are
     * forwarded together with the continuation later passed to invoke.
     */
    constructor(repository: SyncRepository, list: List<*>, function: Function2<*, *, *>) :
        this(5, repository, list, function)

    /**
     * General form used for every other kind. Here kind is the last parameter, while the private
     * constructor takes it first, so the argument order differs between the two.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Builds an animation-frame consumer (kind 2). The motion argument is dropped. previous holds
     * the last animated value seen, and velocity receives the frame's velocity after each step.
     */
    constructor(previous: Ref.FloatRef, consumer: ScrollDeltaConsumer, velocity: Ref.FloatRef, motion: ScrollMotion) :
        this(2, previous, consumer, velocity)

    /**
     * Dispatches on kind. Branches that hand off to suspending functions return that function's
     * result, which can be the suspension marker. The other branches return Unit, a mapped item, a
     * disposer or the passed-through argument.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Forwards to the LiveUpdateSync apply routine with p1 as the continuation. The result
            // is therefore that routine's result or its suspension marker.
            LiveUpdateSync.applyUpdate(
                first as LiveUpdateSync,
                second as LiveUpdateState,
                third as LiveUpdateContent,
                p1 as SuspendCallback,
            )
        }
        // Receives a float delta from a running scroll animation and applies it through the
        // holder's scroll scope. It cancels the animation job when less than the full delta was
        // consumed.
        1 -> {
            val node = first as ContentScrollNode
            val job = second as CancellableJob
            val holder = third as ScrollScopeHolder
            val floatValue = p1 as Float
            // The incoming value is negated unless the node scrolls in reverse. For example, p1 =
            // 10 with reverseDirection false gives delta -10. The consumed amount is multiplied by
            // the same sign afterwards, which puts it back in the caller's direction.
            val sign = if (node.reverseDirection) 1.0f else -1.0f
            val delta = sign * floatValue
            val logic = node.scrollLogic
            val offset = logic.reverseIfNeeded(logic.toOffset(delta))
            val holderLogic = holder.logic
            // Converts the signed delta to an offset, lets the holder's scope consume it, then
            // maps the consumed offset back to a float. This makes it directly comparable with p1.
            val consumed = logic.toFloat(
                logic.reverseIfNeeded(holderLogic.performScroll(holderLogic.scrollScope, offset, 1))
            ) * sign
            // Compares magnitudes, so direction does not matter. If 10 was requested and only 4
            // came back, the job is cancelled with a message carrying both numbers. Full
            // consumption leaves the animation running.
            if (abs(consumed) < abs(floatValue)) {
                job.cancel(
                    CoroutineSupport.cancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $floatValue)",
                        null,
                    )
                )
            }
            Unit
        }
        // Per-frame callback of an animation. It feeds only the change since the previous frame to
        // the consumer, records the new value and velocity, and stops the animation once the
        // consumer falls short.
        2 -> {
            val previous = first as Ref.FloatRef
            val consumer = second as ScrollDeltaConsumer
            val velocity = third as Ref.FloatRef
            val frame = p1 as AnimationFrame

            // The delta is the frame's current value minus the value seen on the previous frame.
            // For example, previous 30 and current 42 give a delta of 12.
            val delta = (frame.valueState.value as Number).toFloat() - previous.element
            val consumed = consumer.consume(delta)
            // previous is updated after consume, whether or not the consumer took all of the
            // delta. The next frame's delta therefore starts from this frame's value, and
            // unconsumed remainders are not carried forward.
            previous.element = (frame.valueState.value as Number).toFloat()
            // The velocity Ref is overwritten on every frame, so after the animation ends it holds
            // the velocity of the last frame processed.
            velocity.element = (frame.velocity() as Number).toFloat()
            // A gap over 0.5 between the offered and consumed delta cancels the animation, while
            // smaller gaps are tolerated. For example, offering 12 and consuming 11.2 leaves 0.8
            // and cancels; consuming 11.6 leaves 0.4 and continues.
            if (abs(delta - consumed) > 0.5f) {
                frame.cancelAnimation()
            }
            Unit
        }
        // Handles the final pointer change of a drag. It adds the change to the velocity tracker,
        // computes a velocity capped on both axes by the layout node's maximum fling velocity,
        // resets the tracker, and offers a DragEnded event if the node has a drag-event channel.
        3 -> {
            val tracker = first as PointerVelocityTracker
            val handler = second as PointerInputHandler
            val node = third as DraggableNode
            // The last change is added with a time argument of 0 before the velocity is computed,
            // so it takes part in the result.
            VelocityTracking.addPointerChange(tracker, p1 as PointerChange, 0L)
            val gestureNode = handler as GestureInputNode
            val maxVelocity = NodeAccess.requireLayoutNode(gestureNode).viewConfiguration.maximumFlingVelocity()
            // The cap packs the same maximum fling velocity into both components, so x and y are
            // limited equally.
            val velocity = tracker.computeVelocity(VectorPacking.pack(maxVelocity, maxVelocity))
            val xTracker = tracker.xTracker
            // Clearing both axes' sample buffers and indexes and zeroing trackingTime after the
            // velocity is computed leaves the tracker empty for the next drag. Moving this reset
            // above computeVelocity would lose the samples the result is built from.
            xTracker.samples.fill(null)
            xTracker.index = 0
            val yTracker = tracker.yTracker
            yTracker.samples.fill(null)
            yTracker.index = 0
            tracker.trackingTime = 0L
            val channel = node.dragEvents
            // Without a channel, the velocity is still computed and the tracker is still reset,
            // but no event is sent.
            if (channel != null) {
                // NaN components are reported as zero
                val finalVelocity = VectorPacking.pack(
                    if (VelocityBits.x(velocity).isNaN()) 0.0f else VelocityBits.x(velocity),
                    if (VelocityBits.y(velocity).isNaN()) 0.0f else VelocityBits.y(velocity),
                )
                channel.offer(DragEnded(finalVelocity))
            }
            Unit
        }
        // Forwards a keyed, mapped load to the repository with p1 as the continuation. The result
        // may be the suspension marker.
        4 -> {
            SyncRepository.loadMapped(
                first as SyncRepository,
                second as String,
                third as Function1<*, *>,
                p1 as SuspendCallback,
            )
        }
        // Same forwarding shape as kind 4, passing the list and the two-argument function to
        // processBatch.
        5 -> {
            SyncRepository.processBatch(
                first as SyncRepository,
                second as List<*>,
                third as Function2<*, *, *>,
                p1 as SuspendCallback,
            )
        }
        // Runs a KeyedSyncTask, built from the repository and key, over each entry of the key set
        // through the batch runner. The continuation is passed along.
        6 -> {
            val repository = first as SyncRepository
            val key = second as String
            val keys = third as LinkedHashSet<*>
            val callback = p1 as SuspendCallback
            val task = KeyedSyncTask(repository, key, null)
            val result = BatchRunner.INSTANCE.runForEach(keys, task, callback)
            // The suspension marker is returned unchanged so the caller suspends. Any other
            // completion result is collapsed to Unit.
            if (result !== SuspendMarker.COROUTINE_SUSPENDED) Unit else result
        }
        // Text-field value callback. It stores the new editor value, mirrors its plain text into
        // textSlot, and calls onTextChange only when that text differs from what textSlot held
        // before.
        7 -> {
            val onTextChange = first as Function1<Any?, Any?>
            val valueSlot = second as MutableSlot
            val textSlot = third as MutableSlot
            val newValue = p1 as EditorValue
            // The full value is stored first, even when the text is unchanged, so selection-only
            // changes still update valueSlot.
            valueSlot.value = newValue
            // The comparison happens before textSlot is overwritten. For example, old text "ab"
            // and new text "ab" with a moved caret give unchanged = true and no onTextChange call.
            // A null old value never equals a string, so it counts as a change.
            val unchanged = (textSlot.value as String?) == newValue.annotatedText.text
            val annotatedText = newValue.annotatedText
            textSlot.value = annotatedText.text
            if (!unchanged) {
                onTextChange.invoke(annotatedText.text)
            }
            Unit
        }
        // Draws a text field's content. It first paints at most one range background, chosen as
        // highlight, else deletion preview, else selection. It then paints the paragraphs with the
        // span style's brush or color, clipped to the layout size when needed.
        8 -> {
            val state = first as EditorState
            val value = second as EditorValue
            val offsetMap = third as OffsetTranslator
            val drawingScope = p1 as DrawingScope

            val proxy = state.layoutResult()
            // Nothing is drawn, neither background nor text, until the editor state has a layout
            // result.
            if (proxy != null) {
                val canvas = drawingScope.context().canvas()
                val highlight = (state.highlightRangeState.value as SelectionRange).packed
                val deletion = (state.deletionRangeState.value as SelectionRange).packed
                val textLayout = proxy.layout
                val paragraphs = textLayout.paragraphs
                val layoutInput = textLayout.input
                val paint = state.highlightPaint
                val highlightColor = state.highlightColor
                // The three ranges are tried in a fixed priority, and only the first non-collapsed
                // one is painted. An active highlight therefore hides both the deletion preview
                // and the selection.
                if (!SelectionRange.isCollapsed(highlight)) {
                    paint.setColor(highlightColor)
                    // Range ends are mapped through the offset translator into the layout's
                    // offsets before the layout is asked for a path. If both ends map to the same
                    // offset, no path is drawn.
                    val start = offsetMap.toTransformed(SelectionRange.min(highlight))
                    val end = offsetMap.toTransformed(SelectionRange.max(highlight))
                    if (start != end) {
                        canvas.drawPath(textLayout.pathForRange(start, end), paint)
                    }
                } else if (!SelectionRange.isCollapsed(deletion)) {
                    // The style's packed color is wrapped in a ColorValue, but a packed value of
                    // 16 is treated as no color. In that case baseColor falls back to black before
                    // the alpha is scaled.
                    val colorBits = layoutInput.style.color()
                    var textColor: ColorValue? = ColorValue(colorBits)
                    if (colorBits == 16L) {
                        textColor = null
                    }
                    val baseColor = textColor?.packed ?: ColorValue.BLACK
                    // deletion preview is drawn in the text color at 20% of its alpha
                    paint.setColor(ColorValue.withAlpha(baseColor, ColorValue.alpha(baseColor) * 0.2f))
                    val start = offsetMap.toTransformed(SelectionRange.min(deletion))
                    val end = offsetMap.toTransformed(SelectionRange.max(deletion))
                    if (start != end) {
                        canvas.drawPath(textLayout.pathForRange(start, end), paint)
                    }
                } else if (!SelectionRange.isCollapsed(value.selection)) {
                    paint.setColor(highlightColor)
                    val selection = value.selection
                    val start = offsetMap.toTransformed(SelectionRange.min(selection))
                    val end = offsetMap.toTransformed(SelectionRange.max(selection))
                    if (start != end) {
                        canvas.drawPath(textLayout.pathForRange(start, end), paint)
                    }
                }

                // Clipping applies only when the text overflows its bounds and the overflow mode
                // is not 3. The save here is paired with the restore in the finally block below,
                // which is guarded by the same flag.
                val clip = textLayout.hasVisualOverflow() && layoutInput.overflow != 3
                if (clip) {
                    val size = textLayout.size
                    // The layout size holds two integers in its high and low 32 bits. Each is
                    // converted to a float and its raw bits are re-packed in the same position.
                    // For example, a 200 by 40 layout becomes a rect at the origin with width 200f
                    // and height 40f.
                    val bounds = RectFactory.fromOffsetAndSize(
                        0L,
                        ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                            ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL),
                    )
                    canvas.save()
                    Surface.clipToBounds(canvas, bounds)
                }

                // A missing decoration, shadow or paint style falls back to NONE or the solid fill
                // before painting, so the paint calls receive non-null values.
                val spanStyle = layoutInput.style.spanStyle
                val decoration = spanStyle.decoration ?: Decoration.NONE
                val foreground = spanStyle.foreground
                val shadow = spanStyle.shadow ?: ShadowSpec.NONE
                val paintStyle = spanStyle.paintStyle ?: SolidFill.INSTANCE
                // The try/finally restores the canvas after painting even if painting throws,
                // keeping save and restore balanced.
                try {
                    val fill = foreground.brush()
                    val unspecified = UnspecifiedForeground.INSTANCE
                    // A brush foreground is painted with the foreground's alpha, or full alpha
                    // when the foreground is the unspecified marker. Without a brush, a plain
                    // color is used, which is black for the unspecified marker.
                    if (fill != null) {
                        ParagraphGroup.paintWithBrush(
                            paragraphs,
                            canvas,
                            fill,
                            if (foreground !== unspecified) foreground.alpha else 1.0f,
                            shadow,
                            decoration,
                            paintStyle,
                        )
                    } else {
                        val color = if (foreground !== unspecified) foreground.color() else ColorValue.BLACK
                        ParagraphGroup.paintWithColor(paragraphs, canvas, color, shadow, decoration, paintStyle)
                    }
                } finally {
                    if (clip) {
                        canvas.restore()
                    }
                }
            }
            Unit
        }
        // Mapping step over ranged items. It replaces a span-style item whose bounds match
        // target's, but only when the item passed through on the previous call equalled target.
        // wasEqual carries that fact from one call to the next.
        9 -> {
            val wasEqual = first as Ref.BooleanRef
            val target = second as RangedItem
            val replacement = third as SpanAttributes?
            val range = p1 as RangedItem
            val result: RangedItem
            // For example, with items [target, X], where X is a span style with target's start and
            // end, the call for target sets wasEqual to true. The call for X then returns the
            // replacement style in X's place with the same bounds.
            if (wasEqual.element) {
                val item = range.item
                val end = range.end
                val start = range.start
                if (item is SpanAttributes && start == target.start && end == target.end) {
                    // A null replacement is substituted with a SpanAttributes built from fixed
                    // default arguments. The item is kept with a replaced style rather than
                    // removed.
                    val style = replacement
                        ?: SpanAttributes(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                    result = RangedItem(style, start, end)
                } else {
                    result = range
                }
            } else {
                result = range
            }

            // wasEqual is updated after the decision so it describes the current item for the next
            // call. The first call's outcome depends on the value the caller initialised it with.
            wasEqual.element = target == range

            result
        }
        // Applies a batch of edit commands to the edit chain, hands the resulting value to the
        // current input session if one is attached, and then reports the value through
        // onValueChange.
        10 -> {
            val chain = first as EditChain
            val onValueChange = second as Function1<Any?, Any?>
            val sessionRef = third as Ref.ObjectRef<*>
            val commands = p1 as List<*>
            // The session is read from the Ref at call time, so a session stored or cleared after
            // this callback was created is the one used.
            val session = sessionRef.element as InputSession?
            val newValue = chain.applyCommands(commands)
            session?.updateState(null, newValue)
            onValueChange.invoke(newValue)
            Unit
        }
        // Executes one key action against the caret navigator. Clipboard actions go to the
        // selection manager, and movement actions set a collapsed selection. SELECT_ variants
        // perform the same movement and then call extendSelection. Delete actions apply edits
        // computed by the navigator, and UNDO and REDO move values between the history stacks.
        11 -> {
            val action = first as KeyAction
            val handler = second as KeyHandler
            // consumedFlag is written only by NEW_LINE and TAB in single-line fields. It tells the
            // caller whether the key was handled.
            val consumedFlag = third as Ref.BooleanRef
            val navigator = p1 as CaretNavigator
            when (action) {
                KeyAction.COPY -> handler.selectionManager.copy(false)
                KeyAction.PASTE -> handler.selectionManager.paste()
                KeyAction.CUT -> handler.selectionManager.cut()
                // Clearing cachedX drops the remembered horizontal position, and each horizontal
                // move does this. A collapsed selection moves one step. Otherwise the selection
                // collapses to its visual left end: the min offset in left-to-right text and the
                // max in right-to-left text.
                KeyAction.LEFT_CHAR -> {
                    navigator.cursorMemory.cachedX = null
                    // With empty text the selection is left unchanged, and this guard is repeated
                    // in most movement branches below.
                    if (navigator.text.text.length > 0) {
                        if (SelectionRange.isCollapsed(navigator.selection)) {
                            navigator.moveLeft()
                        } else if (navigator.isLeftToRight()) {
                            val start = SelectionRange.min(navigator.selection)
                            navigator.setSelection(start, start)
                        } else {
                            val end = SelectionRange.max(navigator.selection)
                            navigator.setSelection(end, end)
                        }
                    }
                }
                // Mirror of LEFT_CHAR. A non-collapsed selection collapses to its max offset in
                // left-to-right text and its min otherwise.
                KeyAction.RIGHT_CHAR -> {
                    navigator.cursorMemory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        if (SelectionRange.isCollapsed(navigator.selection)) {
                            navigator.moveRight()
                        } else if (navigator.isLeftToRight()) {
                            val end = SelectionRange.max(navigator.selection)
                            navigator.setSelection(end, end)
                        } else {
                            val start = SelectionRange.min(navigator.selection)
                            navigator.setSelection(start, start)
                        }
                    }
                }
                // Word moves follow visual direction. Left means the previous word offset in
                // left-to-right text and the next word offset in right-to-left text.
                KeyAction.LEFT_WORD -> {
                    val memory = navigator.cursorMemory
                    memory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        if (navigator.isLeftToRight()) {
                            memory.cachedX = null
                            if (navigator.text.text.length > 0) {
                                // The word offset is nullable, and a null result leaves the
                                // selection where it was.
                                val offset: Number? = navigator.previousWordOffset()
                                if (offset != null) {
                                    val index = offset.toInt()
                                    navigator.setSelection(index, index)
                                }
                            }
                        } else {
                            memory.cachedX = null
                            if (navigator.text.text.length > 0) {
                                val offset: Number? = navigator.nextWordOffset()
                                if (offset != null) {
                                    val index = offset.toInt()
                                    navigator.setSelection(index, index)
                                }
                            }
                        }
                    }
                }
                // Mirror of LEFT_WORD with the two directions swapped.
                KeyAction.RIGHT_WORD -> {
                    val memory = navigator.cursorMemory
                    memory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        if (navigator.isLeftToRight()) {
                            memory.cachedX = null
                            if (navigator.text.text.length > 0) {
                                val offset: Number? = navigator.nextWordOffset()
                                if (offset != null) {
                                    val index = offset.toInt()
                                    navigator.setSelection(index, index)
                                }
                            }
                        } else {
                            memory.cachedX = null
                            if (navigator.text.text.length > 0) {
                                val offset: Number? = navigator.previousWordOffset()
                                if (offset != null) {
                                    val index = offset.toInt()
                                    navigator.setSelection(index, index)
                                }
                            }
                        }
                    }
                }
                // Paragraph and line-start or line-end moves are delegated entirely to the
                // navigator, with no empty-text guard at this level.
                KeyAction.PREV_PARAGRAPH -> navigator.moveToPreviousParagraph()
                KeyAction.NEXT_PARAGRAPH -> navigator.moveToNextParagraph()
                // Vertical moves need a layout result; without one, or with empty text, nothing
                // moves. lineOffset receives -1 for one line up and 1 for one line down.
                KeyAction.UP -> {
                    if (navigator.text.text.length > 0) {
                        val layoutResult = navigator.layoutResult
                        if (layoutResult != null) {
                            val offset = navigator.lineOffset(layoutResult, -1)
                            navigator.setSelection(offset, offset)
                        }
                    }
                }
                KeyAction.DOWN -> {
                    if (navigator.text.text.length > 0) {
                        val layoutResult = navigator.layoutResult
                        if (layoutResult != null) {
                            val offset = navigator.lineOffset(layoutResult, 1)
                            navigator.setSelection(offset, offset)
                        }
                    }
                }
                // Page moves use the layout proxy rather than the layout result and pass -1 or 1
                // to pageOffset.
                KeyAction.PAGE_UP -> {
                    if (navigator.text.text.length > 0) {
                        val proxy = navigator.layoutProxy
                        if (proxy != null) {
                            val offset = navigator.pageOffset(proxy, -1)
                            navigator.setSelection(offset, offset)
                        }
                    }
                }
                KeyAction.PAGE_DOWN -> {
                    if (navigator.text.text.length > 0) {
                        val proxy = navigator.layoutProxy
                        if (proxy != null) {
                            val offset = navigator.pageOffset(proxy, 1)
                            navigator.setSelection(offset, offset)
                        }
                    }
                }
                KeyAction.LINE_START -> navigator.moveToLineStart()
                KeyAction.LINE_END -> navigator.moveToLineEnd()
                // LINE_LEFT and LINE_RIGHT are visual. In right-to-left text, left goes to the
                // line end and right goes to the line start.
                KeyAction.LINE_LEFT -> {
                    navigator.cursorMemory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        if (navigator.isLeftToRight()) {
                            navigator.moveToLineStart()
                        } else {
                            navigator.moveToLineEnd()
                        }
                    }
                }
                KeyAction.LINE_RIGHT -> {
                    navigator.cursorMemory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        if (navigator.isLeftToRight()) {
                            navigator.moveToLineEnd()
                        } else {
                            navigator.moveToLineStart()
                        }
                    }
                }
                // HOME and END jump to offset 0 or to the text length. For example, END in "hello"
                // puts the caret at 5.
                KeyAction.HOME -> {
                    navigator.cursorMemory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        navigator.setSelection(0, 0)
                    }
                }
                KeyAction.END -> {
                    navigator.cursorMemory.cachedX = null
                    val text = navigator.text
                    if (text.text.length > 0) {
                        val length = text.text.length
                        navigator.setSelection(length, length)
                    }
                }
                // Each delete action asks the navigator for edit commands at a given boundary. A
                // null result means there is nothing to delete, so no edit is applied.
                KeyAction.DELETE_PREV_CHAR -> {
                    val edits = navigator.deletionCommands(CharBoundary(28))
                    if (edits != null) {
                        handler.applyEdits(edits)
                    }
                }
                KeyAction.DELETE_NEXT_CHAR -> {
                    val edits = navigator.deletionCommands(CharBoundary(29))
                    if (edits != null) {
                        handler.applyEdits(edits)
                    }
                }
                KeyAction.DELETE_PREV_WORD -> {
                    val edits = navigator.deletionCommands(DeleteBoundary(0))
                    if (edits != null) {
                        handler.applyEdits(edits)
                    }
                }
                KeyAction.DELETE_NEXT_WORD -> {
                    val edits = navigator.deletionCommands(DeleteBoundary(1))
                    if (edits != null) {
                        handler.applyEdits(edits)
                    }
                }
                KeyAction.DELETE_FROM_LINE_START -> {
                    val edits = navigator.deletionCommands(DeleteBoundary(2))
                    if (edits != null) {
                        handler.applyEdits(edits)
                    }
                }
                KeyAction.DELETE_TO_LINE_END -> {
                    val edits = navigator.deletionCommands(DeleteBoundary(3))
                    if (edits != null) {
                        handler.applyEdits(edits)
                    }
                }
                // Multi-line fields insert a newline. Single-line fields instead run the
                // configured IME action and report through consumedFlag whether it was performed.
                KeyAction.NEW_LINE -> {
                    if (!handler.singleLine) {
                        handler.applyEdits(listOf(InsertTextEdit("\n", 1)))
                    } else {
                        val imeActions = handler.editorState.imeActions
                        val imeAction = handler.imeAction
                        consumedFlag.element = imeActions.scope.actions.perform(imeAction)
                    }
                }
                // In single-line fields TAB inserts nothing and sets consumedFlag to false.
                KeyAction.TAB -> {
                    if (!handler.singleLine) {
                        handler.applyEdits(listOf(InsertTextEdit("\t", 1)))
                    } else {
                        consumedFlag.element = false
                    }
                }
                // Selects from 0 to the text length. For example, "hello" gives a selection from 0
                // to 5. Empty text leaves the selection alone.
                KeyAction.SELECT_ALL -> {
                    navigator.cursorMemory.cachedX = null
                    val text = navigator.text
                    if (text.text.length > 0) {
                        navigator.setSelection(0, text.text.length)
                    }
                }
                // SELECT_ variants run the same movement as their plain counterparts and then call
                // extendSelection. extendSelection runs even when the movement was skipped because
                // the text is empty or no layout exists.
                KeyAction.SELECT_LEFT_CHAR -> {
                    navigator.moveLeft()
                    navigator.extendSelection()
                }
                KeyAction.SELECT_RIGHT_CHAR -> {
                    navigator.moveRight()
                    navigator.extendSelection()
                }
                KeyAction.SELECT_LEFT_WORD -> {
                    val memory = navigator.cursorMemory
                    memory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        if (navigator.isLeftToRight()) {
                            memory.cachedX = null
                            if (navigator.text.text.length > 0) {
                                val offset: Number? = navigator.previousWordOffset()
                                if (offset != null) {
                                    val index = offset.toInt()
                                    navigator.setSelection(index, index)
                                }
                            }
                        } else {
                            memory.cachedX = null
                            if (navigator.text.text.length > 0) {
                                val offset: Number? = navigator.nextWordOffset()
                                if (offset != null) {
                                    val index = offset.toInt()
                                    navigator.setSelection(index, index)
                                }
                            }
                        }
                    }
                    navigator.extendSelection()
                }
                KeyAction.SELECT_RIGHT_WORD -> {
                    val memory = navigator.cursorMemory
                    memory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        if (navigator.isLeftToRight()) {
                            memory.cachedX = null
                            if (navigator.text.text.length > 0) {
                                val offset: Number? = navigator.nextWordOffset()
                                if (offset != null) {
                                    val index = offset.toInt()
                                    navigator.setSelection(index, index)
                                }
                            }
                        } else {
                            memory.cachedX = null
                            if (navigator.text.text.length > 0) {
                                val offset: Number? = navigator.previousWordOffset()
                                if (offset != null) {
                                    val index = offset.toInt()
                                    navigator.setSelection(index, index)
                                }
                            }
                        }
                    }
                    navigator.extendSelection()
                }
                KeyAction.SELECT_PREV_PARAGRAPH -> {
                    navigator.moveToPreviousParagraph()
                    navigator.extendSelection()
                }
                KeyAction.SELECT_NEXT_PARAGRAPH -> {
                    navigator.moveToNextParagraph()
                    navigator.extendSelection()
                }
                KeyAction.SELECT_LINE_START -> {
                    navigator.moveToLineStart()
                    navigator.extendSelection()
                }
                KeyAction.SELECT_LINE_END -> {
                    navigator.moveToLineEnd()
                    navigator.extendSelection()
                }
                KeyAction.SELECT_LINE_LEFT -> {
                    navigator.cursorMemory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        if (navigator.isLeftToRight()) {
                            navigator.moveToLineStart()
                        } else {
                            navigator.moveToLineEnd()
                        }
                    }
                    navigator.extendSelection()
                }
                KeyAction.SELECT_LINE_RIGHT -> {
                    navigator.cursorMemory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        if (navigator.isLeftToRight()) {
                            navigator.moveToLineEnd()
                        } else {
                            navigator.moveToLineStart()
                        }
                    }
                    navigator.extendSelection()
                }
                KeyAction.SELECT_UP -> {
                    if (navigator.text.text.length > 0) {
                        val layoutResult = navigator.layoutResult
                        if (layoutResult != null) {
                            val offset = navigator.lineOffset(layoutResult, -1)
                            navigator.setSelection(offset, offset)
                        }
                    }
                    navigator.extendSelection()
                }
                KeyAction.SELECT_DOWN -> {
                    if (navigator.text.text.length > 0) {
                        val layoutResult = navigator.layoutResult
                        if (layoutResult != null) {
                            val offset = navigator.lineOffset(layoutResult, 1)
                            navigator.setSelection(offset, offset)
                        }
                    }
                    navigator.extendSelection()
                }
                KeyAction.SELECT_PAGE_UP -> {
                    if (navigator.text.text.length > 0) {
                        val proxy = navigator.layoutProxy
                        if (proxy != null) {
                            val offset = navigator.pageOffset(proxy, -1)
                            navigator.setSelection(offset, offset)
                        }
                    }
                    navigator.extendSelection()
                }
                KeyAction.SELECT_PAGE_DOWN -> {
                    if (navigator.text.text.length > 0) {
                        val proxy = navigator.layoutProxy
                        if (proxy != null) {
                            val offset = navigator.pageOffset(proxy, 1)
                            navigator.setSelection(offset, offset)
                        }
                    }
                    navigator.extendSelection()
                }
                KeyAction.SELECT_HOME -> {
                    navigator.cursorMemory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        navigator.setSelection(0, 0)
                    }
                    navigator.extendSelection()
                }
                KeyAction.SELECT_END -> {
                    navigator.cursorMemory.cachedX = null
                    val text = navigator.text
                    if (text.text.length > 0) {
                        val length = text.text.length
                        navigator.setSelection(length, length)
                    }
                    navigator.extendSelection()
                }
                // Clears cachedX and collapses the selection onto its end. For example, a
                // selection from 2 to 7 becomes a caret at 7. Empty text is left alone.
                KeyAction.DESELECT -> {
                    navigator.cursorMemory.cachedX = null
                    if (navigator.text.text.length > 0) {
                        // collapse onto the selection end (low 32 bits)
                        val end = (navigator.selection and 0xffffffffL).toInt()
                        navigator.setSelection(end, end)
                    }
                }
                // Records the navigator's current text and selection into the history first, so
                // the state being left is on the stack. It then moves the undo top onto the redo
                // stack and restores the value now on top.
                KeyAction.UNDO -> {
                    val history = handler.undoHistory
                    if (history != null) {
                        history.record(EditorValue.copy(navigator.originalValue, navigator.text, navigator.selection, 4))
                    }
                    val undo = handler.undoHistory
                    if (undo != null) {
                        // Undo needs two entries: the top being undone and a previous one to
                        // restore. With a single entry nothing changes and onValueChange is not
                        // called.
                        val top = undo.undoStack
                        val previous = top?.previous as EditChain?
                        val restored: EditorValue?
                        if (top != null && previous != null) {
                            undo.undoStack = previous
                            // storedCharacters tracks the total text length held on the undo
                            // stack. For example, popping an entry whose text is 12 characters
                            // lowers it by 12, and REDO adds the same amount back.
                            undo.storedCharacters -= (top.value as EditorValue).annotatedText.text.length
                            val undone = top.value as EditorValue
                            val redo = undo.redoStack
                            // The undone value is pushed onto the redo stack as a new chain link
                            // whose previous link is the old redo top.
                            undo.redoStack = EditChain(13, redo, undone)
                            restored = previous.value as EditorValue
                        } else {
                            restored = null
                        }
                        if (restored != null) {
                            handler.onValueChange.invoke(restored)
                        }
                    }
                }
                // Moves the redo top back onto the undo stack, adds its text length to
                // storedCharacters, and restores that value. An empty redo stack does nothing.
                KeyAction.REDO -> {
                    val undo = handler.undoHistory
                    if (undo != null) {
                        val top = undo.redoStack
                        val redone: EditorValue?
                        if (top != null) {
                            undo.redoStack = top.previous as EditChain?
                            val value = top.value as EditorValue
                            val undoTop = undo.undoStack
                            undo.undoStack = EditChain(13, undoTop, value)
                            val stored = undo.storedCharacters
                            undo.storedCharacters = value.annotatedText.text.length + stored
                            redone = top.value as EditorValue
                        } else {
                            redone = null
                        }
                        if (redone != null) {
                            handler.onValueChange.invoke(redone)
                        }
                    }
                }
                // These actions are accepted without any effect. Any KeyAction not listed throws.
                KeyAction.CHARACTER_PALETTE, KeyAction.IGNORED -> {
                }
                else -> throw UnmatchedBranchException(0)
            }
            Unit
        }
        // Passes the pending request to the plugin's controller and replies success with a null
        // payload once handle returns. A null controller throws before any reply is sent.
        12 -> {
            val plugin = first as ChannelPlugin
            val request = second as PendingRequest
            val result = third as MethodChannel.Result

            val controller = plugin.controller!!
            controller.handle(request)
            result.success(null)
            Unit
        }
        // Builds menu rows from the text menu's entries in order. Plain items get their label, an
        // optional icon and a click action bound to the session. Classified entries become rows
        // only when a Context is available, and separators become dividers.
        13 -> {
            val menu = first as TextMenu
            val context = second as Context?
            val session = third as TextMenuSession
            val scope = p1 as MenuBuilderScope

            val entries = menu.items
            val size = entries.size
            var index = 0
            while (index < size) {
                val entry = entries.get(index) as TextMenuEntry
                if (entry is TextMenuItem) {
                    // An icon is attached only when the item's icon attribute is non-zero. Items
                    // added with 0, such as autofill in buildTextContextMenu, get no icon.
                    val icon = if (entry.iconAttr != 0) TrackedComposable(-1930700965, MenuIcon(entry, 6), true) else null
                    MenuBuilderScope.addItem(scope, MenuLabel(entry, 1), icon, ScopedAction(14, entry, session), 6)
                } else if (entry is ClassifiedAction) {
                    if (context != null) {
                        val actionIndex = entry.actionIndex
                        val classification: TextClassification = entry.classification
                        // A negative actionIndex means the classification itself is the row: its
                        // label, its icon if present, and a click action built from the context
                        // and classification.
                        if (actionIndex < 0) {
                            val drawable: Drawable? = classification.icon
                            val icon = if (drawable != null) TrackedComposable(-1123224187, MenuIcon(drawable, 7), true) else null
                            MenuBuilderScope.addItem(
                                scope,
                                MenuLabel(classification, 2),
                                icon,
                                ScopedAction(16, context, classification),
                                6,
                            )
                        } else {
                            // Otherwise actionIndex selects one of the classification's remote
                            // actions, and clicking the row launches that action.
                            val remoteAction: RemoteAction = classification.actions[actionIndex]
                            // the primary action always shows its icon
                            val icon = if (actionIndex == 0 || remoteAction.shouldShowIcon()) {
                                TrackedComposable(-1261173016, MenuIcon(remoteAction, 8), true)
                            } else {
                                null
                            }
                            MenuBuilderScope.addItem(
                                scope,
                                MenuLabel(remoteAction, 3),
                                icon,
                                RemoteActionLauncher(remoteAction, 0),
                                6,
                            )
                        }
                    }
                } else if (entry is MenuSeparator) {
                    // Dividers are appended directly to the scope's entries instead of going
                    // through addItem.
                    scope.entries.add(MenuDivider.INSTANCE)
                }
                index++
            }

            Unit
        }
        // Handles the answer to a confirmation. awaitingResponse is cleared in every case. Only a
        // true answer resets to a new chat, updates the chat state and asks the view model to
        // start it with the message and attachments.
        14 -> {
            val fragment = first as ChatFragment
            val message = second as Message
            val attachments = third as ArrayList<*>
            val confirmed = p1 as Boolean

            fragment.awaitingResponse = false
            if (confirmed) {
                fragment.prepareNewChat()
                val chat: SalesIQChat? = fragment.currentChat
                fragment.updateChatState(true)
                // Without an activity, the chat is still prepared and its state updated, but no
                // new chat is started and pendingAction is not set.
                val activity: FragmentActivity? = fragment.activity
                if (activity != null) {
                    fragment.pendingAction = ChatFragment.PendingAction.INITIATE_NEW_CHAT_CALL
                    fragment.chatViewModel.initiateNewChat(activity, chat, message, attachments)
                }
            }
            Unit
        }
        // Applies the session config to the controller with a context resolved from the given
        // Context, then returns the Void argument unchanged.
        15 -> {
            val controller = first as CaptureController
            val config = second as SessionConfig
            val context = third as Context
            val v = p1 as Void?
            controller.applyConfig(config, ContextResolver.resolve(context))
            v
        }
        // Pointer handler for selection. When the controller has focus, non-empty text and a
        // layout result, it passes the change position and the adjustment to the manager, then
        // consumes the change and sets handled.
        16 -> {
            val manager = first as s_2
            val adjustment = second as SelectionAdjustment
            val handled = third as Ref.BooleanRef
            val change = p1 as PointerChange

            val position = change.position
            val controller = manager.H as SelectionController
            var consumed = false
            if (controller.hasFocus() && controller.currentValue().annotatedText.text.length != 0) {
                val editorState = controller.editorState
                if (editorState != null && editorState.layoutResult() != null) {
                    manager.y(controller.currentValue(), position, false, adjustment)
                    consumed = true
                }
            }

            // If any condition fails, the change stays unconsumed and handled keeps its earlier
            // value.
            if (consumed) {
                change.consume()
                handled.element = true
            }

            Unit
        }
        // Adds cut, copy, paste, select all and autofill entries to the request's item list, as
        // described at buildTextContextMenu.
        17 -> {
            buildTextContextMenu(p1)
        }
        // Layer block that reads scale, alpha and pivot from their state holders each time it
        // runs, so current values are applied. The same scale value is set on both axes.
        18 -> {
            val pivotState: ValueSource = first as MutableSlot
            val scaleState = second as ValueSource
            val alphaState = third as ValueSource
            val layer = p1 as LayerScope

            val scale = (scaleState.value as Number).toFloat()
            val properties = layer as LayerProperties
            properties.setScaleX(scale)
            properties.setScaleY((scaleState.value as Number).toFloat())
            properties.setAlpha((alphaState.value as Number).toFloat())
            properties.setTransformOrigin((pivotState.value as PivotPoint).packed)
            Unit
        }
        // Settling callback given a release velocity. It launches a SettleTask in the scope and
        // attaches a completion callback carrying the controller and onSettled to the launched
        // job.
        19 -> {
            val scope = first as CoroutineScope
            val controller = second as SheetController
            val onSettled = third as Function0<*>
            val velocity = p1 as Float

            CoroutineSupport.launch(scope, null, null, SettleTask(controller, velocity, null), 3)
                .invokeOnCompletion(CompletionCallback(controller, onSettled, 1))

            Unit
        }
        // Draws outline content with a gap where a floating label sits. When the label has a
        // positive width, a horizontal band around the label's aligned position is clipped out
        // before drawing. Otherwise the content is drawn unchanged.
        20 -> {
            val labelSizeHolder = first as LabelSizeHolder
            val padding = second as InsetValues
            val aligner = third as HorizontalAligner
            val drawer = p1 as ContentDrawer

            val labelSize = (labelSizeHolder.get() as SizeValue).packed
            val labelWidth = Float.fromBits((labelSize shr 32).toInt())
            if (labelWidth > 0.0f) {
                val gap = drawer.toPx(LabelDefaults.gapPadding)
                val drawScope = drawer.drawScope
                val startPadding = drawer.toPx(padding.startFor(drawer.layoutDirection))
                val endPadding = drawer.toPx(padding.endFor(drawer.layoutDirection))
                // The label is aligned within the width left after start and end padding, then
                // shifted by the start padding. For example, width 300, padding 16 on each side, a
                // 100-wide label and start alignment give labelStart 16.
                val labelStart = aligner.align(
                    Rounding.roundToInt(labelWidth),
                    Rounding.roundToInt(Float.fromBits((drawScope.size() shr 32).toInt()) - startPadding - endPadding),
                    drawer.layoutDirection,
                ) + startPadding
                val divisor = 2f
                val halfWidth = labelWidth / divisor
                val center = labelStart + halfWidth
                // The cut extends by the gap on each side and is clamped to the range 0 to the
                // draw width. For example, labelStart 16, label width 100 and gap 4 give left 12
                // and right 120.
                val rawLeft = center - halfWidth - gap
                val left = if (rawLeft < 0.0f) 0.0f else rawLeft
                val rawRight = center + halfWidth + gap
                val width = Float.fromBits((drawScope.size() shr 32).toInt())
                val right = if (rawRight > width) width else rawRight
                val labelHeight = Float.fromBits((labelSize and 0xffffffffL).toInt())
                // The band is centred vertically on the top edge. For example, a label height of
                // 20 gives top -10 and bottom 10.
                val top = -labelHeight / divisor
                val bottom = labelHeight / divisor
                val drawContext = drawScope.drawContext
                // savedSize is captured before the canvas save and handed to CanvasRestore.restore
                // in the finally block, which runs even if drawContent throws.
                val savedSize = drawContext.currentSize()
                drawContext.canvas().save()
                try {
                    // cut the outline out where the label sits
                    ((drawContext.transform as DrawTransform).owner as DrawContextImpl).canvas()
                        .clipRect(left, top, right, bottom, 0)
                    drawer.drawContent()
                } finally {
                    CanvasRestore.restore(drawContext, savedSize)
                }
            } else {
                drawer.drawContent()
            }
            Unit
        }
        21 -> {
            // Forwards an event submission to the repository with p1 as the continuation. The
            // result may be the suspension marker.
            EventRepository.submit(
                first as EventRepository,
                second as String,
                third as EventPayload,
                p1 as SuspendCallback,
            )
        }
        // Sets the dismiss semantics action on the receiver; see setSemanticsText.
        22 -> {
            setSemanticsText(p1)
        }
        // Places the measured child during layout; see placeAtOffset.
        23 -> {
            placeAtOffset(p1)
        }
        // Registers a keyed registry and returns its disposer; see putKeyedState.
        24 -> {
            putKeyedState(p1)
        }
        25 -> {
            // Forwards a list fetch to the data source with p1 as the continuation. The result may
            // be the suspension marker.
            DataSourceCalls.fetchList(
                first as DataSource,
                second as String,
                third as List<*>,
                p1 as SuspendCallback,
            )
        }
        26 -> {
            mergePairs(p1)
        }
        27 -> {
            observeLifecycle(p1)
        }
        else -> {
            // Fallback for every kind above 27. It completes destination from deferred: a
            // CancellationException cancels destination, any other throwable completes it
            // exceptionally, and a null cause maps the deferred's completed value through
            // transform.
            val deferred = first as DeferredResult
            val destination = second as CompletableResult
            val transform = third as Function1<Any?, Any?>
            val cause = p1 as Throwable?
            if (cause != null) {
                if (cause is CancellationException) {
                    destination.cancel(cause)
                } else {
                    destination.completeExceptionally(cause)
                }
            } else {
                // getCompleted is read only when cause is null, that is, after the deferred
                // finished without a throwable.
                destination.complete(transform.invoke(deferred.getCompleted()))
            }
            Unit
        }
    }

    /**
     * Fills the menu request with text actions between two separators, each added only when its
     * condition holds. Cut needs a non-collapsed selection, an editable field and no masked
     * transformation. Copy needs the same apart from editability. Paste needs an editable field
     * and a clip with a text MIME type. Select all needs the selection to be shorter than the
     * text, and autofill needs an editable field with a collapsed caret.
     */
    private fun buildTextContextMenu(p1: Any?): Any? {
        val controller = first as SelectionController
        val scope = second as CoroutineScope
        val context = third as Context
        val request = p1 as MenuRequest
        val items = request.items
        val separator = MenuSeparator.INSTANCE
        // The same separator instance is added at the start and at the end, bracketing the items
        // added in between.
        items.add(separator)

        // A masked transformation blocks cut and copy even when a selection exists, so masked text
        // cannot be cut or copied through this menu.
        val canCut = !SelectionRange.isCollapsed(controller.currentValue().selection) &&
            (controller.editableState.value as Boolean) &&
            controller.transformation !is MaskedTransformation
        val cut = ScopedAction(scope, CutTask(controller, null))
        val cutResources = context.resources
        // Each click action is built whether or not its item is added, and only the items whose
        // condition holds reach the list.
        val cutClick = MenuClickAction(8, cut, null)
        if (canCut) {
            val label = cutResources.getString(android.R.string.cut)
            items.add(TextMenuItem(label, cutClick, android.R.attr.actionModeCutDrawable, ItemKind.CUT))
        }

        val canCopy = !SelectionRange.isCollapsed(controller.currentValue().selection) &&
            controller.transformation !is MaskedTransformation
        val copy = ScopedAction(scope, CopyTask(controller, null))
        val copyResources = context.resources
        val copyClick = MenuClickAction(8, copy, null)
        if (canCopy) {
            val label = copyResources.getString(android.R.string.copy)
            items.add(TextMenuItem(label, copyClick, android.R.attr.actionModeCopyDrawable, ItemKind.COPY))
        }

        val canPaste = if (controller.editableState.value as Boolean) {
            val clip = controller.clipEntryState.value as i0_2?
            clip != null && clip.a.description.hasMimeType("text/*")
        } else {
            false
        }
        val paste = ScopedAction(scope, PasteTask(controller, null))
        val pasteResources = context.resources
        val pasteClick = MenuClickAction(8, paste, null)
        if (canPaste) {
            val label = pasteResources.getString(android.R.string.paste)
            items.add(TextMenuItem(label, pasteClick, android.R.attr.actionModePasteDrawable, ItemKind.PASTE))
        }

        // For example, text of length 10 with a selection of length 10 hides Select all, while a
        // selection of 3 or a caret shows it. For empty text both lengths are 0, so it is hidden.
        val canSelectAll = SelectionRange.length(controller.currentValue().selection) !=
            controller.currentValue().annotatedText.text.length
        val afterSelectAll = SelectionAction(controller, 0)
        val selectAll = SelectionAction(controller, 1)
        val selectAllResources = context.resources
        // Unlike the other items, select all's click carries a second SelectionAction besides the
        // main one; the others pass null there.
        val selectAllClick = MenuClickAction(8, selectAll, afterSelectAll)
        if (canSelectAll) {
            val label = selectAllResources.getString(android.R.string.selectAll)
            items.add(TextMenuItem(label, selectAllClick, android.R.attr.actionModeSelectAllDrawable, ItemKind.SELECT_ALL))
        }

        // Autofill is offered only for a collapsed caret in an editable field.
        val canAutofill = (controller.editableState.value as Boolean) &&
            SelectionRange.isCollapsed(controller.currentValue().selection)
        val autofill = SelectionAction(controller, 2)
        val autofillResources = context.resources
        val autofillClick = MenuClickAction(8, autofill, null)
        if (canAutofill) {
            val label = autofillResources.getString(android.R.string.autofill)
            // Autofill passes 0 as its icon attribute, which kind 13 treats as no icon.
            items.add(TextMenuItem(label, autofillClick, 0, ItemKind.AUTOFILL))
        }
        items.add(separator)
        return Unit
    }

    /**
     * Sets a dismiss semantics action, labelled with the captured string, on the receiver. The
     * action is a ScopedAction built from the coroutine scope and the dismissible state.
     */
    private fun setSemanticsText(p1: Any?): Any? {
        val label = first as String
        val scope = second as CoroutineScope
        val state = third as DismissibleState
        val receiver = p1 as SemanticsPropertyReceiver
        val action = ScopedAction(20, scope, state)
        val key = ActionKeys.DISMISS
        val labeledAction = LabeledAction(label, action)
        (receiver as SemanticsConfig).set(key, labeledAction)
        return Unit
    }

    /**
     * Places the measured child along the node's orientation. During lookahead the offset is the
     * anchor position of the target value; otherwise it is the anchor state's current offset from
     * requireOffset.
     */
    private fun placeAtOffset(p1: Any?): Any? {
        val measureScope: MeasureScopeBase = first as LookaheadMeasureScope
        val node = second as AnchoredOffsetNode
        val child = third as MeasuredChild
        val scope = p1 as Placeable.PlacementScope
        val offset = if (measureScope.isLookingAhead()) {
            node.anchorState.anchors().positionOf((node.anchorState.targetValueState as DerivedValue).value)
        } else {
            node.anchorState.requireOffset()
        }
        val axis = node.orientation
        // Only the axis that matches the orientation receives the offset. For example, Horizontal
        // with offset 40 places the child at x 40 and y 0, and Vertical places it at x 0 and y 40.
        val x = if (axis == ScrollAxis.Horizontal) offset else 0.0f
        val y = if (axis != ScrollAxis.Vertical) 0.0f else offset
        scope.p = true
        scope.e(child, Rounding.roundToInt(x), Rounding.roundToInt(y), 0.0f)
        scope.p = false
        return Unit
    }

    /**
     * Registers a registry under a key and returns a RegistryDisposer for that holder, key and
     * registry. Any saved state held for the key is removed when it is registered.
     */
    private fun putKeyedState(p1: Any?): Any? {
        val holder = first as StateRegistryHolder
        val registry = third as KeyedRegistry
        val registries = holder.registries
        val key = second
        // A duplicate key throws IllegalArgumentException before the saved state or the map is
        // touched.
        if (registries.containsKey(key)) {
            throw IllegalArgumentException("Key $key was used multiple times ")
        }
        holder.savedStates.remove(key)
        registries.put(key, registry)
        return RegistryDisposer(holder, key, registry, 0)
    }

    /**
     * Forwards both pairs to fetchPairs with the continuation. The result may be the suspension
     * marker.
     */
    private fun mergePairs(p1: Any?): Any? {
        val source = first as DataSource
        val firstPair = second as Pair<*, *>
        val secondPair = third as Pair<*, *>
        val callback = p1 as SuspendCallback
        return DataSourceCalls.fetchPairs(source, firstPair, secondPair, callback)
    }

    /**
     * Builds an observer from target and slot, passes it to the owner's lifecycle, and returns a
     * DisposeAction holding the owner and that same observer.
     */
    private fun observeLifecycle(p1: Any?): Any? {
        val owner = first as E_2
        val target = second as v_2
        val slot = third as MutableSlot
        val observer = androidx.activity.g_2(2, target, slot)
        owner.lifecycle.a(observer)
        return DisposeAction(9, owner, observer)
    }
}
