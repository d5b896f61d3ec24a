/*
 * Places a panel inside a box that fills the window, sets its margins, and chooses how the panel
 * is aligned, dragged and animated. The alignment is worked out from config first, and it then
 * drives three things: whether a draggable state is built, which drag axis is used, and the
 * offsets for slide transitions. Two derived states built from windowInfo, along with config and
 * content, are wrapped in PanelContent and passed to AnimatedPanel with the modifier and the enter
 * and exit transitions.
 */
package ui.panel

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.n0_2
import D0.V0_2
import X.p
import app.pex.n_2
import y0.G_2
import ui.animation.AnimatedPanel
import ui.common.DensityCallback
import ui.common.StateCallback
import ui.config.HorizontalAlignment
import ui.config.PanelConfig
import ui.config.VerticalAlignment
import ui.effects.AnchorUpdater
import ui.layout.PanelAlignments
import ui.state.CompositionLocals
import ui.state.PanelContent
import ui.transitions.PanelTransitions
import ui.window.PanelWindowInfo

/**
 * Width thresholds in ascending order, from 400 to 900.
 */
const val CompactWidthBreakpoint = 400f
const val MediumWidthBreakpoint = 480f
const val ExpandedWidthBreakpoint = 560f
const val LargeWidthBreakpoint = 800f
const val ExtraLargeWidthBreakpoint = 900f

/**
 * Shows [content] in a full-size box padded by the window insets, placed and animated
 * according to [config] and [transition]. Sliding panels at an edge can be dragged.
 */
