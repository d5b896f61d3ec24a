// Stand-in for R7.d_2, an obfuscated enum of an outside adaptive-layout library (an AAR): a
// window size class.
package R7;

public enum d_2 {
    COMPACT, MEDIUM, EXPANDED
}
