/*
 * Holds one chat block's id, fixed at construction, for flag parsing to carry along.
 */
package app.chat;

/**
 * The chat block a flag value is parsed for, by id (ParseContinuation keeps it across
 * ChatLoadCoroutine.parse's suspensions).
 */
public final class ChatBlock {
    public final String blockId;

    public ChatBlock(String blockId) {
        this.blockId = blockId;
    }
}
