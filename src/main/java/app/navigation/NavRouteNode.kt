/*
 * Attaches an extras value to a media node route and passes it to composable content; extras must
 * be set before rendering.
 */
package app.navigation

import androidx.compose.runtime.Composable
import media.node.MediaNode

abstract class NavRouteNode(path: String, parent: MediaNode?, children: List<MediaNode?>) :
    MediaNode(path, parent, children) {

    lateinit var extras: Any

    @Composable
    fun renderContent(
        content: @Composable (Any) -> Unit
    ) {
        content(extras)
    }
}
