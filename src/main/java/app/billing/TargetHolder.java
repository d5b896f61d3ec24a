package app.billing;

/**
 * Holds the target a billing reply is read from (app.helpers.ChatStartCallback keeps one in its
 * target property, whose getter is this method).
 */
public interface TargetHolder {
    Object getTarget();
}
