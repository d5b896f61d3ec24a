// Stand-in for p1.c, an obfuscated Compose runtime file (not published under this name): b makes a
// composable lambda of a block under a key.
package p1;

public final class c {
    private c() {
    }

    public static b_2 b(int key, Object block) {
        return new b_2(key, block, true);
    }
    /** A composable lambda of block under key, remembered in composer (b). */
    public static b_2 b(h1.r_2 composer, int key, Object block) {
        // Not remembered: built anew each call.
        return new b_2(key, block, true);
    }
}
