/*
 * EventTypeUi's exhaustive whens need a branch for each constant.
 */
package events

/** The types of event the debugger lists; its filter shows one of them, or all. */
enum class TableProto {
    SCREEN_VIEW,
    CUSTOM_EVENT,
    PUSH,
    IN_APP_MESSAGE,
}
