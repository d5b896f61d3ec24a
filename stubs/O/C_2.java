// Stand-in for O.C_2, an obfuscated runnable of CameraX's internals. Kind 0: the camera's
// repository has shut down, so the shutdown completer is completed.
package O;

import androidx.concurrent.futures.j_2;

public final class C_2 implements Runnable {
    private final int kind;
    private final E_2 owner;
    private final j_2<Object> completer;

    public C_2(int kind, E_2 owner, j_2<Object> completer) {
        this.kind = kind;
        this.owner = owner;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.b(null);
    }
}
