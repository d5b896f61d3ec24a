/*
 * An immutable pair of a check mode and a SubmitState; both fields are final, set once by the
 * constructor, and neither is checked for null.
 */
package survey;

/**
 * The state of a form as a view's enabling rule reads it: how its input is checked and where the
 * check stands.
 */
public final class FilterRule {
    /** When the form's input is checked: only when asked for (on demand) or as it is entered. */
    public enum Mode {
        ON_DEMAND,
        IMMEDIATE
    }

    public final Mode mode;
    public final SubmitState state;

    public FilterRule(Mode mode, SubmitState state) {
        this.mode = mode;
        this.state = state;
    }
}
