// Stand-in for U.r_2, an obfuscated enum of CameraX's internals (not published under this name):
// the auto-exposure state of a capture result; UNKNOWN when the camera did not report one.
package U;

public enum r_2 {
    UNKNOWN
}
