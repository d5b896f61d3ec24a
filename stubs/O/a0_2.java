// Stand-in for O.a0_2, an obfuscated class of CameraX's internals: the camera repository. b holds
// the cameras by id, c those closing, d the future of the shutdown under way and e its completer;
// a is the lock over them.
package O;

import androidx.concurrent.futures.j_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class a0_2 {
    public final Object a = new Object();
    public final Map<String, U.E_2> b = new LinkedHashMap<>();
    public final Set<U.E_2> c = new HashSet<>();
    public ListenableFuture<?> d;
    public j_2<Object> e;
}
