/*
 * Lists the four conditions a view can wait for; each constant's ordinal follows its place in the
 * list.
 */
package rules;

/**
 * A condition a view's configuration can require before the view is enabled (see
 * app.timing.SendEligibilityCheck): the form holds valid input, the pager has a next page, the
 * pager has a previous page, the form has not been submitted yet.
 */
public enum AudienceKind {
    FORM_VALIDATION,
    PAGER_NEXT,
    PAGER_PREVIOUS,
    FORM_SUBMISSION
}
