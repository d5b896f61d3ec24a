// Stand-in for P3.e_2, an obfuscated resolver of CameraX's internals. Kind 8: keeps the completer
// of the repository's shutdown, which completes when its last camera has closed.
package P3;

import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.k_2;

public final class e_2 implements k_2<Object> {
    private final O.a0_2 registry;
    private final int kind;

    public e_2(O.a0_2 registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(j_2<Object> completer) {
        synchronized (registry.a) {
            registry.e = completer;
        }
        return "CameraRepository-deinit";
    }
}
