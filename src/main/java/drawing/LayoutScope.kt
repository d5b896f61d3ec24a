/*
 * Only an interface: implementations decide where drawContent draws the content and how
 * fillRoundRect reads its packed values.
 */
package drawing

import app.ui.PathLike

/** Where a draw-with-content block draws: the content first, then what it adds over it. */
interface LayoutScope {
    fun drawContent()

    /** Fills a rounded rectangle at [topLeft] of [size] with corner radius [cornerRadius] (all packed). */
    fun fillRoundRect(brush: PathLike, topLeft: Long, size: Long, cornerRadius: Long)
}
