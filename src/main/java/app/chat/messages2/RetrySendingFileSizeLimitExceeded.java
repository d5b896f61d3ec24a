package app.chat.messages2;

import strings.StringBuilderUtils;

/**
 * Event to notify the UI that a file being retried exceeds the allowed size limit.
 *
 * @property exceeded true if the file size limit has been exceeded; false otherwise.
 */
public final class RetrySendingFileSizeLimitExceeded extends ChatUiEvent {
    /**
     * Holds whether the retried file is over the size limit.
     */
    public final boolean exceeded;

    public RetrySendingFileSizeLimitExceeded(boolean exceeded) {
        this.exceeded = exceeded;
    }

    @Override
    public boolean equals(Object obj2) {
        if (this == obj2) {
            return true;
        }
        if (!(obj2 instanceof RetrySendingFileSizeLimitExceeded)) {
            return false;
        }
        // Two events are equal exactly when their flags match.
        return exceeded == ((RetrySendingFileSizeLimitExceeded) obj2).exceeded;
    }

    @Override
    public int hashCode() {
        int limitExceeded = exceeded ? 1 : 0;
        // Hash is 1 for true and 0 for false, consistent with equals.
        return limitExceeded != 0 ? 1 : limitExceeded;
    }

    @Override
    public String toString() {
        // For true this yields "RetrySendingFileSizeLimitExceeded(exceeded=true)".
        return StringBuilderUtils.appendAndBuild(new StringBuilder("RetrySendingFileSizeLimitExceeded(exceeded="), exceeded, ')');
    }
}
