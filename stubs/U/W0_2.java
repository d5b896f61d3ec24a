// Stand-in for U.W0_2, an obfuscated class of CameraX's internals (not published under this name):
// the bundle of tags a capture request carried, handed back with its result.
package U;

public class W0_2 {
}
