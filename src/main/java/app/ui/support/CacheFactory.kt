/*
 * Collects stateless helpers and a few global slots behind one companion object. The helpers cover
 * camera use-case checks and identifiers, styling of Android views (borders, fills, text
 * appearance, lightweight markdown in labels), two hand-written Compose composables for rich text
 * and confetti, JSON config parsing, channel construction and some platform lookups. The mutable
 * companion fields are shared across all callers. cameraAdapterProvider must be assigned before
 * createVideoBackgroundStackPosition2 runs, and setupCastContext fills castContext and
 * castInitialized together. The view helpers build on one another: applyStyle calls bindImage,
 * bindImage calls dpToPx, addPadding and layerBackground, and every disabled-state color comes
 * from disabledColor, which reuses create.
 */
package app.ui.support

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.ImageWriter
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.URLSpan
import android.util.Log
import android.util.Range
import android.util.TypedValue
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.Q_2
import automation.ExperimentDefinition
import automation.ServiceHolder
import app.dispatch5.CameraConfig
import cameracore.CameraConfigDefaults
import cameracore.CameraInfoDetails
import cameracore.CameraInfoSource
import cameracore.CameraRegistry
import cameracore.CompatQuirks
import cameracore.CompatibilityId
import cameragraph.CameraGraphHolder
import app.flow.EventQueryState
import camerasupport.CameraManagerProvider
import celebration.ConfettiRestartCallback
import channels.ChannelDefaults
import channels.ConflatedQueueChannel
import channels.OverflowStrategy
import channels.QueueChannel
import colorparse.HexColors
import colors.ColorMath
import com.seldevel.data.remote.seldevel.response.trait.TraitResponse
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.imageview.ShapeableImageView
import confetti.ConfettiParty
import confetti.RelativeOffset
import confettiview.ConfettiView
import config.CameraStreamConfig
import config.LinkStyle
import coordination.CameraCoordinator
import app.preferences2.Feature
import app.preferences2.FeatureManager
import core.FontCache
import core.FontHelpers
import descriptor.ElementGroup
import drawable.StrokedShapeDrawable
import emitter.EmitterDuration
import emitter.EmitterSettings
import executors.TaskExecutor
import experiment.CompoundAudience
import experiment.ExperimentType
import experiment.StaticExperiment
import experiment.Variant
import experiment.VariantExperiment
import feature.FeatureGroup
import fontrequest.EmojiFontRequest
import geometry.RectConversions
import graph.StreamGraphImpl
import graphics.ActionHandler
import graphics.ColorFactory
import graphics.ColorValue
import graphics.SessionBuilder
import identity.CameraIdentifier
import identity.CameraSelectorDefaults
import identity.OrdinalHelper
import imagewriter.ImageWriterApi29
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import json.JsonException
import json.JsonList
import json.JsonMap
import json.JsonValue
import label.LabelProperties
import layout.CoordinateMapper
import linkstyle.LinkAppearance
import material.ComposeLocals
import app.model.BorderStyle
import model.ColorSelector
import model.RestartCallback
import model.SenderConfig
import model.TextDescriptor
import model.TextStyle
import modifiers.ModifierExtensions
import movement.LinkMovement
import operation.OperationLauncher
import operation.TracedOperation
import parseutil.ParseUtils
import parsing.AudienceSelectorParser
import particle.ConfettiSize
import pipe.StreamFormat
import provider.Provider
import remoteconfig.AudienceCheckConfig
import remoteconfig.OperationConfig
import remoteconfig.QueueConfig
import richstyle.TextStyleSpec
import richstyle.ThemedColor
import richtext.RichTextModel
import richtext.TextRun
import richtextjoin.TextJoinTransforms
import richtextui.OverflowDrawCallback
import richtextui.TextLayoutCallback
import runtime.ComposerMarkers as ComposerConstants
import runtime.MutableValue
import runtime.RuntimeComposer
import runtime.StateFactory
import scrollcapture.NodeConsumer
import scrollcapture.NodeSnapshot
import selector.ShapeModelBuilder
import semantics.AxisRange
import semantics.SemanticsActionKeys
import semantics.SemanticsHelper
import semantics.SemanticsKeys
import semantics.SemanticsNodeWrapper
import session.SessionConfig
import shape.DimensionTransform
import stateflow.StateFlowAdapter
import support.SupportFunctions
import textlayout.ResolvedTextStyle
import textlayout.SpanStyleSpec
import textlayout.StyledTextBuilder
import textutil.ColorStateListBuilder
import textutil.LinkDetector
import textutil.LinkSpan
import textutil.LinkTargets
import textutil.MarkdownPatterns
import theme.DarkTheme
import unit.TextUnits
import units.SpUnits
import usecase.UseCaseAdapter
import usecase.UseCaseException
import util.Checks
import vector.NodeVector
import viewmodel.LabelModel
import viewmodel.ViewStyle
import views.ClippableView
import writer.ImageWriterWrapper

