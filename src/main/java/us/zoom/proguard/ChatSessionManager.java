/*
 * A single, eagerly created MessengerInstance, also reachable through the public field, which the
 * chat dialogs here use.
 */
package us.zoom.proguard;

/** The team chat's messenger: the one whose sessions the chat lists show. */
public class ChatSessionManager extends MessengerInstance {

    public static final ChatSessionManager instance = new ChatSessionManager();

    public static ChatSessionManager getInstance() {
        return instance;
    }
}
