/*
 * Two event kinds; each reporting name is its constant's name in lowercase.
 */
package app.analytics

/** The kinds of analytics events, each with the name it is reported under. */
enum class AnalyticsEventType(val reportingName: String) {
    IN_APP_PAGER_COMPLETED("in_app_pager_completed"),
    IN_APP_FORM_DISPLAY("in_app_form_display")
}
