/*
 * Loading render state; instance is its one shared object.
 */
package app.render.state;

public final class LoadingState extends State {
    public static final LoadingState instance = new LoadingState();
}
