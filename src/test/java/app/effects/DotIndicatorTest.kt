package app.effects

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Emission
import androidx.compose.foundation.layout.Offset
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.state.LocalPaginationHolder
import ui.state.PaginationData
import ui.state.PaginationHolder

class DotIndicatorTest {
    private fun render(data: PaginationData) {
        Emission.reset()
        val holder = PaginationHolder(object : State<PaginationData> {
            override val value = data
        })
        val indicator = DotIndicator(mapOf("style" to mapOf("activeColor" to 0xff112233.toInt())))
        LocalDensity.provide(Density { 2f }) {
            LocalPaginationHolder.provide(holder) {
                with(indicator) { object : BoxScope {}.renderIndicator(PaddingValues(), PaddingValues()) }
            }
        }
    }

    @Test
    fun oneDotPerPageAndTheActiveDotSlidesWithTheScrollClampedToTheRow() {
        render(PaginationData(3, 1, 0.5f))
        val box = Emission.root.children.single()
        assertEquals(3, box.children[0].children.size)
        val offset = box.children[1].modifier.elements.filterIsInstance<Offset>().single()
        // A step is 8 dp dot plus 8 dp space, 32 px at density 2; page 1.5 sits at 48 px.
        assertEquals(IntOffset(48, 0), offset.offset(Density { 2f }))

        render(PaginationData(3, 2, 0.9f))
        val clamped = Emission.root.children.single().children[1].modifier.elements.filterIsInstance<Offset>().single()
        assertEquals(IntOffset(64, 0), clamped.offset(Density { 2f }))

        render(PaginationData(1, 0, 0f))
        assertEquals(0, Emission.root.children.size)
    }
}
