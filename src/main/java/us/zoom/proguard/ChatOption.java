package us.zoom.proguard;

/** What a chat list may do in the chat it belongs to (team chat or meeting chat). */
public interface ChatOption {
    /** Whether replies can be written under a message. */
    boolean isCommentsEnabled();
}
