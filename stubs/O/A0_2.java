// Stand-in for O.A0_2, an obfuscated class of CameraX's internals: an image reader's consumer. G
// counts the images taken under lock p; h receives each one.
package O;

import java.util.ArrayList;
import java.util.List;

public class A0_2 {
    public final Object p = new Object();
    public int G;
    public final List<U.n0_2> received = new ArrayList<>();

    public void h(U.n0_2 image) {
        received.add(image);
    }
}
