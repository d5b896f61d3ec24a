/*
 * Idle render state; instance is its one shared object.
 */
package app.render.state;

public final class IdleState extends State {
    public static final IdleState instance = new IdleState();
}
