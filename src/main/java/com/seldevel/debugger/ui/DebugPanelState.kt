package com.seldevel.debugger.ui

import H0.a0_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import app.support.DimenUtil
import app.util2.e_2
import h1.b_2
import h1.e0_2
import z0.P_2
import z1.c

/**
 * State for the debug panel and its toolbar position.
 */
internal class DebugPanelState(
    val debugMode: DimenUtil,
    val density: Density,
    val safeAreaInsets: a0_2,
    isPanelCollapsed: Boolean,
) {
    /**
     * Companion state is shared by every DebugPanelState instance.
     */
    companion object {
        // Top margin of the toolbar below the safe area inset
        const val PANEL_MARGIN = 24f
        // Toolbar width and height
        const val TOOLBAR_SIZE = 56f
        // The last toolbar offset, snapped to the closest horizontal edge
        var lastOffset = Offset.Zero
    }

    /**
     * Starts as isPanelCollapsed.
     */
    val isCollapsed = P_2(isPanelCollapsed)

    val isVisible = P_2(false)

    val isPinned = P_2(false)

    val hoveredItem = b_2.v(null)

    val isAnimating = b_2.v(false)

    val pendingTarget = P_2(null)

    // Anchor position set by updateAnchor; -1 until set
    val anchorX = e0_2(-1f)
    val anchorY = e0_2(-1f)

    val isShowing = b_2.v(false)

    // Container size for calculating offsets
    var containerSize = IntSize.Zero

    // Current bounds for offset and highlighting
    var anchorBounds: c = e_2.a(Offset.Zero, Size.Zero)
    var targetBounds: c = e_2.a(Offset.Zero, Size.Zero)

    val toolbarSize = TOOLBAR_SIZE

    /**
     * Calculate the toolbar offset: centered horizontally, below the top safe area inset plus [PANEL_MARGIN].
     */
    fun calculateToolbarOffset(): Offset {
        // If L(TOOLBAR_SIZE) is 112 and the width is 1080, x is (1080 - 112) / 2 = 484.
        val targetCenterX = (containerSize.width - density.L(TOOLBAR_SIZE)) / 2
        val targetCenterY = (density.L(safeAreaInsets.d()) + density.L(PANEL_MARGIN))

        return Offset(x = targetCenterX, y = targetCenterY)
    }

    /**
     * Set containerSize first: with width 0, a non-negative center yields a negative x.
     */
    fun updateAnchor(x: Float, y: Float) {
        anchorX.j(x)
        anchorY.j(y)

        // [X, Y, Width, Height]
        targetBounds = e_2.a(
            Offset(x, y),
            Size(density.L(TOOLBAR_SIZE), density.L(TOOLBAR_SIZE)),
        )

        // Check if we're closer to the left or the right edge
        val centerOfToolbarX = x + density.L(TOOLBAR_SIZE) / 2

        // Set the x position to the closest horizontal edge
        val finalX = if (centerOfToolbarX < containerSize.width / 2) {
            // The width / 2 is integer division, so 1081 gives 540, and a center exactly there
            // snaps right.
            0f // Snapped to left
        } else {
            containerSize.width.toFloat() - density.L(TOOLBAR_SIZE)
        }

        // Only x snaps, while y is kept as given.
        lastOffset = Offset(finalX, y)
    }
}
