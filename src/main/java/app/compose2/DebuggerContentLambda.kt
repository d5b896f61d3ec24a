/*
 * Bundles seven bodies for one screen into a single three-argument function object, chosen by
 * kind, with two untyped captured values cast per branch. Kinds 0 to 5 take a scope, a composer
 * and changed bits. They host an Android view built with a chrome client, draw colored text, list
 * event-type menu items, draw an icon-and-title row, build a filter header box, and show a config
 * info row. Any other kind acts as a measure block taking a measure scope, a measurable and
 * constraints, and returns a layout result. The composable branches skip when their masked changed
 * bits show nothing new and the composer is skipping.
 */
package app.compose2

import actions.MenuSelectLambda

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import runtime.RuntimeComposer as Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import uinode.NodeSetters as ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import flags.SwitchCallback

import com.seldevel.debugger.ui.FilterContentLambda
import com.seldevel.debugger.ui.FilterSelectionHandler

import app.support.DimenUtil
import app.support.EventFilter
import app.support.EventTypeMenuItem

import app.effects.DispatchingLambda
import dispatch.PlacementLambda

import eventui.getIconRes
import eventui.getTitleString

import events.ConfigInfo
import events.TableProto

import images.Images

import composables.ComposableLambdas

import boxes.BoxPolicies
import layoutkit.RowPolicies

import enterexit.NodeKeys

import resources.Painters

import runtime.RuntimeCalls as RuntimeSupport

import scaling.ContentScales

import textui.TextComponents

import theme.ThemeColors

import toggles.ToggleStates as StateHolder

import ui.Alignments

import kotlin.jvm.internal.Lambda

/**
 * What nullable and nullable2 hold depends on kind; each branch casts them to the types it needs.
 */
