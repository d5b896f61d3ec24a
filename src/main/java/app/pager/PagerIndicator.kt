/*
 * renderIndicator is a BoxScope extension, so it can align itself within the pager's box, and it
 * receives the container padding and safe-area insets.
 */
package app.pager

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** What a pager shows over its pages to tell which page is shown. */
interface PagerIndicator {
    /** How many grid cells the indicator takes. */
    val span: Int

    @Composable
    fun BoxScope.renderIndicator(containerPadding: PaddingValues, safeAreaInsets: PaddingValues)
}
