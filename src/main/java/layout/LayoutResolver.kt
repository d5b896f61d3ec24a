/*
 * One method, which turns an s_2 request into a LayoutResult.
 */
package layout

import com.bumptech.glide.manager.s_2

/** Resolves a layout request into pixel positions. */
interface LayoutResolver {
    fun transform(request: s_2): LayoutResult
}
