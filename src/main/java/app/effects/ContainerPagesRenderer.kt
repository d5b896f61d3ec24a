/*
 * Renders the current page of a ContainerPages inside a Compose restart group. When recomposition
 * restarts that group, the same page rendering runs again.
 */
package app.effects

import androidx.compose.runtime.Composer
import runtime.ChangedFlags
import runtime.RuntimeComposer
import app.pager.ContainerPages
import app.pages.PagesRenderer

class ContainerPagesRenderer : PagesRenderer<ContainerPages> {
    override fun renderPages(containerPages: ContainerPages, composer: Composer, changed: Int) {
        val restartComposer = (composer as RuntimeComposer).startRestartGroup(2133143808)
        containerPages.composePage.invoke(containerPages.currentPage, restartComposer, 0)
        // When endRestartGroup returns a scope, recomposing that scope calls renderPages again
        // with the same pages and the changed flags passed through ChangedFlags.update(changed or
        // 1).
        restartComposer.endRestartGroup()?.updateScope = { content, _ ->
            renderPages(containerPages, content as Composer, ChangedFlags.update(changed or 1))
        }
    }
}
