/*
 * All fields are final and set once in the constructor, and the messages list is stored as given.
 * In copy$default a set bit means keep. Example: with mask 1, a new selection and new messages,
 * the old messages are kept and the new selection is taken. editing is always carried over.
 */
package app.messagecenter;

import java.util.List;

/**
 * The state of the message list the view model shows: the message selected (null for none), the
 * messages, and whether the list is being edited.
 */
public final class MessageListState {
    public final Object selected;
    public final List messages;
    public final boolean editing;

    public MessageListState(Object selected, List messages, boolean editing) {
        this.selected = selected;
        this.messages = messages;
        this.editing = editing;
    }

    /**
     * A copy of state with messages and selected in place of its own; each bit of mask keeps the
     * state's own value instead (1 the messages, 2 the selection, 4 the editing flag).
     */
    public static MessageListState copy$default(MessageListState state, List messages, Object selected, int mask) {
        return new MessageListState(
                (mask & 2) != 0 ? state.selected : selected,
                (mask & 1) != 0 ? state.messages : messages,
                state.editing);
    }
}
