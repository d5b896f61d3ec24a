/*
 * The contract for effects drawn around a message's composable content.
 */
package presentation

import androidx.compose.runtime.Composable
import scopes.ContentScope

/** An effect shown with a message: it renders the message's content and whatever it adds to it. */
interface MessageEffect {
    /** Whether the effect holds back the message's own interaction while it runs. */
    val isBlocking: Boolean

    /**
     * Called during composition; content is composable and has ContentScope as its receiver.
     */
    @Composable
    fun RenderContent(scope: ContentScope, clip: Boolean, content: @Composable ContentScope.() -> Unit)
}
