package us.zoom.zclips.ui

import androidx.compose.foundation.Clickable
import androidx.compose.foundation.layout.Emission
import androidx.compose.foundation.layout.Emitted
import androidx.compose.ui.platform.LocalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.zoom.proguard.ZClipsComment
import us.zoom.proguard.ZClipsVideo
import us.zoom.zclips.messageEntity
import us.zoom.zclips.ui.composeUI.ZClipsVideoPage

@RunWith(RobolectricTestRunner::class)
class ZClipsVideoPageTest {
    private val reply1 = ZClipsComment("r1", 1_000L, "Ann", "", "First reply")
    private val reply2 = ZClipsComment("r2", 2_000L, "Bo", "", "Second reply")
    private val comment = ZClipsComment("c", 500L, "Cy", "", "A comment", listOf(reply1, reply2))

    private fun compose(content: () -> Unit): Emitted {
        Emission.reset()
        LocalContext.provide(RuntimeEnvironment.getApplication()) { content() }
        return Emission.root
    }

    private fun all(node: Emitted): List<Emitted> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(root: Emitted) = all(root).filter { it.kind == "Text" }.map { it.arguments[0] }

    @Test
    fun thePageShowsTheClipAndItsCommentAndTheReplyViewTogglesTheReplies() {
        val page = compose { ZClipsVideoPage(video = ZClipsVideo("Weekly demo", "Dee", ""), comments = comment) }
        val shown = texts(page)
        assertTrue(shown.containsAll(listOf("Comments", "Dee", "Weekly demo", "See more", "Cy", "A comment")))
        assertTrue("First reply" !in shown)

        var toggles = 0
        val expanded = compose { messageEntity(comments = comment, showReplies = true, onClickReplyView = { toggles++ }) }
        assertTrue(texts(expanded).containsAll(listOf("First reply", "Second reply")))
        // Each entity has its link and its ellipsis: the comment's ellipsis is the reply view, a reply's does nothing.
        val ellipses = all(expanded).filter { it.kind == "Image" && it.arguments[1] == "ellipsis" }
            .map { node -> node.modifier.elements.filterIsInstance<Clickable>().single() }
        assertEquals(3, ellipses.size)
        ellipses[1].click()
        assertEquals(0, toggles)
        ellipses[0].click()
        assertEquals(1, toggles)
    }
}
