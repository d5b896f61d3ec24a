/*
 * A plain enum with no behaviour; declaration order fixes each ordinal.
 */
package survey;

/** Where a form's input stands: checked valid or invalid, being checked, failed to check, not yet checked, or sent. */
public enum SubmitState {
    VALID,
    INVALID,
    VALIDATING,
    ERROR,
    PENDING_VALIDATION,
    SUBMITTED
}
