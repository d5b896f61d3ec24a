// Stand-in for U.O_2, an obfuscated runnable of CameraX's internals. Kind 0: a camera of the
// repository has closed; it leaves the closing set, and when none is left the repository's
// shutdown completes.
package U;

public final class O_2 implements Runnable {
    private final int kind;
    private final O.a0_2 registry;
    private final E_2 camera;

    public O_2(int kind, O.a0_2 registry, E_2 camera) {
        this.kind = kind;
        this.registry = registry;
        this.camera = camera;
    }

    @Override
    public void run() {
        synchronized (registry.a) {
            registry.c.remove(camera);
            if (registry.c.isEmpty() && registry.e != null) {
                registry.e.b(null);
                registry.e = null;
                registry.d = null;
            }
        }
    }
}
