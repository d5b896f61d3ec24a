/*
 * Tests two functions. extractStickyItems walks a stack tree, boxes included, and moves stacks
 * marked top or bottom into the caller's lists in the order it meets them; it returns the tree
 * without them. toStep turns a list of primitives into an A_2, or null when the list is empty.
 */
package app.mapper

import Y6.A_2
import com.seldevel.data.remote.seldevel.response.step.primitive.PrimitiveResponse.BoxPrimitiveResponse
import com.seldevel.data.remote.seldevel.response.step.primitive.PrimitiveResponse.StackPrimitiveResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PrimitiveMapperTest {

    /** Sticky stacks leave their parent stack (at any depth, boxes searched too) for the caller's lists; nested ones inside them stay. */
    @Test
    fun stickyStacksArePulledOutInOrder() {
        val innerTop = StackPrimitiveResponse(emptyList(), "top")
        // This stack is marked "TOP" and holds innerTop; once it moves out, innerTop goes with it
        // and is not listed on its own.
        val top = StackPrimitiveResponse(listOf(innerTop), "TOP")
        val bottom = StackPrimitiveResponse(emptyList(), "bottom")
        val plain = StackPrimitiveResponse(emptyList())
        val boxedTop = StackPrimitiveResponse(emptyList(), "top")
        // The root holds, in order: top, plain, bottom, and a box whose inner stack holds
        // boxedTop.
        val root = StackPrimitiveResponse(listOf(top, plain, bottom, BoxPrimitiveResponse(listOf(StackPrimitiveResponse(listOf(boxedTop))))))

        val tops = arrayListOf<com.seldevel.data.remote.seldevel.response.step.primitive.PrimitiveResponse>()
        val bottoms = arrayListOf<com.seldevel.data.remote.seldevel.response.step.primitive.PrimitiveResponse>()
        val rest = PrimitiveMapper.extractStickyItems(root, tops, bottoms)

        // What remains is plain and the box, and the box's inner stack is now empty.
        assertEquals(StackPrimitiveResponse(listOf(plain, BoxPrimitiveResponse(listOf(StackPrimitiveResponse(emptyList()))))), rest)
        // Tops come in the order met, and the upper-case marker counts as top.
        assertEquals(listOf(top, boxedTop), tops)
        assertEquals(listOf(bottom), bottoms)
    }

    @Test
    fun severalItemsAreWrappedAndNoneGiveNull() {
        // An empty list gives null, one stack gives an A_2 with no items, and two primitives give
        // an A_2 with two items.
        assertNull(PrimitiveMapper.toStep(arrayListOf()))
        val single = PrimitiveMapper.toStep(arrayListOf(StackPrimitiveResponse(emptyList())))
        assertTrue(single is A_2 && single.items.isEmpty())
        val several = PrimitiveMapper.toStep(arrayListOf(StackPrimitiveResponse(emptyList()), BoxPrimitiveResponse(emptyList())))
        assertEquals(2, (several as A_2).items.size)
    }
}
