// Stand-in for O.K0_2, an obfuscated class of CameraX's internals: the display rotation watcher.
// b is its orientation listener, c the listeners told of rotation, d the last rotation (-1 none);
// a is the lock over them.
package O;

import android.view.OrientationEventListener;

import java.util.HashMap;
import java.util.Map;

public final class K0_2 {
    public final Object a = new Object();
    public final OrientationEventListener b;
    public final Map<Object, Object> c = new HashMap<>();
    public int d = -1;

    public K0_2(OrientationEventListener listener) {
        this.b = listener;
    }
}
