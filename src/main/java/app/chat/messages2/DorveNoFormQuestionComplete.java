package app.chat.messages2;

import strings.StringBuilderUtils;

/**
 * Event telling whether the pre-chat form question was completed successfully.
 *
 * @property isSuccess true if the form was completed; false otherwise.
 */
public final class DorveNoFormQuestionComplete extends ChatUiEvent {
    public final boolean isSuccess;

    public DorveNoFormQuestionComplete(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public boolean equals(Object obj2) {
        if (this == obj2) {
            return true;
        }
        if (!(obj2 instanceof DorveNoFormQuestionComplete)) {
            return false;
        }
        // Two events are equal exactly when their flags match.
        return isSuccess == ((DorveNoFormQuestionComplete) obj2).isSuccess;
    }

    @Override
    public int hashCode() {
        int success = isSuccess ? 1 : 0;
        // Hash is 1 for true and 0 for false, consistent with equals.
        return success != 0 ? 1 : success;
    }

    @Override
    public String toString() {
        // For false this yields "DorveNoFormQuestionComplete(isSuccess=false)".
        return StringBuilderUtils.appendAndBuild(new StringBuilder("DorveNoFormQuestionComplete(isSuccess="), isSuccess, ')');
    }
}
