/*
 * Abstract class with no members; it cannot be instantiated and gives subclasses nothing.
 */
package app.chat.jobs;

public abstract class MessageDaoImpl {
}
