// Stand-in for R7.c, an obfuscated enum of an outside adaptive-layout library (an AAR): orientation.
package R7;

public enum c {
    PORTRAIT, LANDSCAPE
}
