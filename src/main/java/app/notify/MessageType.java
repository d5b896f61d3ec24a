/*
 * Kinds of message; CHAT is the only constant.
 */
package app.notify;

public enum MessageType {
    CHAT
}
