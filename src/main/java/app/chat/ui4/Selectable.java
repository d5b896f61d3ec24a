/*
 * Empty marker interface; implementing it adds no methods.
 */
package app.chat.ui4;

public interface Selectable {
}
