// Stand-in for U.s_2, an obfuscated enum of CameraX's internals (not published under this name):
// the auto-focus state of a capture result; UNKNOWN when the camera did not report one.
package U;

public enum s_2 {
    UNKNOWN
}
