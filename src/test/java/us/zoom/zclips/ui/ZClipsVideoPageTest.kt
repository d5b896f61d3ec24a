/*
 * Checks ZClipsVideoPage's text and its reply toggle by composing it into the shared Emission tree
 * and tapping Clickable modifiers directly. compose resets the tree before the first frame.
 * recompose composes again without a reset, so state remembered when a click happens carries into
 * the next frame. Nodes are looked up again after each frame, because the helpers read whatever
 * tree they are given.
 */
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
import us.zoom.zclips.ui.composeUI.ZClipsVideoPage

@RunWith(RobolectricTestRunner::class)
class ZClipsVideoPageTest {
    private val reply1 = ZClipsComment("r1", 1_000L, "Ann", "", "First reply")
    private val reply2 = ZClipsComment("r2", 2_000L, "Bo", "", "Second reply")
    /**
     * One top-level comment with two replies, so an expanded page shows three ellipses: the
     * comment's own, then one per reply.
     */
    private val comment = ZClipsComment("c", 500L, "Cy", "", "A comment", listOf(reply1, reply2))

    private fun compose(content: () -> Unit): Emitted {
        Emission.reset()
        LocalContext.provide(RuntimeEnvironment.getApplication()) { content() }
        return Emission.root
    }

    // The next frame: the page composed again over what it remembered.
    private fun recompose(content: () -> Unit): Emitted {
        Emission.recompose { LocalContext.provide(RuntimeEnvironment.getApplication()) { content() } }
        return Emission.root
    }

    /**
     * Images whose second argument is "ellipsis", in tree order, each mapped to its single
     * Clickable. single fails if an ellipsis has no click handler or more than one.
     */
    private fun ellipses(root: Emitted) = all(root).filter { it.kind == "Image" && it.arguments[1] == "ellipsis" }
        .map { node -> node.modifier.elements.filterIsInstance<Clickable>().single() }

    private fun all(node: Emitted): List<Emitted> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * All Text first arguments in pre-order, the order the page emits them.
     */
    private fun texts(root: Emitted) = all(root).filter { it.kind == "Text" }.map { it.arguments[0] }

    @Test
    fun thePageShowsTheClipAndItsCommentAndTheReplyViewTogglesTheReplies() {
        val content = { ZClipsVideoPage(video = ZClipsVideo("Weekly demo", "Dee", ""), comments = comment) }
        val page = compose(content)
        val shown = texts(page)
        assertTrue(shown.containsAll(listOf("Comments", "Dee", "Weekly demo", "See more", "Cy", "A comment")))
        // Replies stay hidden until the comment is expanded.
        assertTrue("First reply" !in shown)
        // The comment's ellipsis (its reply view) shows its replies and hides them again; a reply's ellipsis does
        // nothing. Each tap shows on the next frame, the page composed again over what it remembered.
        ellipses(page)[0].click()
        val expanded = recompose(content)
        assertTrue(texts(expanded).containsAll(listOf("First reply", "Second reply")))
        assertEquals(3, ellipses(expanded).size)
        // Index 1 is the first reply's ellipsis. Tapping it changes nothing, so the replies stay
        // shown.
        ellipses(expanded)[1].click()
        assertTrue("First reply" in texts(recompose(content)))
        // Emission.root is now the last recomposed tree, so index 0 is the comment's ellipsis
        // again and tapping it collapses the replies.
        ellipses(Emission.root)[0].click()
        assertTrue("First reply" !in texts(recompose(content)))
        // The Transcript tab shows its page in place of the comments.
        all(Emission.root).filter { it.kind == "Tab" }[1].modifier.elements.filterIsInstance<Clickable>().single().click()
        // The whole text list is fixed: the three tab labels, then the transcript page, with none
        // of the clip or comment text left.
        assertEquals(listOf<Any?>("Comments", "Transcript", "Engagement", "Transcript Page"), texts(recompose(content)))
    }
}
