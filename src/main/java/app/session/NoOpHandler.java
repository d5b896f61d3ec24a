package app.session;

/**
 * A final class that adds nothing to app.timing.ColorUtils.
 */
public final class NoOpHandler extends app.timing.ColorUtils {
}
