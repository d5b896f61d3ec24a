package app.chat.messages2;

import strings.StringBuilderUtils;

/**
 * Event telling the UI whether starting another chat is restricted.
 *
 * @property isRestricted true if the user cannot initiate a new chat; false otherwise.
 */
public final class MultipleChatRestricted extends ChatUiEvent {
    public final boolean isRestricted;

    public MultipleChatRestricted(boolean isRestricted) {
        this.isRestricted = isRestricted;
    }

    @Override
    public boolean equals(Object obj2) {
        if (this == obj2) {
            return true;
        }
        if (!(obj2 instanceof MultipleChatRestricted)) {
            return false;
        }
        // Two events are equal exactly when their flags match.
        return this.isRestricted == ((MultipleChatRestricted) obj2).isRestricted;
    }

    @Override
    public int hashCode() {
        int restricted = this.isRestricted ? 1 : 0;
        // Hash is 1 for true and 0 for false, consistent with equals.
        return restricted != 0 ? 1 : restricted;
    }

    @Override
    public String toString() {
        // For true this yields "MultipleChatRestricted(isRestricted=true)".
        return StringBuilderUtils.appendAndBuild(new StringBuilder("MultipleChatRestricted(isRestricted="), this.isRestricted, ')');
    }
}
