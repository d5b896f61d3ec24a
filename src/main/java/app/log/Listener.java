/*
 * Declares a single callback that receives an event of any type.
 */
package app.log;

public interface Listener {

    void onEvent(Object event);
}
