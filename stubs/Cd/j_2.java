// Stand-in for Cd.j_2, the chat SDK's data reset under an obfuscated name: f clears the stored
// settings, then runs the callback if one is given.
package Cd;

public final class j_2 {
    private j_2() {
    }

    public static void f(boolean keepSession, Runnable onCleared) {
        bf.z_2.a();
        if (onCleared != null) {
            onCleared.run();
        }
    }
}