class DebuggerContentLambda(val kind: Int, val nullable: Any?, val nullable2: Any?) :
    Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores menuState in nullable and selectedType in nullable2 under kind 2, the menu list
     * branch.
     */
    constructor(selectedType: MutableState<*>, menuState: MutableState<*>) : this(2, menuState, selectedType)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {

        when (kind) {
            0 -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                // When the scope bits (mask 14) are clear, the scope is probed: 4 if it changed, 2
                // if not. The body is skipped only when the result masked with 0x5b equals 18. For
                // example, changed 16 with an unchanged scope gives 18 and may skip, while a
                // changed scope gives 20, which masks to 16 and runs.
                if (((if ((changed and 14) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x5b)
                    == 18 && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // A fixed constraint fills the parent; otherwise the view wraps its content.
                    val width = if (scope.constraints.hasFixedWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                    val height = if (scope.constraints.hasFixedHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

                    val layoutParams = FrameLayout.LayoutParams(width, height)
                    // nullable supplies the chrome client and nullable2 the state handed to the
                    // view factory; no modifier or update block is passed.
                    AndroidView(
                        DispatchingLambda(layoutParams, nullable as WebChromeClient, nullable2 as MutableState<*>, 3),
                        null, null, composer, 0, 6
                    )
                }
            }
            1 -> {
                val scope: RowScope = p1 as RowScope
                val composer: Composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                // 0x51 keeps bits 0, 4 and 6, and only a result of 16 may skip, so changed 17 or
                // 80 always runs the body.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = nullable as String
                    val colors = nullable2 as ThemeColors

                    // Draws the captured string in the theme's success color, with only the text
                    // and color supplied.
                    TextComponents.Text(
                        text,
                        null, colors.successColor.value as Color, 0L, null, null, 0L, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131066
                    )
                }
            }
            2 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                val dirty =
                    if ((changed and 14) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed

                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Every TableProto constant is listed, then one null entry, so the menu has
                    // one more item than there are constants and null can be selected like any of
                    // them.
                    val choiceStates = TableProto.values().toMutableList<TableProto?>()
                    choiceStates.add(null)

                    val selected: State<*> = nullable2 as MutableState<*>
                    val menuState = nullable as MutableState<*>

                    // Each pass takes the next remembered slot in order, and these stay aligned
                    // because the item count is fixed.
                    for (item in choiceStates) {
                        val isSelected = selected.value == item
                        // The click lambda is rebuilt when the menu state, selection or item has
                        // changed, or when its slot is still empty; otherwise the remembered one
                        // is reused.
                        val invalid = composer.changed(menuState) or composer.changed(selected) or composer.changed(item)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = MenuSelectLambda(menuState, selected, item, 15)
                            composer.updateRememberedValue(onClick)
                        }
                        // Only the scope bits of dirty (mask 14) are forwarded.
                        EventTypeMenuItem(
                            scope,
                            item,
                            isSelected,
                            onClick as Function0<*>,
                            composer,
                            dirty and 14
                        )
                    }
                }
            }

            3 -> {
                val scope: RowScope = p1 as RowScope
                val composer: Composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                val colorState = nullable2 as State<*>
                // A null event type is passed on to the icon and title lookups as it is.
                val eventType = nullable as TableProto?

                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Gives the 24 dp icon 12 dp of space above and below.
                    val iconModifier = Modifier.padding(vertical = 12f.dp).size(24.dp)

                    // The painter is loaded from the resource id that the event type maps to.
                    val painter = Painters.load(eventType.getIconRes(), composer, 0)
                    val iconColor = colorState.value as Color
                    // SrcIn keeps the icon's shape and paints it entirely in the state's color.
                    val colorFilter = BlendModeColorFilter(iconColor, BlendMode.SrcIn)
                    val localContext = LocalContext

                    Images.draw(
                        painter, (composer.consume(localContext) as Context).getString(2131951841),
                        iconModifier, null, ContentScales.iconScale, 0f, colorFilter, composer, 24968, 0b00101000
                    )

                    val textModifier = Modifier.width(160.dp).padding(start = 20.dp)
                    val textColor = colorState.value as Color
                    // The icon color and the title color read the same state, so a color change
                    // updates both.
                    val title: String =
                        (composer.consume(localContext) as Context).getString(eventType.getTitleString())

                    TextComponents.Text(
                        title,
                        textModifier, textColor, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer,
                        0b110000, 0, 131064
                    )
                }
            }
            4 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                if (((if ((changed and 14) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x5b)
                    == 18 && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val base: Modifier = Modifier
                    // The box spans the lazy list's full width before 12 dp of padding is applied.
                    val modifier = with(scope) { base.fillParentMaxWidth() }.padding(12.dp)
                    val eventType = nullable as TableProto?
                    val handler = nullable2 as FilterSelectionHandler

                    // Emits a box layout node: it is created when inserting and reused otherwise,
                    // then policy, locals, key hash and modifier are set before the children.
                    val policy = BoxPolicies.measurePolicy(Alignments.boxContent, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeSupport.set(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    RuntimeSupport.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        NodeKeys.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    RuntimeSupport.set(composer, materialized, ComposeUiNode.SetModifier)

                    // Two slots are remembered in this order: the expanded flag, starting false,
                    // and an offset, starting at zero. Both go to the cross-fade content and to
                    // EventFilter, so the two share one state.
                    val density = composer.consume(LocalDensity) as Density
                    val empty = Composer.Empty
                    var expandedSlot = composer.rememberedValue()
                    if (expandedSlot === empty) {
                        expandedSlot = RuntimeSupport.mutableStateOf(false)
                        composer.updateRememberedValue(expandedSlot)
                    }
                    val expanded = expandedSlot as MutableState<*>
                    var offsetSlot = composer.rememberedValue()
                    if (offsetSlot === empty) {
                        offsetSlot = RuntimeSupport.mutableStateOf(DpOffset(0.dp, 0.dp))
                        composer.updateRememberedValue(offsetSlot)
                    }
                    val offset = offsetSlot as MutableState<*>

                    val titleModifier = with(BoxScopeInstance) {
                        // The title sits 28 dp in from the start, placed by Alignments.title
                        // inside the box.
                        Modifier.padding(start = 28.dp).align(Alignments.title)
                    }
                    val title: String = (composer.consume(LocalContext) as Context).getString(2131951843)
                    DimenUtil.SectionTitle(titleModifier, title, composer, 0)

                    // The cross-fade switches on whether an event type is set; its content lambda
                    // is remembered under a fixed key, so the same instance is kept across
                    // recompositions.
                    Crossfade(
                        eventType != null,
                        with(BoxScopeInstance) { Modifier.align(Alignments.filter) },
                        null,
                        "filter cross-fade",
                        ComposableLambdas.remember(composer, 1057034752, FilterContentLambda(expanded, density, offset, 1)),
                        composer,
                        27648
                    )

                    val invalid = composer.changed(handler)
                    var onFilter = composer.rememberedValue()
                    // The filter callback is rebuilt only on first composition or when the handler
                    // changes.
                    if (invalid || onFilter === empty) {
                        onFilter = SwitchCallback(handler, 27)
                        composer.updateRememberedValue(onFilter)
                    }
                    // The filter gets the shared expanded and offset states, a 36 dp value, the
                    // current event type and the remembered callback.
                    EventFilter(expanded, offset, 36.dp, eventType, onFilter as Function1<*, *>, composer, 438)
                    composer.endNode()
                }
            }

            5 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Clip comes before the background, so the fill follows the 8 dp rounded
                    // corners. Padding comes after it, so the 12 dp inset sits inside the colored
                    // area.
                    val modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .clip(RoundedCornerShape(8.dp))
                        .background((nullable as ThemeColors).backgroundColor.value as Color, RectangleShape)
                        .padding(12.dp)
                    val config = nullable2 as ConfigInfo

                    val policy = RowPolicies.rowMeasurePolicy(Arrangement.Start, Alignments.rowVertical, composer, 0)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    // This follows the same node sequence as the box branch, here with a row
                    // measure policy using start arrangement and row-vertical alignment.
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeSupport.set(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    RuntimeSupport.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        NodeKeys.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    RuntimeSupport.set(composer, materialized, ComposeUiNode.SetModifier)

                    // Reads the next remembered slot, filling it with the config text on first
                    // composition.
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        // The config text is computed once and stored in the empty slot.
                        remembered = config.toString()
                        composer.updateRememberedValue(remembered)
                    }
                    DimenUtil.InfoText(null, "config = " + (remembered as String), composer, 0, 1)
                    composer.endNode()
                }
            }
            else -> {
                // Measures the child once with the given constraints and reports a layout of its
                // size. During lookahead, when the captured predicate rejects the holder's current
                // value, the layout has zero size instead.
                val measureScope = p1 as MeasureScope
                val placeable = (p2 as Measurable).measure(p3 as Constraints)
                // Width goes in the high 32 bits and height in the low 32. For example, 100 by 40
                // packs as (100 shl 32) or 40 and unpacks below to 100 and 40, while 0L unpacks to
                // 0 by 0.
                val size: Long =
                    if (measureScope.isLookingAhead &&
                        !((nullable as Function1<Any?, Any?>).invoke((nullable2 as StateHolder).current.value) as Boolean)
                    ) {
                        0L
                    } else {
                        (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)
                    }
                // Placement is left to PlacementLambda with the measured placeable.
                return measureScope.layout(
                    (size shr 32).toInt(),
                    (size and 0xffffffffL).toInt(),
                    placementBlock = PlacementLambda(placeable, 8)
                )
            }
        }
        // The composable branches fall through to Unit; only the measure branch returns its layout
        // result early.
        return Unit
    }
}
