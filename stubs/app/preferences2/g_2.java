// Stand-in for app.preferences2.g_2, an obfuscated class of Compose UI (an AAR) shrunk into this
// package: c gives the key code of a native Android key (the key code in the upper 32 bits).
package app.preferences2;

public final class g_2 {
    private g_2() {
    }

    public static long c(int nativeKeyCode) {
        return ((long) nativeKeyCode) << 32;
    }
}
