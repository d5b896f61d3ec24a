package app.chat.messages2;

/**
 * Abstract ChatUiEvent subtype that adds no state or behaviour of its own.
 */
public abstract class FormEvent extends ChatUiEvent {
}
