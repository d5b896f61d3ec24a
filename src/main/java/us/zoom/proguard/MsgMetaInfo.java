/*
 * An immutable record of a message's edited and updated flags and label wording; all values are
 * fixed at construction and only read afterwards.
 */
package us.zoom.proguard;

/** Whether a message was edited or updated since it was sent, and which wording its label takes. */
public class MsgMetaInfo {
    private final boolean edited;
    private final boolean updated;
    private final boolean newEditedLabel;

    public MsgMetaInfo(boolean edited, boolean updated, boolean newEditedLabel) {
        this.edited = edited;
        this.updated = updated;
        this.newEditedLabel = newEditedLabel;
    }

    public boolean isEdited() {
        return edited;
    }

    public boolean isUpdated() {
        return updated;
    }

    public boolean useNewEditedLabel() {
        return newEditedLabel;
    }
}