@Composable
fun showPanel(
    config: PanelConfig?,
    content: p1.b_2,
    windowInfo: PanelWindowInfo,
    transition: PanelTransition,
) {
    val darkTheme = p.z()
    val density = n0_2.h.current
    val state = CompositionLocals.LocalPanelState.current
    val enabled = state.isEnabled()

    val baseWidthPx = H0.c.g(windowInfo.insets)

    // Both derived states read the same windowInfo and differ only in the code passed, 5 or 4;
    // PanelContent receives them as the edited and original properties.
    val editedProperties = derivedStateOf(ConfigChangeRunnable(windowInfo, 5))
    val originalProperties = derivedStateOf(ConfigChangeRunnable(windowInfo, 4))
    // A null config or a missing width gives -1.0, which falls into the no-explicit-width branch
    // below.
    val width = config?.width ?: -1.0

    // A panel with an explicit width gets a fixed margin, otherwise 5% of the screen width
    val rawWidth = if (width > 0) 12f else (AndroidCompositionLocals_androidKt.a.current.screenWidthDp * 0.05).toFloat()
    val rawHeight = if (width > 0) 12f else 24f

    val widthPx = density.A(rawWidth)
    val heightPx = density.A(rawHeight)

    // The raw values, not widthPx and heightPx, go into this modifier; the converted values are
    // used only for the slide offsets.
    val modifier = androidx.compose.foundation.layout.a_2.n(
        androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c_2, baseWidthPx),
        rawWidth,
        rawHeight
    )

    Box(modifier = modifier, contentAlignment = t1.c.p) {
        // A LEADING or TRAILING horizontal alignment takes precedence. Otherwise the vertical
        // alignment decides, so horizontal CENTER with vertical TOP gives TOP. A null config
        // resolves to CENTER.
        val alignment = when (config?.horizontalAlignment ?: HorizontalAlignment.CENTER) {
            HorizontalAlignment.LEADING -> PanelAlignment.LEADING
            HorizontalAlignment.TRAILING -> PanelAlignment.TRAILING
            else -> when (config?.verticalAlignment ?: VerticalAlignment.CENTER) {
                VerticalAlignment.TOP -> PanelAlignment.TOP
                VerticalAlignment.BOTTOM -> PanelAlignment.BOTTOM
                VerticalAlignment.CENTER -> PanelAlignment.CENTER
            }
        }

        // FADE panels are never draggable, and neither are CENTER panels.
        val isDraggable = transition == PanelTransition.SLIDE && alignment != PanelAlignment.CENTER

        // remember has no keys here, so this state is built only on the first composition. Later
        // changes to transition, alignment, density or state do not rebuild it or remove it.
        val swipeToDismissBoxState = remember {
            if (isDraggable) {
                val positionalThreshold = PanelCallbacks.positionalThreshold
                val velocityThreshold = DensityCallback(density, 19)
                val snapSpec = z0.e_2.t()
                val confirmValueChange = n_2(density)
                val x = z0.x_2(confirmValueChange)
                val draggableState = D0.x_2(StateCallback(state, 27))
                draggableState.b = positionalThreshold
                draggableState.c = velocityThreshold
                draggableState.d = snapSpec
                draggableState.e = x
                draggableState
            } else {
                null
            }
        }

        val contentAlignment = PanelAlignments.alignmentOf(config)
        val alignedModifier = Modifier.align(contentAlignment)
        // Rebuilt whenever the drag state, enabled or alignment changes.
        val anchorUpdater = remember(swipeToDismissBoxState, enabled, alignment) {
            AnchorUpdater(1, swipeToDismissBoxState, alignment, enabled)
        }
        val sizedModifier = androidx.compose.ui.layout.a_2.f(alignedModifier, anchorUpdater)

        // Sliding panels can be dragged along the axis of the edge they sit on
        var dragModifier: Modifier = Modifier
        // Edge panels are dragged along the axis of their edge: horizontal with offset mode 0,
        // vertical with mode 1. When there is no drag state, dragModifier stays a plain Modifier.
        if (swipeToDismissBoxState != null && (alignment == PanelAlignment.LEADING || alignment == PanelAlignment.TRAILING)) {
            dragModifier = androidx.compose.foundation.gestures.a_2.d(
                androidx.compose.foundation.layout.a_2.i(
                    Modifier,
                    PanelDragOffset(swipeToDismissBoxState, 0)
                ),
                swipeToDismissBoxState,
                V0_2.Horizontal
            )
        } else if (swipeToDismissBoxState != null && (alignment == PanelAlignment.TOP || alignment == PanelAlignment.BOTTOM)) {
            dragModifier = androidx.compose.foundation.gestures.a_2.d(
                androidx.compose.foundation.layout.a_2.i(
                    Modifier,
                    PanelDragOffset(swipeToDismissBoxState, 1)
                ),
                swipeToDismissBoxState,
                V0_2.Vertical
            )
        }
        val panelModifier = sizedModifier.k(dragModifier)

        val enterTransition = when (transition) {
            PanelTransition.FADE -> PanelTransitions.defaultEnter()
            PanelTransition.SLIDE -> {
                // The slide enter uses a 1000 duration. CENTER panels combine the slide with a
                // second transition built from a 1000 spec of the same kind.
                var slideIn = G_2.e(
                    PanelAlignmentOffset(alignment, widthPx, heightPx, 0),
                    z0.e_2.t(1000)
                )
                if (alignment == PanelAlignment.CENTER) {
                    slideIn = slideIn.a(G_2.a(z0.e_2.t(1000)))
                }
                slideIn
            }
        }

        val exitTransition = when (transition) {
            PanelTransition.FADE -> PanelTransitions.defaultExit()
            PanelTransition.SLIDE -> {
                // The slide exit uses 300, much shorter than the enter. CENTER panels again
                // combine it with a second transition of the same duration.
                var slideOut = G_2.g(
                    z0.e_2.t(300),
                    PanelAlignmentOffset(alignment, widthPx, heightPx, 1)
                )
                if (alignment == PanelAlignment.CENTER) {
                    slideOut = slideOut.a(G_2.b(z0.e_2.t(300)))
                }
                slideOut
            }
        }

        AnimatedPanel(
            panelModifier,
            enterTransition,
            exitTransition,
            PanelContent(
                editedProperties,
                originalProperties,
                config,
                darkTheme,
                content
            )
        )
    }
}
