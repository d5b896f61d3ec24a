// Stand-in for androidx.compose.ui's Modifier and Alignment (Compose UI, an AAR): a modifier is the
// list of elements chained onto it; an alignment places content by horizontal and vertical bias.
package androidx.compose.ui

interface Modifier {
    val elements: List<Any> get() = emptyList()

    /**
     * Any object is appended here, even Modifier itself, while Compose's then takes only a
     * Modifier and skips the empty one.
     */
    fun then(element: Any): Modifier = Chain(elements + element)

    class Chain(override val elements: List<Any>) : Modifier

    /** One element of a chain: a modifier of itself alone. */
    interface Element : Modifier {
        override val elements: List<Any> get() = listOf(this)
    }

    companion object : Modifier
}

interface Alignment {
    interface Vertical

    interface Horizontal

    data class HorizontalBias(val bias: Float) : Horizontal

    data class Bias(val horizontal: Float, val vertical: Float) : Alignment

    data class VerticalBias(val bias: Float) : Vertical

    companion object {
        val TopCenter: Alignment = Bias(0f, -1f)
        val BottomCenter: Alignment = Bias(0f, 1f)
        val CenterVertically: Vertical = VerticalBias(0f)
        val CenterHorizontally: Horizontal = HorizontalBias(0f)
        val Start: Horizontal = HorizontalBias(-1f)
        val Top: Vertical = VerticalBias(-1f)
        val Center: Alignment = Bias(0f, 0f)
    }
}
