package app.media2

import app.source.LocalMediaSource
import app.source.RemoteMediaSource

/**
 * Creates the local or remote media source; [kind] selects which one.
 */
internal class RepositoryFactory(
    private val locator: ServiceLocator,
    private val kind: Int,
) : () -> Any {
    /**
     * Both branches read the chat repository singleton first, so it is created before either
     * source.
     */
    override fun invoke(): Any = when (kind) {
        0 -> LocalMediaSource(locator.chatRepository.value)
        else -> {
            val repo = locator.chatRepository.value
            RemoteMediaSource()
        }
    }
}
