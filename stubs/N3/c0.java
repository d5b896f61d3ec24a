// Stand-in for N3.c0, an obfuscated class of the Media3 player: the part that plays video frames.
// f is the executor its work runs on; a records an error the frame processing reported.
package N3;

import java.util.concurrent.Executor;

public class c0 {
    public final Executor f;
    public volatile G3.y0_2 lastError;

    public c0(Executor executor) {
        this.f = executor;
    }

    public void a(G3.y0_2 error) {
        lastError = error;
    }
}
