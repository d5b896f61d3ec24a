// Stand-in for U.E_2, an obfuscated class of CameraX's internals: a camera the repository holds;
// release closes it and gives the future of its closing.
package U;

import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.m_2;

import com.google.common.util.concurrent.ListenableFuture;

public class E_2 {
    public final String id;
    private final j_2<Object> closed = new j_2<>();

    public E_2(String id) {
        this.id = id;
    }

    public ListenableFuture<Object> release() {
        closed.b(null);
        return new m_2(closed);
    }
}
