package us.zoom.proguard;

/** What a chat module gives the views it shows: here, the factory of its text views. */
public interface NavContext {
    ChatViewFactory getChatViewFactory();
}
