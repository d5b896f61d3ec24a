/*
 * A callback interface with one refresh method that takes no arguments and returns nothing.
 */
package player.controls;

public interface Refreshable {
    void refresh();
}
