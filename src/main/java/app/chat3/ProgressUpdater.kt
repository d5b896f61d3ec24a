package app.chat3

/**
 * Forwards a message's progress to [owner] for the given channel.
 */
internal class ProgressUpdater(
    private val owner: MessageRepository,
    private val channelId: String
) : (String, Int?) -> Unit {

    /**
     * Binds the channel so callers only supply the message id and progress; a null progress is
     * passed through unchanged.
     */
    override operator fun invoke(messageId: String, progress: Int?) {
        owner.updateMessageProgress(channelId, messageId, progress)
    }
}
