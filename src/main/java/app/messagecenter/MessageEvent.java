/*
 * Empty abstract type that MessageEventLogger casts each emitted value to.
 */
package app.messagecenter;

public abstract class MessageEvent {
}
