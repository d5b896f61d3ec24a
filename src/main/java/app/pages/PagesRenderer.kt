/*
 * The composer and the changed bitmask are passed in explicitly instead of through @Composable.
 */
package app.pages

import androidx.compose.runtime.Composer

/** Composes the page that a pages holder ([P], such as app.pager.ContainerPages) shows. */
interface PagesRenderer<P> {
    fun renderPages(containerPages: P, composer: Composer, changed: Int)
}
