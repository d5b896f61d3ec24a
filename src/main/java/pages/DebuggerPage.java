/*
 * Ordinals follow declaration order, from HOME at 0 to PAGE at 6, so moving a constant changes
 * every ordinal after it.
 */
package pages;

/**
 * The debugger's pages, in the order of its switch table (com.seldevel.debugger.ui.EnumSwitchMap):
 * the home log, the event list and one event's details, the captured screens and one screen's layout,
 * and the pager and page screens.
 */
public enum DebuggerPage {
    HOME,
    EVENTS,
    EVENT_DETAILS,
    CAPTURED_SCREENS,
    SCREEN_LAYOUT,
    PAGER,
    PAGE
}
