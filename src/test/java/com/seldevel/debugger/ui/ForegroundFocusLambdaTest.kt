/*
 * Checks the two kinds of work done by ForegroundFocusLambda: drawing a scrollbar thumb, and
 * running a focus search through a small tree of nodes. Drawing is captured by a canvas that
 * records each rounded rectangle with its colour and alpha combined into one int. For focus, a
 * callback records every node it is offered and accepts every node except c.
 */
package com.seldevel.debugger.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForegroundFocusLambdaTest {
    @Test
    fun theScrollbarThumbIsDrawnAtTheRightEdgeAtItsAlphaUnlessTheModeIsZero() {
        val drawn = ArrayList<Pair<RectF, Int>>()
        val canvas = object : Canvas() {
            override fun drawRoundRect(l: Float, t: Float, r: Float, b: Float, rx: Float, ry: Float, paint: Paint) {
                // The paint's alpha is put in the top byte over its RGB, so colour and alpha are
                // checked as one value.
                drawn += RectF(l, t, r, b) to (paint.color and 0xFFFFFF or (paint.alpha shl 24))
            }
        }
        val scope = C1.d_2(canvas, 100f, 200f, 2f)
        val list = J0.D_2(0, 0)
        val top = h1.Y0_2 { 30f }
        val height = h1.Y0_2 { 50f }
        val alpha = h1.Y0_2 { 0.5f }
        ForegroundFocusLambda(list, 0, top, height, alpha)(scope)
        // Mode 0 draws nothing.
        assertTrue(drawn.isEmpty())
        ForegroundFocusLambda(list, 1, top, height, alpha)(scope)
        // The thumb is 8 px wide and ends at the 100 px width; it runs from the top value 30 down
        // to 30 + 50 = 80.
        assertEquals(RectF(92f, 30f, 100f, 80f) to 0x80B0B6CF.toInt(), drawn.single())
    }

    @Test
    fun aFocusSearchRunsOnlyFromTheActiveNodeAndWaitsForMoreContentWhenNothingIsFound() {
        // The nodes are 10 px squares; a, b and c sit at x 0, 20 and 40 under root.
        fun node(left: Float) = y1.w_2 { 0 }.apply { bounds = z1.c(left, 0f, left + 10f, 10f) }
        val root = node(0f)
        val (a, b, c) = listOf(node(0f), node(20f), node(40f))
        root.children += listOf(a, b, c)
        val focusOwner = y1.k_2(3, 0)
        listOf(root, a, b, c).forEach { it.owner = T1.f_2.Owner(focusOwner) }
        val found = ArrayList<y1.w_2>()
        val takes = H7.e0_2 { found += it; it !== c }
        focusOwner.h = a
        // With a active, searching from a offers b first; b is accepted, so the result is true.
        assertEquals(true, ForegroundFocusLambda(a, a, root, 2, takes, 1)(R1.e_2(true)))
        assertEquals(listOf(b), found)
        assertNull(ForegroundFocusLambda(b, b, root, 2, takes, 1).also { focusOwner.h = b }(R1.e_2(true)))
        // Searching from the bounds 25..35 offers c, which is refused, so the result is false.
        assertEquals(false, ForegroundFocusLambda(b, root, z1.c(25f, 0f, 35f, 10f), 4, takes, 2)(R1.e_2(false)))
        assertEquals(listOf(b, c, c), found)
        focusOwner.h = c
        // With c active, a search from a returns true without offering any node, because found
        // stays at three.
        assertEquals(true, ForegroundFocusLambda(a, a, root, 2, takes, 1)(R1.e_2(true)))
        assertEquals(3, found.size)
    }
}