abstract class CacheFactory : Provider {
    companion object {
        /**
         * Only setupCastContext writes this flag in the code here. It becomes true after
         * CastContext.getSharedInstance succeeds and false after it throws.
         */
        @JvmField
        var castInitialized = false

        /**
         * createVideoBackgroundStackPosition2 reads this once per call and throws
         * IllegalStateException while it is null. Its repository, coordinator, stream config and
         * quirks are cast to concrete types there, so other implementations fail with
         * ClassCastException.
         */
        @JvmField
        var cameraAdapterProvider: EventQueryState? = null

        @JvmField
        var sessionBuilder: SessionBuilder? = null

        @JvmField
        var connectionSource: ActionHandler? = null

        @JvmField
        var cameraManager: CameraManagerProvider? = null

        /**
         * Stays null until setupCastContext succeeds and is reset to null when setup fails, so
         * callers must null-check it or test castInitialized first.
         */
        @JvmField
        var castContext: CastContext? = null

        @JvmStatic
        fun observeState(holder: ServiceHolder): StateFlowAdapter {
            // The flow is read from the holder once, at call time, so the adapter keeps that flow
            // even if holder.stateFlow later changes.
            val stateFlow = holder.stateFlow
            return StateFlowAdapter(stateFlow, 19)
        }

        @JvmStatic
        fun hasAnyPrimaryFeature(manager: FeatureManager): Boolean {
            return manager.isEnabled(Feature.PRIMARY, Feature.SECONDARY)
        }

        @JvmStatic
        fun hasPrimaryFeature(manager: FeatureManager): Boolean {
            return manager.isEnabled(Feature.PRIMARY)
        }

        @JvmStatic
        fun launchOperation(
            tracer: TracedOperation,
            label: String,
            executor: TaskExecutor,
            block: Function0<*>,
        ): TracedOperation {
            // The operation starts in the IN_PROGRESS state before the launcher runs. The same
            // state object goes both to the launcher and to the returned TracedOperation, which
            // pairs it with the future produced by SupportFunctions.getFuture.
            val state = Q_2(TracedOperation.IN_PROGRESS)
            val future = SupportFunctions.getFuture(OperationLauncher(executor, tracer, label, block, state))
            return TracedOperation(state, future)
        }

        /** Appends the traits of [other] whose type is not already present in [list]. */
        @JvmStatic
        fun wrap_traits(
            list: ArrayList<Pair<TraitResponse, *>>,
            other: ArrayList<Pair<TraitResponse, *>>,
        ): ArrayList<Pair<TraitResponse, *>> {
            // Builds a fresh result list, so neither argument is modified.
            val traits = ArrayList<Pair<TraitResponse, *>>()
            traits.addAll(list)
            // Each candidate is checked against the growing result, which includes entries already
            // taken from other. A type repeated inside other is therefore also kept only once, and
            // the first occurrence wins. For example, list types [A] with other types [A2, B, B2],
            // where A2 shares A's type and B2 shares B's, gives [A, B].
            outer@ for (pair in other) {
                if (!traits.isEmpty()) {
                    for (existingTrait in traits) {
                        if (existingTrait.first.type == pair.first.type) {
                            continue@outer
                        }
                    }
                }
                traits.add(pair)
            }
            return traits
        }

        /** Draws [foreground] with its alpha scaled by [alphaFraction] over [background]. */
        @JvmStatic
        fun create(alphaFraction: Float, background: Int, foreground: Int): Int {
            // The foreground's own alpha is scaled before compositing, not replaced. For example,
            // an opaque foreground with alphaFraction 0.38 gets alpha round(255 × 0.38) =
            // round(96.9) = 97. Fraction 0 leaves only the background, and 1 keeps the
            // foreground's original alpha.
            return ColorMath.composite(
                ColorMath.setAlpha(foreground, Math.round(Color.alpha(foreground) * alphaFraction)),
                background
            )
        }

        @JvmStatic
        fun modifier(holder: CameraGraphHolder): StreamGraphImpl {
            // Fails with ClassCastException if the holder carries any other StreamGraph
            // implementation.
            return holder.streamGraph as StreamGraphImpl
        }

        @JvmStatic
        fun setupCastContext(context: Context) {
            Log.d("AppCastContext", "setup context=$context")
            try {
                // Any Exception from getSharedInstance is caught below, so a missing Cast
                // framework leaves both fields cleared instead of propagating.
                castContext = CastContext.getSharedInstance(context)
                castInitialized = true
                Log.d("AppCastContext", "Cast context initialized successfully")
            } catch (e: Exception) {
                Log.w("AppCastContext", "Cast framework not available: ${e.message}")
                castContext = null
                castInitialized = false
            }
        }

        /**
         * Returns nothing on success. The method only tries a hypothetical use-case combination on
         * a throwaway adapter, and it signals an unsupported combination by throwing
         * UseCaseException.
         */
        @JvmStatic
        @Throws(UseCaseException::class)
        fun createVideoBackgroundStackPosition2(
            cameraInfoInternal: CameraInfoSource,
            sessionConfig: SessionConfig,
            featureGroup: FeatureGroup?,
        ) {
            val provider = cameraAdapterProvider
                ?: throw IllegalStateException("mCameraUseCaseAdapterProvider must be initialized first!")
            val cameraId: String = cameraInfoInternal.cameraId
            // The camera is looked up by the id taken from cameraInfoInternal, so the registry
            // must already know that id.
            val camera = (provider.cameraRepository as CameraRegistry).getCamera(cameraId)
            val cameraConfig = CameraConfig(camera.cameraInfo(), CameraConfigDefaults.DEFAULT)
            val settings = CameraSelectorDefaults.DEFAULT
            val adapter = UseCaseAdapter(
                camera,
                null,
                cameraConfig,
                null,
                settings,
                settings,
                provider.coordinator as CameraCoordinator,
                provider.streamConfig as CameraStreamConfig,
                provider.quirks as CompatQuirks
            )
            synchronized(adapter.lock) {}
            // Effects and the target frame-rate range from sessionConfig are copied onto the
            // adapter under its lock before the calculation, so they take part in it.
            val effects = sessionConfig.effects as List<*>
            synchronized(adapter.lock) {
                adapter.effects = effects
            }
            synchronized(adapter.lock) {}
            val frameRateRange = sessionConfig.frameRateRange as Range<*>
            synchronized(adapter.lock) {
                adapter.targetFrameRate = frameRateRange
            }
            // These are the use cases being tested. They are only merged with the adapter's
            // existing ones, and never attached to it.
            val useCasesToAdd = sessionConfig.useCases as List<*>
            com.bumptech.glide.d_2.H(
                "CameraUseCaseAdapter",
                "simulateAddUseCases: appUseCasesToAdd = $useCasesToAdd, featureGroup = $featureGroup"
            )
            synchronized(adapter.lock) {
                // The adapter's extended config is pushed to the primary camera, and to the
                // secondary camera when there is one, before the calculation reads it.
                val extendedConfig = adapter.extendedConfig
                adapter.primaryCamera.setExtendedConfig(extendedConfig)
                adapter.secondaryCamera?.setExtendedConfig(extendedConfig)
                // A LinkedHashSet keeps the existing app use cases first, in their order, and
                // drops a new use case that is already present.
                val useCases = LinkedHashSet<Any?>(adapter.appUseCases)
                useCases.addAll(useCasesToAdd)
                // applyFeatureGroup returns the settings it replaced. The finally block restores
                // them whether the calculation succeeds or throws, so the feature group never
                // leaks past this call.
                val previousSettings = UseCaseAdapter.applyFeatureGroup(useCases, featureGroup)
                try {
                    // The second argument is true exactly when the adapter has a secondary camera.
                    adapter.calculateUseCases(useCases, adapter.secondaryCamera != null)
                } catch (e: IllegalArgumentException) {
                    // Only IllegalArgumentException is converted to UseCaseException. Other
                    // exceptions propagate unchanged after the restore.
                    throw UseCaseException(e)
                } finally {
                    UseCaseAdapter.restoreFeatureGroup(previousSettings)
                }
            }
        }

        @JvmStatic
        fun cancelSchedules(color: Int): String {
            // Locale.US fixes the decimal separator to a dot. Alpha is divided by 255.0 and
            // printed with three decimals, so 0x80FF0000 becomes "rgba(255,0,0,0.502)".
            return String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )
        }

