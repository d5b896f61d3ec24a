// Stand-in for Ab.u_2, an obfuscated enum of a layout library (an AAR): the kinds of event an
// action of a layout view answers.
package Ab;

public enum u_2 {
    TAP,
    FORM_INPUT,
    FORM_DISPLAY,
    PAGER_SWIPE
}
