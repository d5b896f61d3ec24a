/*
 * One shared result for requests without dimensions: start 0, end 0, not crossed.
 */
package layout

/** The layout used when a request gives no dimensions of its own. */
object LayoutDefaults {
    @JvmField
    val FALLBACK = LayoutResult(0, 0, false)
}
