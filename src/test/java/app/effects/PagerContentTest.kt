/*
 * Drives PagerContent through a recording composer to check the two kinds of page box it builds.
 * The holder kind puts a size callback on the node's modifier; the callback writes into the
 * holder's page map, and the same callback is reused when the content is recomposed. The
 * destination kind tags its modifier with the route and passes the destination itself to its
 * content lambda.
 */
package app.effects

import B8.Destination
import G7.PagerContentProvider
import androidx.compose.runtime.Composer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PagerContentTest {
    @Test
    fun aPageBoxRecordsItsSizeAndKeepsItsCallbackWhileHolderAndPageStay() {
        val holder = PagerHolder(M0.c())
        val pages = mutableListOf<List<Int>>()
        val provider = object : PagerContentProvider {
            override fun content(page: Int, composer: Composer, changed: Int) {
                pages += listOf(page, changed)
            }
        }
        val composer = h1.r_2()
        val content = PagerContent(0, holder, provider)
        // The flags 0b1110 shl 3 (112) are passed in, and the provider records them shifted back
        // down as 0b1110 (14), along with page 3.
        content(null, 3, composer, 0b1110 shl 3)
        val node = composer.roots.single() as T1.j_2.Node
        val callback = (node.modifier as t1.o).elements.single() as (p2.k_2) -> Unit
        // The packed value holds 100 in its upper 32 bits and 640 in its lower 32; only the lower
        // half, 640, is stored for page 3.
        callback(p2.k_2((100L shl 32) or 640L))
        assertEquals(640, holder.pageMap.getOrDefault(3, -1))

        composer.recompose()
        content(null, 3, composer, 0)
        // assertSame shows the callback is kept across recomposition rather than rebuilt, because
        // neither the holder nor the page changed.
        assertSame(callback, (node.modifier as t1.o).elements.single())
        assertEquals(listOf(listOf(3, 0b1110), listOf(3, 0)), pages)
        // Recomposition reuses the existing node instead of adding a second root.
        assertEquals(1, composer.roots.size)
    }

    @Test
    fun aDestinationBoxIsTaggedWithItsRoute() {
        val destination = object : Destination {
            override fun getRoute() = "home"
        }
        val shown = mutableListOf<Any?>()
        val composer = h1.r_2()
        PagerContent(1, destination, p1.b_2 { arg, _, _ -> shown += arg })(null, null, composer, 0)
        val node = composer.roots.single() as T1.j_2.Node
        assertEquals(listOf("route/home"), (node.modifier as t1.o).elements)
        assertEquals(listOf<Any?>(destination), shown)
    }
}
