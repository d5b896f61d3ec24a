/*
 * Checks that OnDrawModifier draws its extra content after the node's own content.
 */
package com.seldevel.debugger.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnDrawModifierTest {
    @Test
    fun extraDrawingGoesOverTheContent() {
        val drawn = ArrayList<String>()
        // The lambda stands in for the content's drawing, so its entry shows when the content was
        // drawn.
        val scope = T1.H_2(Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)), 10f, 10f, 1f) { drawn += "content" }
        OnDrawModifier { drawn += "overlay" }.i(scope)
        assertEquals(listOf("content", "overlay"), drawn)
    }
}
