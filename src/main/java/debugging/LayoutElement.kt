package debugging

/** A view of a captured screen's layout: its bounds in pixels and the views inside it. */
data class LayoutElement(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val children: List<LayoutElement> = emptyList(),
)
