/*
 * Two shared ToggleState objects, first and second, told apart only by identity.
 */
package app.render.state;

public final class ToggleState extends StateBase {
    public static final ToggleState first = new ToggleState();
    public static final ToggleState second = new ToggleState();
}
