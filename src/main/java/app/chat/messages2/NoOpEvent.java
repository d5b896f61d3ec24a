package app.chat.messages2;

/**
 * Shared single instance of an event that carries no data.
 */
public final class NoOpEvent extends ChatUiEvent {
    public static final NoOpEvent INSTANCE = new NoOpEvent();
}
