/*
 * Tells the two kinds of conversation apart: Chat and Call.
 */
package app.chat.list;

public enum ConversationType {
    Chat,
    Call
}
