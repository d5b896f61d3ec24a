/*
 * Empty abstract class; it declares no fields or methods.
 */
package app.messagecenter;

public abstract class MessageDaoImpl {
}
