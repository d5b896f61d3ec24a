// Stand-in for Ub.h, an obfuscated class of Compose UI (an AAR): the state of a pointer-interop
// filter; B is whether the current gesture is passed on.
package Ub;

public final class h {
    public N1.B_2 B = N1.B_2.Unknown;
}
