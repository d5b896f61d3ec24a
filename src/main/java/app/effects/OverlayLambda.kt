/*
 * Provides two composable bodies behind one three-argument function, chosen by mode. Mode 0
 * returns an animated padding Modifier that places a tooltip inside the container bounds, relative
 * to an anchor rectangle. Mode 1 emits the debugger's floating button as a centered box layout
 * node with animated elevation, semantics callbacks and an icon. Each secondary constructor fixes
 * the mode and stores its arguments in five untyped fields, whose meaning depends on the mode.
 * invoke reads only its second argument, as the Composer, so it must run during composition.
 */
package app.effects

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.layout.ContainerBounds
import app.semantics.PanelSemantics
import app.theme.LocalTheme
import com.seldevel.debugger.DebuggerViewModel
import com.seldevel.debugger.ui.DebugPanelState
import kotlin.jvm.internal.Lambda

/**
 * invoke casts each field back to its type according to mode, so a field's name does not describe
 * what it holds.
 */
internal class OverlayLambda private constructor(
    private val mode: Int,
    private val state: Any?,
    private val density: Any?,
    private val offsetState: Any?,
    private val model: Any?,
    private val sizeState: Any?,
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

    /**
     * Mode 0 stores the tooltip size in state, the bounds in density, the settings in offsetState,
     * the anchor in model and the animation spec in sizeState.
     */
    constructor(
        tooltipSize: TooltipSize?,
        constants: TooltipConstants,
        bounds: ContainerBounds,
        settings: TooltipSettings,
        anchorRect: Rect?,
        animationSpec: AnimationSpec<Dp>,
    ) : this(0, tooltipSize, bounds, settings, anchorRect, animationSpec)

    /**
     * Mode 1 stores the panel state in state, the hint string resource id in density, the size
     * factor in offsetState, the view model in model and the icon resource id in sizeState.
     */
    constructor(
        panelState: DebugPanelState,
        clickLabelResId: MutableIntState,
        sizeFactor: State<Float>,
        model: DebuggerViewModel,
        iconResId: MutableIntState,
    ) : this(1, panelState, clickLabelResId, sizeFactor, model, iconResId)

    /**
     * Returns a Modifier in mode 0 and Unit in mode 1. Any mode other than 0 takes the button
     * path.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (mode) {
            0 -> {
                val composer = p2 as Composer
                val anchorRect = model as Rect?
                val config = offsetState as TooltipSettings
                val pointerLength = config.pointerLength
                val targetRect = (density as ContainerBounds).rect

                // Both branches close this group: at once when there is no tooltip size, otherwise
                // after the X and Y groups. This keeps the start and end calls balanced.
                composer.startReplaceableGroup(290901890)
                val arrowPosition = state as TooltipSize?

                var result: Modifier = Modifier
                // Without a tooltip size no position can be computed, so the empty Modifier is
                // returned.
                if (arrowPosition == null) {
                    composer.endReplaceableGroup()
                } else {
                    val arrowSize = arrowPosition.height
                    @Suppress("UNCHECKED_CAST")
                    val rectState = sizeState as AnimationSpec<Dp>

                    composer.startReplaceableGroup(-1945357310)

                    val contentLeft = targetRect.left
                    val contentRight = targetRect.right
                    val contentRangeStart = contentLeft + TooltipConstants.horizontalMargin
                    val density = composer.consume(LocalDensity)

                    val placement = config.placement
                    val offsetValue = config.distance
                    val arrowOffsetState = config.pointerOffsetX
                    val pointerLengthPx = with(density) { pointerLength.toPx() }
                    // Horizontally, room for the pointer is kept only when placement.isVisible()
                    // is false, which is the opposite of the vertical rule below.
                    val pointerOffsetPx = if (placement.isVisible()) 0f else pointerLengthPx
                    // For example, with a margin of 16, a container spanning 0..400, a tooltip
                    // width of 100 and no pointer room, the range is 16..284.
                    var contentRangeEnd = contentRight - TooltipConstants.horizontalMargin - arrowPosition.width - pointerOffsetPx
                    // A tooltip wider than the space would make end smaller than start, and
                    // coerceIn throws when its minimum exceeds its maximum, so end is raised to
                    // start.
                    if (contentRangeEnd < contentRangeStart) {
                        contentRangeEnd = contentRangeStart
                    }

                    // A missing anchor rectangle counts as coordinate 0 in every branch.
                    val spotX = when (placement) {
                        RightPlacement -> ((anchorRect?.right ?: 0f) + offsetValue).coerceIn(contentRangeStart, contentRangeEnd)
                        // Here the tooltip's right edge, plus the pointer, ends the configured
                        // distance before the anchor's left edge.
                        LeftPlacement -> ((anchorRect?.left ?: 0f) - offsetValue - arrowPosition.width - pointerLengthPx)
                            .coerceIn(contentRangeStart, contentRangeEnd)
                        // This branch ignores the anchor and centers a width of at most maxWidth
                        // in the container. For example, a container of 0..400 with margin 16 and
                        // maxWidth 300 gives (400 - 300) / 2 = 50. Only the lower bound is
                        // enforced.
                        CenterPlacement -> {
                            val contentWidth = contentRight - contentLeft
                            val availableWidth = contentWidth - TooltipConstants.horizontalMargin * 2f
                            val midPoint = (contentWidth - availableWidth.coerceAtMost(TooltipConstants.maxWidth)) / 2f + contentLeft
                            if (midPoint < contentRangeStart) contentRangeStart else midPoint
                        }
                        else -> {
                            // This branch centers the tooltip on the anchor. For example, a center
                            // of 10 with a start of 16 stores -6 and places the tooltip at 16. An
                            // in-range center leaves the stored offset unchanged.
                            val centerX = (anchorRect?.center?.x ?: 0f) - arrowPosition.width / 2
                            // Remembers how far the pointer is shifted when the tooltip is clamped to the content range
                            arrowOffsetState.value = Dp(
                                if (centerX.compareTo(contentRangeStart) < 0) centerX - contentRangeStart
                                else if (centerX.compareTo(contentRangeEnd) > 0) centerX - contentRangeEnd
                                else arrowOffsetState.value.value
                            )
                            centerX.coerceIn(contentRangeStart, contentRangeEnd)
                        }
                    }

                    // The tooltip slides toward the target with the given spec, so stateX below is
                    // the current animated value, not the target.
                    val animatedX = animateDpAsState(Dp(spotX), rectState, null, composer, 64, 12)
                    composer.endReplaceableGroup()

                    val stateX = animatedX.value

                    // The vertical pass mirrors the horizontal one, using the vertical margin and
                    // the tooltip height.
                    composer.startReplaceableGroup(-2052824011)

                    val contentTop = targetRect.top
                    val contentBottom = targetRect.bottom
                    val contentRangeStartY = contentTop + TooltipConstants.verticalMargin
                    val densityY = composer.consume(LocalDensity)

                    val arrowOffsetStateY = config.pointerOffsetY
                    val pointerLengthPxY = with(densityY) { pointerLength.toPx() }
                    // Vertically, pointer room is kept only when placement.isVisible() is true.
                    val pointerOffsetPxY = if (placement.isVisible()) pointerLengthPxY else 0f
                    var contentRangeEndY = contentBottom - TooltipConstants.verticalMargin - arrowSize - pointerOffsetPxY
                    if (contentRangeEndY < contentRangeStartY) {
                        contentRangeEndY = contentRangeStartY
                    }

                    // Bottom places the tooltip the distance below the anchor. Top ends the
                    // tooltip and its pointer the distance above the anchor. Center pins it to the
                    // lowest allowed Y. Any other placement centers it on the anchor and records
                    // the overshoot in pointerOffsetY, as is done for X.
                    val spotY = when (placement) {
                        is BottomPlacement -> ((anchorRect?.bottom ?: 0f) + offsetValue).coerceIn(contentRangeStartY, contentRangeEndY)
                        is TopPlacement -> ((anchorRect?.top ?: 0f) - offsetValue - arrowSize - pointerLengthPxY)
                            .coerceIn(contentRangeStartY, contentRangeEndY)
                        is CenterPlacement -> contentRangeEndY
                        else -> {
                            val centerY = (anchorRect?.center?.y ?: 0f) - arrowSize / 2
                            arrowOffsetStateY.value = Dp(
                                if (centerY.compareTo(contentRangeStartY) < 0) centerY - contentRangeStartY
                                else if (centerY.compareTo(contentRangeEndY) > 0) centerY - contentRangeEndY
                                else arrowOffsetStateY.value.value
                            )
                            centerY.coerceIn(contentRangeStartY, contentRangeEndY)
                        }
                    }

                    val animatedY = animateDpAsState(Dp(spotY), rectState, null, composer, 64, 12)
                    composer.endReplaceableGroup()

                    // The tooltip is positioned by start and top padding equal to the animated X
                    // and Y.
                    result = Modifier.padding(start = stateX, top = animatedY.value)
                    composer.endReplaceableGroup()
                }

                return result
            }
            else -> {
                val composer = p2 as Composer
                val panelState = state as DebugPanelState

                // The elevation target in dp is chosen by precedence: 8 while dragging, otherwise
                // 2 while pressed, otherwise 0 when hidden, and 4 in every other case.
                val containerSize = if (panelState.dragState.isActive.value) {
                    8f
                } else if (panelState.pressState.isActive.value) {
                    2f
                } else {
                    if (!panelState.visibilityState.isVisible.value) 0f else 4f
                }

                // The shadow eases between these targets with the default spec instead of jumping.
                val elevation = animateDpAsState(Dp(containerSize), null, "Debugger Fab elevation", composer, 384, 10)
                // A value of 100 means 100 percent corners, which makes the shape fully round.
                val fabShape = RoundedCornerShape(100)
                val shadowModifier = Modifier.shadow(elevation.value, fabShape)

                val context = composer.consume(LocalContext)
                // Because intValue is read during composition, a change of the hint id recomposes
                // this body and loads the new string.
                val hintRes = (density as MutableIntState).intValue
                val hint = context.getString(hintRes)

                val viewModel = model as DebuggerViewModel
                val semantics = PanelSemantics(hint, { viewModel.toggle() }, { viewModel.dismiss() }, { viewModel.open() })
                val semanticsModifier = shadowModifier.then(shadowModifier.composed(factory = semantics))

                val fabSize = panelState.fabSize
                val theme = composer.consume(LocalTheme)
                // The button's size is the size-factor state times fabSize. The clip keeps the
                // background inside the round shape.
                val borderModifier = semanticsModifier
                    .size(((offsetState as State<*>).value as Number).toFloat() * fabSize)
                    .clip(RoundedCornerShape(100))
                // The brush comes from the theme, and the 12 dp padding insets the icon within the
                // button.
                val backgroundModifier = borderModifier.background(theme.fabBrush.value).padding(12.dp)

                // Centered box node holding the FAB icon
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                // The key hash, the composition locals and the materialized modifier are gathered
                // here, then applied to the node through Updater.
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materializeModifier(backgroundModifier)
                val factory = ComposeUiNode.Constructor
                // startReusableNode must be matched by endNode after the children. A node is
                // created only while inserting; otherwise the existing node at this position is
                // reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                // The hash is kept as a remembered value, so it is applied to the node again only
                // on insertion or when it changes.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)

                // The icon is painted from the icon id state, and its description comes from a
                // fixed string resource.
                val iconPainter = painterResource((sizeState as MutableIntState).intValue, composer, 0)
                Image(
                    iconPainter,
                    composer.consume(LocalContext).getString(2131951813),
                    null,
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    8,
                    124,
                )
                // This closes the node opened above, whose only child is the Image.
                composer.endNode()
                return Unit
            }
        }
    }
}
