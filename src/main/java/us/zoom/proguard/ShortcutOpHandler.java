/*
 * A single-method contract mapping a shortcut's parameters to a display type.
 */
package us.zoom.proguard;

/** Decides how a compose-box shortcut shows: the type to show it as, or 0 to leave it out. */
public interface ShortcutOpHandler {
    int resolveOpt(ShortcutOptParam param);
}