        @JvmStatic
        fun applyStyle(view: View, drawable: Drawable?, insetStyle: ViewStyle?, style: ViewStyle) {
            // insetStyle may be null. In that case only bindImage runs and no negative padding is
            // applied.
            if (insetStyle != null) {
                val border = insetStyle.border
                if (border != null && border.strokeWidth != null) {
                    val context = view.context
                    // Pull the content outwards by the border width.
                    val inset = -dpToPx(border.strokeWidth, context).toFloat().toInt()
                    addPadding(view, inset, inset, inset, inset)
                }
            }
            // bindImage then adds padding equal to style.border's stroke width. When insetStyle
            // and style share the same border width, the two padding changes cancel out, leaving
            // the view's padding as it was.
            bindImage(view, drawable, style.border, style.backgroundColor)
        }

        /** Reports scrollable, visible descendants of [node] to [consumer], depth first. */
        @JvmStatic
        fun target(node: SemanticsNodeWrapper, depth: Int, consumer: NodeConsumer) {
            // Works as a stack with an initial array capacity of 16. Children are appended at the
            // end and removed from the end, so the last child pushed is visited first.
            val queue = NodeVector(arrayOfNulls<SemanticsNodeWrapper>(16))
            var children = node.children(false, false)
            while (true) {
                // The outer loop appends the pending child list. It is entered first with node's
                // children and again each time the inner loop breaks on a container.
                queue.addAll(queue.size, children)
                while (true) {
                    var index = queue.size
                    // Returning here ends this whole call, which happens only once the stack is
                    // empty.
                    if (index == 0) {
                        return
                    }
                    index--
                    val child = queue.removeAt(index) as SemanticsNodeWrapper
                    val hidden = SemanticsHelper.isHidden(child)
                    val config = child.config
                    val props = config.props
                    // A hidden node, or one marked invisible, is dropped together with its whole
                    // subtree, because its children are never pushed.
                    if (!hidden && !props.contains(SemanticsKeys.invisible)) {
                        val coordinator = child.coordinator()
                            ?: throw IllegalStateException("Expected semantics node to have a coordinator.")
                        val bounds = RectConversions.roundOut(CoordinateMapper.boundsInRoot(coordinator))
                        // Bounds are rounded outward in root coordinates. A node whose bounds have
                        // zero width or height is skipped along with its subtree.
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            val scrollBy = config.props.get(SemanticsActionKeys.scrollByOffset) as Function2<*, *, *>?
                            val range = props.get(SemanticsKeys.verticalScrollAxisRange) as AxisRange?
                            if (scrollBy != null && range != null && (range.maxValue.invoke() as Number).toFloat() > 0.0F) {
                                val nextDepth = depth + 1
                                consumer.invoke(NodeSnapshot(child, nextDepth, bounds, coordinator))
                                // The scrollable node's subtree is walked by a recursive call with
                                // the increased depth, and its children are not pushed onto this
                                // stack. Nested scrollables are therefore reported at depth + 2, +
                                // 3 and so on.
                                target(child, nextDepth, consumer)
                                continue
                            }
                            // For a visible, non-scrollable container, its children become the
                            // next batch. The break returns to the outer loop, which pushes them.
                            children = child.children(false, false)
                            break
                        }
                    }
                }
            }
        }

        /**
         * Builds a channel; each set bit of [defaultsMask] replaces the matching argument with its default.
         * Capacity -2 is buffered, -1 conflated, 0 rendezvous and Int.MAX_VALUE unlimited.
         */
        @JvmStatic
        fun createChannel(
            capacity: Int,
            onBufferOverflow: OverflowStrategy?,
            onUndeliveredElement: Function1<*, *>?,
            defaultsMask: Int,
        ): QueueChannel {
            // Bit 1 resets capacity to 0, bit 2 resets the overflow strategy to SUSPEND, and bit 4
            // clears the undelivered-element callback. For example, a mask of 3 gives a SUSPEND
            // channel with capacity 0, whatever was passed.
            val size = if ((defaultsMask and 1) != 0) 0 else capacity
            val overflow = if ((defaultsMask and 2) != 0) OverflowStrategy.SUSPEND else onBufferOverflow
            val onUndelivered = if ((defaultsMask and 4) != 0) null else onUndeliveredElement
            if (size != -2) {
                if (size != -1) {
                    if (size != 0) {
                        if (size != Int.MAX_VALUE) {
                            // A positive, bounded capacity with SUSPEND gives a plain QueueChannel
                            // of that size. For example, capacity 5 with SUSPEND gives
                            // QueueChannel(5).
                            if (overflow == OverflowStrategy.SUSPEND) {
                                return QueueChannel(size, onUndelivered)
                            }
                            // Any other strategy with a bounded capacity keeps that size but uses
                            // the strategy-aware ConflatedQueueChannel.
                            return ConflatedQueueChannel(size, overflow, onUndelivered)
                        }
                        return QueueChannel(Int.MAX_VALUE, onUndelivered)
                    }
                    // Capacity 0 with SUSPEND keeps size 0. With another strategy, capacity 0 is
                    // raised to a single-slot ConflatedQueueChannel, so for example 0 with
                    // DROP_OLDEST gives ConflatedQueueChannel(1, DROP_OLDEST).
                    if (overflow == OverflowStrategy.SUSPEND) {
                        return QueueChannel(0, onUndelivered)
                    }
                    return ConflatedQueueChannel(1, overflow, onUndelivered)
                }
                // Capacity -1 accepts only the SUSPEND default, and any other strategy throws. The
                // channel it builds always uses DROP_OLDEST with one slot.
                if (overflow != OverflowStrategy.SUSPEND) {
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
                return ConflatedQueueChannel(1, OverflowStrategy.DROP_OLDEST, onUndelivered)
            }
            // Capacity -2 with SUSPEND takes its size from ChannelDefaults.defaultCapacity. With
            // another strategy it falls back to one slot using that strategy.
            if (overflow == OverflowStrategy.SUSPEND) {
                return QueueChannel(ChannelDefaults.defaultCapacity, onUndelivered)
            }
            return ConflatedQueueChannel(1, overflow, onUndelivered)
        }

        @JvmStatic
        fun RichTextLabel(model: RichTextModel, modifier: Modifier, composer: Composer, changed: Int) {
            // The cast requires the runtime composer implementation. startRestartGroup must be
            // matched by the endRestartGroup at the end, with every group in between closed.
            val composerImpl = composer as RuntimeComposer
            composerImpl.startRestartGroup(603432760)
            val textStyle = SupportFunctions.mergeStyle(
                composerImpl.consume(ComposeLocals.localTextStyle) as ResolvedTextStyle,
                model.style,
                composerImpl
            )
            // The joined plain text is used only as a change key below, alongside id and the
            // merged style.
            val text = model.runs.joinToString("", transform = TextJoinTransforms.RUN_TEXT)
            val id = model.id
            val empty = ComposerConstants.EMPTY

            // Each change check uses non-short-circuit `or`, so all three changed() calls always
            // run. Each call consumes a composer slot, so the slot layout stays the same from one
            // composition to the next. The same key triple is checked again for each of the three
            // remembered states.
            val styleChanged = composerImpl.changed(id) or composerImpl.changed(text) or composerImpl.changed(textStyle)
            var styleValue = composerImpl.rememberedValue()
            if (styleChanged || styleValue === empty) {
                // When id, text or style changes, the style state is reset to the freshly merged
                // style, dropping anything written into the old state.
                styleValue = StateFactory.mutableState(textStyle)
                composerImpl.updateRememberedValue(styleValue)
            }
            val styleState = styleValue as MutableValue

            val runsChanged = composerImpl.changed(id) or composerImpl.changed(text) or composerImpl.changed(textStyle)
            var runsValue = composerImpl.rememberedValue()
            if (runsChanged || runsValue === empty) {
                // The runs state is reset to the model's runs under the same keys, so it starts
                // over whenever the label content changes.
                runsValue = StateFactory.mutableState(model.runs)
                composerImpl.updateRememberedValue(runsValue)
            }
            val runsState = runsValue as MutableValue

            val overflowChanged = composerImpl.changed(id) or composerImpl.changed(text) or composerImpl.changed(textStyle)
            var overflowValue = composerImpl.rememberedValue()
            if (overflowChanged || overflowValue === empty) {
                // The overflow flag starts false after every reset.
                overflowValue = StateFactory.mutableState(false)
                composerImpl.updateRememberedValue(overflowValue)
            }
            val overflowState = overflowValue as MutableValue

            // The group is keyed by the style currently held in styleState, so a different style
            // value is tracked as a different movable group.
            composerImpl.startMovableGroup(-1302590267, styleState.value as ResolvedTextStyle)
            val decorated = ModifierExtensions.decorate(modifier)
            val drawChanged = composerImpl.changed(overflowState)
            var drawCallback = composerImpl.rememberedValue()
            // The draw callback is rebuilt only when the overflow state object itself changes,
            // which happens only after the reset above.
            if (drawChanged || drawCallback === empty) {
                drawCallback = OverflowDrawCallback(overflowState, 3)
                composerImpl.updateRememberedValue(drawCallback)
            }
            val drawModifier = androidx.compose.ui.draw.a_2.c(decorated, drawCallback as Function1<*, *>)

            // Runs are read from state rather than from model.runs, so updates written into
            // runsState take effect on the next composition.
            val runs = runsState.value as List<TextRun>
            composerImpl.startReplaceGroup(-506249128)
            val builder = StyledTextBuilder()
            for (run in runs) {
                val style = run.style
                composerImpl.startReplaceGroup(-4440018)
                // Each run's themed color picks its dark or light variant from the current theme.
                // A run with no color gets ColorValue.UNSPECIFIED, so the base style's color
                // applies.
                val color = themedColor(style.color, DarkTheme.isDark(composerImpl))
                val colorValue = color?.value ?: ColorValue.UNSPECIFIED
                // Font size and letter spacing use sp values when set and TextUnits.UNSPECIFIED
                // otherwise, which leaves the merged style's value in force.
                val fontSize = style.fontSize?.let { SpUnits.sp(it) } ?: TextUnits.UNSPECIFIED
                val fontFamily = FontHelpers.fontFamily(style, composerImpl)
                val letterSpacing = style.letterSpacing?.let { SpUnits.sp(it) } ?: TextUnits.UNSPECIFIED
                val fontWeight = FontHelpers.fontWeight(style)
                val spanStyle = SpanStyleSpec(
                    colorValue, fontSize, fontWeight, null, null, fontFamily, null,
                    letterSpacing, null, null, null, 0L, null, null, 65368
                )
                composerImpl.endGroup(false)
                // pushStyle and pop surround exactly one run. The finally block keeps the style
                // stack balanced even if append throws, so one run's style never spills into the
                // next.
                val index = builder.pushStyle(spanStyle)
                try {
                    builder.append(run.text)
                } finally {
                    builder.pop(index)
                }
            }
            val styledText = builder.toStyledText()
            composerImpl.endGroup(false)

            // The layout call receives the style held in state, not textStyle directly.
            val currentStyle = styleState.value as ResolvedTextStyle
            val layoutChanged = composerImpl.changed(styleState) or composerImpl.changed(runsState) or
                composerImpl.changed(overflowState)
            var layoutCallback = composerImpl.rememberedValue()
            if (layoutChanged || layoutCallback === empty) {
                // The layout callback holds all three states. It is rebuilt when any of those
                // state objects is replaced, which happens after each key reset.
                layoutCallback = TextLayoutCallback(styleState, runsState, overflowState)
                composerImpl.updateRememberedValue(layoutCallback)
            }
            ComposeLocals.text(
                styledText, drawModifier, 0L, 0L, 0L, 0L, 2, false, 0, 0, null,
                layoutCallback as Function1<*, *>, currentStyle, composerImpl, 0, 48, 63484
            )
            composerImpl.endGroup(false)
            // A null scope means nothing read here needs a restart, so no restart block is stored.
            val scope = composerImpl.endRestartGroup() ?: return
            // The restart callback re-invokes the label with the same model, modifier and changed
            // flags when recomposition is needed.
            scope.updateBlock = RestartCallback(model, modifier, changed, 17)
        }

        @JvmStatic
        fun throughput(
            style: TextStyleSpec?,
            durationMillis: Int,
            intensity: Double,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as RuntimeComposer
            composerImpl.startRestartGroup(-347180430)
            // Colors are computed only when the slot is empty. Later changes to style's colors do
            // not replace the remembered list within the same composition.
            var colors = composerImpl.rememberedValue()
            if (colors === ComposerConstants.EMPTY) {
                var colorSource: List<*> = style?.colors ?: emptyList<Any?>()
                if (colorSource.isEmpty()) {
                    // Without configured colors, the three fixed hex strings are parsed as the
                    // palette.
                    colorSource = HexColors.parseAll(listOf("#5C5CFF", "#20E0D6", "#FF5290"))
                }
                // Each parsed value goes through Long to Int, keeping the low 32 bits as a packed
                // ARGB int.
                val parsedColors = colorSource.map { (it as Number).toLong().toInt() }
                composerImpl.updateRememberedValue(parsedColors)
                colors = parsedColors
            }
            val colorList = colors as List<Int>
            val sizes = listOf(
                ConfettiSize(0.0F, 10, 6),
                ConfettiSize(0.0F, 12, 6),
                ConfettiSize(0.0F, 16, 6)
            )
            val position = RelativeOffset(-0.05)
            val duration = durationMillis.toLong()
            val unit = TimeUnit.MILLISECONDS
            EmitterDuration(duration)
            val settings = EmitterSettings()
            // Converting between the same unit returns the value unchanged, so the emitting time
            // equals durationMillis.
            settings.emittingTime = unit.convert(duration, unit)
            // The integer part of 200 × intensity becomes the divisor. Intensity 1.0 gives 1 / 200
            // = 0.005 per ms, and 2.5 gives 1 / 500 = 0.002.
            settings.amountPerMs = 1.0F / (200 * intensity).toInt()
            val party = ConfettiParty(sizes, colorList, position, settings)
            ConfettiView.render(androidx.compose.foundation.layout.d_2.c_2, listOf(party), composerImpl, 70)
            val scope = composerImpl.endRestartGroup() ?: return
            // The restart block replays the same style, duration, intensity and changed flags.
            scope.updateBlock = ConfettiRestartCallback(style, durationMillis, intensity, changed)
        }

        @JvmStatic
        fun addPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) {
            // Offsets are added to the current padding, so negative values shrink it, and repeated
            // calls accumulate.
            view.setPadding(
                view.paddingLeft + left,
                view.paddingTop + top,
                view.paddingRight + right,
                view.paddingBottom + bottom
            )
        }

        @JvmStatic
        fun layerBackground(view: View, drawable: Drawable?, overlay: Drawable) {
            // With a base drawable, the overlay is layered above it. Without one, the overlay
            // alone becomes the background.
            view.background = if (drawable != null) LayerDrawable(arrayOf(drawable, overlay)) else overlay
        }

        @JvmStatic
        fun bindImage(view: View, drawable: Drawable?, border: BorderStyle?, color: ColorSelector?) {
            val context = view.context
            if (border != null) {
                val builder = ShapeModelBuilder(1)
                border.applyCorners(builder, DimensionTransform(context, 2))
                val shape = StrokedShapeDrawable(builder.build())
                // Corner clipping is applied only when the view supports it. Other views get the
                // rounded background without clipped content.
                if (view is ClippableView) {
                    border.applyClipping(view, DimensionTransform(context, 3))
                }
                val strokeWidth = border.strokeWidth
                val inset: Int
                if (strokeWidth != null) {
                    val width = dpToPx(strokeWidth, context).toFloat()
                    shape.setStrokeWidth(width)
                    // The padding inset is the stroke width in px, truncated to an int. -1 marks
                    // "no stroke width", so a width that converts to 0 still passes the check
                    // below but adds no padding.
                    inset = width.toInt()
                } else {
                    inset = -1
                }
                val strokeColor = border.strokeColor
                if (strokeColor != null) {
                    val resolved = strokeColor.resolve(context)
                    val strokeBuilder = ColorStateListBuilder(0)
                    // The disabled entry is added before the default, and the default holds the
                    // resolved color unchanged.
                    strokeBuilder.addState(disabledColor(resolved), -android.R.attr.state_enabled)
                    strokeBuilder.setDefault(resolved)
                    shape.setStrokeColor(strokeBuilder.build())
                }
                // Without a fill selector the fill is 0, a fully transparent color, and the
                // disabled fill is computed from that transparent base.
                val fill = color?.resolve(context) ?: 0
                val fillBuilder = ColorStateListBuilder(0)
                fillBuilder.addState(disabledColor(fill), -android.R.attr.state_enabled)
                fillBuilder.setDefault(fill)
                shape.setFillColor(fillBuilder.build())
                layerBackground(view, drawable, shape)
                if (inset > -1) {
                    addPadding(view, inset, inset, inset, inset)
                }
            } else if (color != null) {
                // Without a border, only a plain color layer is added, and the padding is left
                // alone.
                layerBackground(view, drawable, ColorDrawable(color.resolve(context)))
            }
        }

        @JvmStatic
        fun setLabelText(view: TextView, model: LabelModel, text: String) {
            // Both casts require the concrete property and appearance types. Other implementations
            // fail with ClassCastException.
            val appearance = (model.properties as LabelProperties).textAppearance
            applyTextAppearance(view, appearance)
            val fonts = FontCache.getInstance(view.context)
            // The font counts as custom if any listed family is missing from the system font set.
            // An empty family list gives false.
            val usesCustomFont = (appearance.fontFamilies as ArrayList<*>).any {
                !(fonts.systemFonts as HashSet<*>).contains(it as String)
            }
            val italic = (appearance.styles as ArrayList<*>).contains(TextStyle.ITALIC)
            // Trailing space keeps slanted or custom glyphs from being clipped.
            var content = text
            if (usesCustomFont && italic) {
                content = content + "\u00a0"
            } else if (usesCustomFont || italic) {
                content = content + "\u202f"
            }
            val context = view.context
            val linkOptions = (model.properties as LabelProperties).linkOptions
            if (linkOptions != null) {
                // An explicit plainText of true shows the padded text as-is, skipping markup, link
                // spans and the movement method.
                val plainText = linkOptions.plainText as Boolean?
                if (plainText != null && plainText) {
                    view.text = content
                    return
                }
            }
            val linkStyle = (linkOptions?.appearance as LinkAppearance?)?.style as LinkStyle?
            val underline = (linkStyle?.styles as ArrayList<*>?)?.contains(TextStyle.UNDERLINE) ?: false
            val linkColor: Int? = (linkStyle?.color as ColorSelector?)?.resolve(context)

            // The raw text is HTML-escaped before any markdown is turned into tags, so tags typed
            // by the user show as literal text. Both real newlines and the two-character sequence
            // backslash-n become line breaks.
            val escaped = TextUtils.htmlEncode(content)
                .replace("\n", "<br>", false)
                .replace("\\n", "<br>", false)
            // The link pattern's second group becomes the href and its first group the anchor
            // text.
            val withLinks = MarkdownPatterns.link.replace(escaped, "<a href=\"\$2\">\$1</a>")
            // The replacements run in this fixed order, each on the previous output. The combined
            // bold-italic forms are applied before the single bold and italic forms, and
            // strikethrough comes last.
            val withBoldItalicStar = MarkdownPatterns.boldItalicStar.replace(withLinks, "<b><i>\$1</i></b>")
            val withBoldItalicUnderscore =
                MarkdownPatterns.boldItalicUnderscore.replace(withBoldItalicStar, "<b><i>\$1</i></b>")
            val withBoldStar = MarkdownPatterns.boldStar.replace(withBoldItalicUnderscore, "<b>\$1</b>")
            val withBoldUnderscore = MarkdownPatterns.boldUnderscore.replace(withBoldStar, "<b>\$1</b>")
            val withItalicStar = MarkdownPatterns.italicStar.replace(withBoldUnderscore, "<i>\$1</i>")
            val withItalicUnderscore = MarkdownPatterns.italicUnderscore.replace(withItalicStar, "<i>\$1</i>")
            val sequence: CharSequence? =
                Html.fromHtml(MarkdownPatterns.strikethrough.replace(withItalicUnderscore, "<s>\$1</s>"))

            // The movement method is one shared instance, created the first time any label needs
            // it.
            if (LinkMovement.instance == null) {
                LinkMovement.instance = LinkMovement()
            }
            view.movementMethod = LinkMovement.instance
            var spannable: SpannableString? = null
            // Empty or null HTML output leaves spannable null, which clears the view's text.
            if (sequence != null && sequence.length != 0) {
                spannable = SpannableString.valueOf(sequence)
                val spans: Array<URLSpan> =
                    spannable.getSpans(0, spannable.length, URLSpan::class.java) ?: emptyArray()
                // Each URLSpan is swapped for a LinkSpan over the same start, end and flags,
                // carrying the underline setting and link color. The old span is removed
                // afterwards.
                for (span in spans) {
                    val url = span.url
                    spannable.setSpan(
                        LinkSpan(url, underline, linkColor),
                        spannable.getSpanStart(span),
                        spannable.getSpanEnd(span),
                        spannable.getSpanFlags(span)
                    )
                    spannable.removeSpan(span)
                }
                // Pattern-based detection runs after the markdown links are converted. Matches in
                // the plain text get the same underline and color treatment with their own link
                // target.
                LinkDetector.applyLinks(spannable, LinkDetector.primaryPattern, underline, linkColor, LinkTargets.PRIMARY)
                LinkDetector.applyLinks(spannable, LinkDetector.secondaryPattern, underline, linkColor, LinkTargets.SECONDARY)
            }
            view.text = spannable
        }

        @JvmStatic
        fun bindShapeableImage(view: ShapeableImageView, drawable: Drawable?, border: BorderStyle?, color: ColorSelector?) {
            val context = view.context
            // Unlike bindImage, the stroke and shape are set on the ShapeableImageView itself, no
            // padding is added, and the drawable argument is ignored whenever a border is present.
            if (border != null) {
                val builder = ShapeModelBuilder(1)
                border.applyCorners(builder, DimensionTransform(context, 1))
                val strokeWidth = border.strokeWidth
                if (strokeWidth != null) {
                    view.setStrokeWidth(dpToPx(strokeWidth, context).toFloat())
                }
                val strokeColor = border.strokeColor
                if (strokeColor != null) {
                    val resolved = strokeColor.resolve(context)
                    val strokeBuilder = ColorStateListBuilder(0)
                    strokeBuilder.addState(disabledColor(resolved), -android.R.attr.state_enabled)
                    strokeBuilder.setDefault(resolved)
                    view.setStrokeColor(strokeBuilder.build())
                }
                // With a border but no color selector, the background becomes 0, which is
                // transparent.
                view.setBackgroundColor(color?.resolve(context) ?: 0)
                view.setShapeAppearanceModel(builder.build())
                return
            }
            if (color != null) {
                layerBackground(view, drawable, ColorDrawable(color.resolve(context)))
            }
        }

        @JvmStatic
        fun applyTextAppearance(view: TextView, appearance: TextDescriptor) {
            val context = view.context
            // The float setTextSize overload interprets the size in sp.
            view.setTextSize(appearance.size.toFloat())
            val color = (appearance.color as ColorSelector).resolve(context)
            var typefaceStyle = 0
            // The disabled text color keeps the same RGB, with its alpha scaled to 38% over a
            // transparent background. For example, an opaque color gets alpha 97.
            val disabled = create(0.38F, 0, color)
            val colorBuilder = ColorStateListBuilder(0)
            colorBuilder.addState(disabled, -android.R.attr.state_enabled)
            colorBuilder.setDefault(color)
            view.setTextColor(colorBuilder.build())
            // Anti-alias and subpixel flags; the third style adds underline.
            var paintFlags = 129
            // Ordinals 0 and 1 set the typeface style bits 1 and 2, so having both gives 3.
            for (style in appearance.styles as ArrayList<TextStyle>) {
                when (style.ordinal) {
                    0 -> typefaceStyle = typefaceStyle or 1
                    1 -> typefaceStyle = typefaceStyle or 2
                    2 -> paintFlags = 137
                }
            }
            // Only alignment ordinals 0 to 2 set a gravity. Any other ordinal leaves the view's
            // current gravity in place.
            when (OrdinalHelper.ordinal(appearance.alignment)) {
                0 -> view.gravity = 8388627
                1 -> view.gravity = 8388629
                2 -> view.gravity = 17
            }
            val fontContext = view.context
            var typeface: Typeface? = null
            // Blank names are skipped, and the first family FontCache resolves wins. If none
            // resolves, a null typeface is passed and the platform default is used with the
            // computed style bits.
            for (family in appearance.fontFamilies as ArrayList<String>) {
                if (ParseUtils.isBlankName(family)) {
                    continue
                }
                typeface = FontCache.getInstance(fontContext).typeface(family)
                if (typeface != null) {
                    break
                }
            }
            view.setTypeface(typeface, typefaceStyle)
            view.paintFlags = paintFlags
        }

        @JvmStatic
        fun ensureParentDirectory(path: String) {
            val file = File(path)
            // A bare file name has no parent, so parentFile is null and the !! throws. mkdirs also
            // creates missing ancestors, and its result is not checked.
            if (!file.parentFile!!.exists()) {
                file.parentFile!!.mkdirs()
            }
        }

        @JvmStatic
        fun checkableColors(checkedColor: Int, uncheckedColor: Int): ColorStateList {
            val builder = ColorStateListBuilder(0)
            // The states are added from most to least specific: disabled checked, disabled
            // unchecked, enabled checked, then the unchecked default.
            builder.addState(disabledColor(checkedColor), android.R.attr.state_checked, -android.R.attr.state_enabled)
            builder.addState(disabledColor(uncheckedColor), -android.R.attr.state_checked, -android.R.attr.state_enabled)
            builder.addState(checkedColor, android.R.attr.state_checked)
            builder.setDefault(uncheckedColor)
            return builder.build()
        }

        @JvmStatic
        fun cameraIdentifier(
            primaryCameraId: String,
            secondaryCameraId: String?,
            compatibilityId: CompatibilityId,
        ): CameraIdentifier {
            // The primary id always comes first, followed by the secondary id only when present.
            val cameraIds = arrayListOf(primaryCameraId)
            if (secondaryCameraId != null) {
                cameraIds.add(secondaryCameraId)
            }
            return CameraIdentifier(cameraIds, compatibilityId)
        }

        /** Looks up a system-installed emoji font provider. */
        @JvmStatic
        fun createEmojiConfig(context: Context): androidx.emoji2.text.n_2? {
            val packageManager = context.packageManager
            Checks.requireNonNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var info: ProviderInfo? = null
            // Only the first resolved provider whose application carries the checked flag bit is
            // used. Results without providerInfo are skipped.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val providerInfo = resolveInfo.providerInfo ?: continue
                val applicationInfo = providerInfo.applicationInfo
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    info = providerInfo
                    break
                }
            }
            val request: EmojiFontRequest? = if (info != null) {
                try {
                    val authority = info.authority
                    val packageName = info.packageName
                    // Every signing signature is turned into bytes, and together they form one
                    // certificate set for the font request.
                    val signatures = packageManager.getPackageInfo(packageName, 64).signatures!!
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    EmojiFontRequest(
                        authority,
                        packageName,
                        "emojicompat-emoji-font",
                        Collections.singletonList(certificates)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // A provider package that disappears between the query and this lookup is
                    // logged, and the result becomes null instead of throwing.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            return if (request != null) {
                // Returns null when no matching provider was found or its package could not be
                // read.
                androidx.emoji2.text.n_2(androidx.emoji2.text.m_2(context, request))
            } else {
                null
            }
        }

        @JvmStatic
        fun createImageWriter(surface: Surface, streamId: Int, format: StreamFormat, handler: Handler): ImageWriterWrapper {
            val formatValue = format.value
            val sdkInt = Build.VERSION.SDK_INT
            val writer: ImageWriter
            // From SDK 29 the requested format is honored. Earlier versions log a warning and
            // create the writer without the format, with a maximum of one image.
            if (sdkInt >= 29) {
                writer = ImageWriterApi29.newInstance(formatValue, surface)
            } else {
                Log.w(
                    "CXCP",
                    "Ignoring format (" + StreamFormat.name(formatValue) + ") for " + "Input-$streamId" +
                        ". Android " + sdkInt +
                        " does not support creating ImageWriters with formats. This may lead to unexpected behaviors."
                )
                writer = ImageWriter.newInstance(surface, 1)
            }
            val wrapper = ImageWriterWrapper(writer, streamId)
            // Image-release callbacks are delivered to the wrapper on the supplied handler's
            // thread.
            writer.setOnImageReleasedListener(wrapper, handler)
            return wrapper
        }

        @JvmStatic
        fun hideKeyboard(view: View) {
            // If no input method service is returned, nothing happens.
            val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Int {
            // TypedValue unit 1 is dip, scaled by the display density and truncated toward zero.
            // At density 2.0, 4 dp gives 8 px, and at 1.5, 3 dp gives 4.5, which becomes 4.
            return TypedValue.applyDimension(1, dp.toFloat(), context.resources.displayMetrics).toInt()
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun createWebViewProviderFactory(): InvocationHandler {
            // The class is loaded through the WebView provider's class loader without being
            // initialized, and the static factory method is invoked with a null receiver. Any
            // reflection failure propagates as one of the declared exceptions.
            return Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                WebView.getWebViewClassLoader()
            ).getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
        }

        @JvmStatic
        fun findViewInChildren(id: Int, view: View): View? {
            // The view itself is never matched, only its descendants, and a view that is not a
            // ViewGroup yields null.
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (index in 0 until childCount) {
                // Children are searched in index order. Each child's findViewById checks that
                // child and its whole subtree, so the first hit in that order is returned.
                val found = view.getChildAt(index).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        @JvmStatic
        fun cameraIdentifierOf(primaryInfo: CameraConfig, secondaryInfo: CameraConfig?): CameraIdentifier {
            // The compatibility id always comes from the primary config, and the secondary only
            // contributes its camera id.
            val secondaryCameraId = secondaryInfo?.cameraInfo?.cameraId
            val compatibilityId = (primaryInfo.internalInfo as CameraInfoDetails).compatibilityId
            val cameraId: String = primaryInfo.cameraInfo.cameraId
            return cameraIdentifier(cameraId, secondaryCameraId, compatibilityId)
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseSenderConfig(value: JsonValue): SenderConfig {
            // A missing sender_id, or a value that cannot be read as a string, throws
            // JsonException.
            return SenderConfig(value.requireMap().requireField<String>("sender_id"))
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseOperationConfig(value: JsonValue): OperationConfig {
            val map = value.requireMap()
            // A missing queue object gives a null queue config. When the object is present, each
            // of its four limits is individually optional.
            val queue = map["queue"]?.let { queueValue ->
                val queueMap = queueValue.requireMap()
                QueueConfig(
                    queueMap.optionalField<Int>("max_concurrent_operations"),
                    queueMap.optionalField<Int>("max_pending_results"),
                    queueMap.optionalField<Long>("initial_back_off_seconds"),
                    queueMap.optionalField<Long>("max_back_off_seconds")
                )
            }
            // When the audience check object is present, enabled is required, context is kept as
            // the raw JSON value, and url is optional.
            val audienceCheck = map["additional_audience_check"]?.let { checkValue ->
                val checkMap = checkValue.requireMap()
                val enabled = checkMap.requireField<Boolean>("enabled")
                val context = checkMap["context"]
                val url = checkMap.optionalField<String>("url")
                AudienceCheckConfig(enabled, context, url)
            }
            return OperationConfig(queue, audienceCheck)
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseExperiment(json: JsonMap): ExperimentDefinition {
            val typeName = json.requireField<String>("type")
            // The type string must equal some ExperimentType's jsonValue exactly. An unknown or
            // mismatched value throws with the whole map in the message.
            val type = ExperimentType.entries.firstOrNull { it.jsonValue == typeName }
                ?: throw JsonException("can't parse type from $json", 0)
            return when (type) {
                ExperimentType.STATIC -> StaticExperiment(json.optionalField<JsonMap>("data"))
                ExperimentType.VARIANTS -> {
                    val variants = json.requireField<JsonList>("variants")
                    // Each variant requires id and reporting_metadata. An absent audience_selector
                    // passes the result of opt to the parser, and compound_audience, when present,
                    // must contain a selector.
                    val list = variants.list.map { element ->
                        val variantMap = (element as JsonValue).requireMap()
                        val id = variantMap.requireField<String>("id")
                        val selector = AudienceSelectorParser.parse(variantMap.opt("audience_selector"))
                        val compoundAudience = variantMap["compound_audience"]?.let {
                            CompoundAudience(ParseUtils.parseCompoundSelector(it.requireMap().require("selector")))
                        }
                        val reportingMetadata = variantMap.requireField<JsonMap>("reporting_metadata")
                        val data = variantMap.optionalField<JsonMap>("data")
                        Variant(id, selector, compoundAudience, reportingMetadata, data)
                    }
                    VariantExperiment(list)
                }
            }
        }

        @JvmStatic
        fun disabledColor(color: Int): Int {
            // Blends white at 38% over the given color. For example, over opaque black each RGB
            // channel becomes about 97, a dark grey.
            return create(0.38F, color, -1)
        }

        @JvmStatic
        fun elementCount(group: ElementGroup): Int {
            return group.elements().size
        }

        @JvmStatic
        fun themedColorValue(color: ThemedColor, dark: Boolean): Long {
            // Returns the packed color for the chosen variant, while themedColor wraps the same
            // value and returns null for a null input.
            return ColorFactory.color(if (dark) color.dark else color.light)
        }

        @JvmStatic
        fun themedColor(color: ThemedColor?, dark: Boolean): ColorValue? {
            if (color == null) {
                return null
            }
            val value = ColorFactory.color(if (dark) color.dark else color.light)
            return ColorValue(value)
        }

        /** Reads [key] as [T], failing when it is absent or of an unsupported type. */
        @Throws(JsonException::class)
        private inline fun <reified T> JsonMap.requireField(key: String): T {
            // An absent key throws, and a present key is read with the accessor for T. Primitive
            // reads pass 0 or false as the fallback, and requesting any type outside the table
            // throws.
            val field = get(key) ?: throw JsonException("Missing required field: '$key'", 0)
            return when (T::class) {
                String::class -> field.getString() as T
                CharSequence::class -> field.getString() as T
                Boolean::class -> field.getBoolean(false) as T
                Long::class -> field.asLong(0L) as T
                // The signed long is reinterpreted as unsigned, so -1 becomes
                // 18446744073709551615.
                ULong::class -> field.asLong(0L).toULong() as T
                Double::class -> field.asDouble(0.0) as T
                Float::class -> field.asFloat(0.0F) as T
                Int::class -> field.asInt(0) as T
                UInt::class -> field.asInt(0).toUInt() as T
                JsonList::class -> field.optList() as T
                JsonMap::class -> field.optMap() as T
                JsonValue::class -> field as T
                else -> throw JsonException("Invalid type '${T::class.java.simpleName}' for field '$key'", 0)
            }
        }

        /** Reads [key] as [T], or null when it is absent. */
        @Throws(JsonException::class)
        private inline fun <reified T> JsonMap.optionalField(key: String): T? {
            // Same conversions as requireField, except an absent key returns null instead of
            // throwing. An unsupported T still throws.
            val field = get(key) ?: return null
            return when (T::class) {
                String::class -> field.getString() as T?
                CharSequence::class -> field.getString() as T?
                Boolean::class -> field.getBoolean(false) as T?
                Long::class -> field.asLong(0L) as T?
                ULong::class -> field.asLong(0L).toULong() as T?
                Double::class -> field.asDouble(0.0) as T?
                Float::class -> field.asFloat(0.0F) as T?
                Int::class -> field.asInt(0) as T?
                UInt::class -> field.asInt(0).toUInt() as T?
                JsonList::class -> field.optList() as T?
                JsonMap::class -> field.optMap() as T?
                JsonValue::class -> field as T?
                else -> throw JsonException("Invalid type '${T::class.java.simpleName}' for field '$key'", 0)
            }
        }

        /** A list of traits: one node carrying the item, recomposed with the same item and modifier. */
        @JvmStatic
        fun renderTraitList(item: items.TraitListItem, modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
            // Uses the given group key, and the lambda rebuilds the restart callback from the same
            // item, modifier and changed flags.
            items.ItemNodes.compose(composer, 2010361275, item, modifier) { app.model.ComposeLambda(item, modifier, changed, 17) }
        }
    }
}
