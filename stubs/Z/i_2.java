// Stand-in for Z.i_2, an obfuscated class of CameraX's futures: G is the future already done with
// null.
package Z;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class i_2 {
    public static final ListenableFuture<Object> G = Futures.immediateFuture(null);

    private i_2() {
    }
}
