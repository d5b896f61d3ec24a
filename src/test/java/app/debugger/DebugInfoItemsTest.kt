/*
 * Invokes the three DebugInfoItems lambdas in order on one composer and reads what each emitted
 * from the Emission tree. The tree is reset first so only these nodes are present. The application
 * is provided to the composer before any item runs.
 */
package app.debugger

import androidx.compose.foundation.layout.Emission
import androidx.compose.foundation.layout.Height
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.unit.Dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DebugInfoItemsTest {
    @Test
    fun infoListShowsItsSpacerTitleAndSectionBox() {
        val composer = h1.r_2().apply { provide(AndroidCompositionLocals_androidKt.b, RuntimeEnvironment.getApplication()) }
        val scope = object : androidx.compose.foundation.lazy.a_2 {}
        Emission.reset()
        DebugInfoItems.SPACER_ITEM.invoke(scope, composer, 0)
        DebugInfoItems.TITLE_ITEM.invoke(scope, composer, 0)
        DebugInfoItems.INFO_ITEM.invoke(scope, composer, 0)
        // Destructuring takes the first three children, one per item in the order they were
        // invoked.
        val (spacer, title, sectionTitle) = Emission.root.children
        // The spacer's only modifier is a 40 dp height.
        assertEquals(listOf(Height(Dp(40f))), spacer.modifier.elements)
        assertEquals("Debug information", title.arguments[0])
        assertEquals("Details", sectionTitle.arguments[0])
        // The section's title sits in a box node, placed at the centre start.
        val box = composer.roots.single() as T1.j_2.Node
        assertEquals(t1.c.H, (box.measurePolicy as H0.o.BoxPolicy).alignment)
    }
}
