// Stand-in for androidx.camera.lifecycle.e_2, an obfuscated name inside CameraX's lifecycle AAR:
// b is the process-wide camera provider instance handed out once initialisation is done.
package androidx.camera.lifecycle;

public final class e_2 {
    public static final e_2 b = new e_2();

    private e_2() {
    }
}
