/*
 * Callback with one method, onComplete, that takes nothing and returns nothing.
 */
package app.callbacks2;

public interface Callback2 {
    void onComplete();
}
