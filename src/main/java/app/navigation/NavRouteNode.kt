package app.navigation

import androidx.compose.runtime.Composable
import media.node.MediaNode

abstract class NavRouteNode(final override val path: String, final override val parent: MediaNode?, final override val children: List<MediaNode?>) :
    MediaNode(path, parent, children) {

    /**
     * This must be assigned before renderContent runs. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var extras: Any

    @Composable
    fun renderContent(
        content: @Composable (Any) -> Unit
    ) {
        content(extras)
    }
}
