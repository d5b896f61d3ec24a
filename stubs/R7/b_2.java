// Stand-in for R7.b_2, an obfuscated enum of an outside adaptive-layout library (an AAR): the kind
// of navigation a window gets.
package R7;

public enum b_2 {
    MOBILE, TABLET
}
