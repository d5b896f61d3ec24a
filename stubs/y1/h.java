// Stand-in for y1.h, Compose UI's FocusManager (obfuscated name, an AAR); a clears the focus.
package y1;

public interface h {
    void clearFocus(boolean force);

    static void a(h manager) {
        manager.clearFocus(false);
    }
}
