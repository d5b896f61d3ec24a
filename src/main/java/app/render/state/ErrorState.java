/*
 * Error render state; instance is its one shared object.
 */
package app.render.state;

public final class ErrorState extends State {
    public static final ErrorState instance = new ErrorState();
}
