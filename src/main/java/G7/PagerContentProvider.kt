/*
 * Lets a pager ask for any page's content by page index.
 */
package G7

import androidx.compose.runtime.Composer

/** Emits the content of one pager page. */
interface PagerContentProvider {
    fun content(page: Int, composer: Composer, changed: Int)
}
