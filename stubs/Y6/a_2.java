// Stand-in for Y6.a_2, an obfuscated enum of a layout library (an AAR): the events a view's action
// runs on.
package Y6;

public enum a_2 {
    TAP,
    LONG_PRESS,
    NAVIGATE
}
