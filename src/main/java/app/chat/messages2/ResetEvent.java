/*
 * Data-less ChatUiEvent shared as INSTANCE; equality is by identity.
 */
package app.chat.messages2;

public final class ResetEvent extends ChatUiEvent {
    public static final ResetEvent INSTANCE = new ResetEvent();
}
