// Stand-in for U.t_2, an obfuscated enum of CameraX's internals (not published under this name):
// the auto-white-balance state of a capture result; UNKNOWN when the camera did not report one.
package U;

public enum t_2 {
    UNKNOWN
}
