/*
 * Checks SortComparator, a single Comparator whose int kind selects what it compares. Kinds cover
 * RankedEntry fields in turn, the weights in a View's WeightLayoutParams, byte arrays,
 * PendingNewChat, CacheSpan, File and MutableDocument. Each test gives items out of order and
 * checks the sorted list, so a kind number that changes meaning fails here.
 */
package sorting

import android.view.View
import org.robolectric.RuntimeEnvironment
import chats.PendingNewChat
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.MutableDocument
import layout.WeightLayoutParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SortComparatorTest {
    private fun <T> sorted(kind: Int, vararg items: T): List<T> = items.sortedWith(SortComparator(kind))

    @Test
    fun rankedEntriesOrderByEachFieldInTurn() {
        val a = RankedEntry(1, 2, "b")
        val b = RankedEntry(1, 2, null)
        val c = RankedEntry(1, 1, "z")
        val d = RankedEntry(0, 9, "a")
        // Kind 0 puts d first for its 0 in the first field. Among the 1s, c's 1 in the second
        // field comes before 2. Of a and b, which tie on both fields, the null third field comes
        // before "b".
        assertEquals(listOf(d, c, b, a), sorted(0, a, b, c, d))
    }

    @Test
    fun viewsOrderByTheirWeights() {
        val context = RuntimeEnvironment.getApplication()
        fun view(h: Float, v: Float) = View(context).apply {
            layoutParams = WeightLayoutParams(0, 0).apply { horizontalWeight = h; verticalWeight = v }
        }
        val x = view(2f, 1f)
        val y = view(1f, 3f)
        // Kinds 1 and 2 put the same two views in opposite orders, each ordering by a weight taken
        // from WeightLayoutParams.
        assertEquals(listOf(x, y), sorted(1, y, x))
        assertEquals(listOf(y, x), sorted(2, x, y))
    }

    @Test
    fun bytesOrderByLengthThenSignedValue() {
        val short = byteArrayOf(9)
        val high = byteArrayOf(0x7f, 0)
        val low = byteArrayOf(0x80.toByte(), 0)
        // The shorter array comes first. Equal lengths compare as signed bytes, so 0x80 (-128)
        // sorts before 0x7f (127).
        assertEquals(listOf(short, low, high), sorted(10, high, low, short))
    }

    @Test
    fun pendingChatsByWeightAscendingTitlesOrAllDescending() {
        val a = PendingNewChat("k1", "Alpha", weight = 1, priority = 5)
        val b = PendingNewChat("k2", "Alpha", weight = 1, priority = 5)
        val c = PendingNewChat("k3", "Beta", weight = 3, priority = 1)
        // Kind 19 gives exactly the reverse of kind 18, even for a and b, which differ only in
        // their key.
        assertEquals(listOf(c, a, b), sorted(18, a, b, c))
        assertEquals(listOf(b, a, c), sorted(19, c, a, b))
    }

    @Test
    fun libraryOrders() {
        val old = CacheSpan("k", 10, 5, 100)
        val first = CacheSpan("k", 0, 5, 200)
        val second = CacheSpan("k", 5, 5, 200)
        // old comes first despite its larger position, because its last value (100) is below 200.
        // first and second tie on that value and then go by position, 0 before 5.
        assertEquals(listOf(old, first, second), sorted(23, second, first, old))

        val files = arrayOf(File("b"), File("a"), File("c"))
        // Kinds 24 and 25 order Files by name, descending and ascending.
        assertEquals(listOf("c", "b", "a"), sorted(24, *files).map { it.name })
        assertEquals(listOf("a", "b", "c"), sorted(25, *files).map { it.name })

        val late = MutableDocument(DocumentKey("a/1"), 9)
        val early = MutableDocument(DocumentKey("b/2"), 3)
        // Kinds 26 and 29 give opposite orders of two documents that differ in both key and
        // number.
        assertEquals(listOf(late, early), sorted(26, early, late))
        assertEquals(listOf(early, late), sorted(29, late, early))
    }
}
