/*
 * Data-less ChatUiEvent shared as INSTANCE; equality is by identity.
 */
package app.chat.messages2;

public final class DismissEvent extends ChatUiEvent {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
