// Stand-in for n0.d_2, an obfuscated class of CameraX audio (an AAR): an audio source; a runs its
// work in order, release stops it for good.
package n0;

import java.util.concurrent.Executor;

public final class d_2 {
    public final Executor a;
    public boolean released;

    public d_2(Executor executor) {
        this.a = executor;
    }

    public void release() {
        released = true;
    }
}
