// Stand-in for U.u0_2, an obfuscated class of CameraX (an AAR): a capture's tags, a by the key.
package U;

import java.util.HashMap;
import java.util.Map;

public final class u0_2 {
    public final Map<String, Object> a = new HashMap<>();
}
