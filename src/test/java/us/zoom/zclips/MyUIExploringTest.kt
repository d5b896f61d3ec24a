/*
 * Composes three sample composables into the shared Emission tree and checks what they emitted.
 * compose resets that tree first, so a test sees only the nodes of its own content. It then runs
 * the content and flattens the root and all its descendants, so each test can search every node by
 * kind and read its arguments and modifier elements.
 */
package us.zoom.zclips

import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.Background
import androidx.compose.foundation.Border
import androidx.compose.foundation.layout.Emission
import androidx.compose.foundation.layout.Emitted
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyUIExploringTest {
    private fun compose(content: () -> Unit): List<Emitted> {
        Emission.reset()
        content()
        // all is recursive: a node comes first, then its children's lists in order, so the result
        // is a pre-order walk. A leaf gives a one-element list.
        fun all(node: Emitted): List<Emitted> = listOf(node) + node.children.flatMap { all(it) }
        return all(Emission.root)
    }

    @Test
    fun theBackgroundAnimatesToTheEvenCountsColour() {
        // first throws NoSuchElementException if no Box was emitted. single fails unless the Box
        // carries exactly one Background, so the test also pins that only one background is set.
        val box = compose { AnimatableTest() }.first { it.kind == "Box" }
        assertEquals(Color.d(), box.modifier.elements.filterIsInstance<Background>().single().color)
    }

    @Test
    fun theCountSlidesInFromAboveAndShowsItsParityText() {
        val nodes = compose { AnimatedContentTest() }
        assertEquals(2, nodes.count { it.kind == "Button" })
        // arguments[1] is the second argument AnimatedContent was emitted with. The cast throws
        // ClassCastException unless that argument is a ContentTransform.
        val transform = nodes.single { it.kind == "AnimatedContent" }.arguments[1] as ContentTransform
        // Both offsets are asked for a full height of 100. The entering content starts at -100,
        // one whole height above, and the leaving content ends at +100, one whole height below.
        assertEquals(-100 to 100, transform.targetContentEnter.initialOffsetY(100) to transform.initialContentExit.targetOffsetY(100))
        val texts = nodes.filter { it.kind == "Text" }.map { it.arguments[0] to it.arguments[1] }
        // Text nodes come in emission order, each paired with its first two arguments, so the
        // parity line must come before the clipboard label.
        assertEquals(listOf("empty%2=0" to ZmOrange300, "clipboard" to ZmBlue300), texts)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun theFirstTabIsSelectedAndOutlinedByTheIndicator() {
        val nodes = compose { TabTest() }
        // The first two arguments of each of the three Tab nodes are read as a selected flag and a
        // colour. Only the first tab is expected to be selected.
        assertEquals(listOf(true to Color.c(), false to Color.b(), false to Color.b()), nodes.filter { it.kind == "Tab" }.map { it.arguments[0] to it.arguments[1] })
        // Modifier elements are gathered from every node before single is called, so exactly one
        // Border may exist in the whole tree.
        assertEquals(Color.e(), nodes.flatMap { it.modifier.elements }.filterIsInstance<Border>().single().border.color)
        // last takes the final Text in pre-order, which is the text of the selected tab's content.
        assertEquals("Text tab 1 selected", nodes.filter { it.kind == "Text" }.last().arguments[0])
    }
}
