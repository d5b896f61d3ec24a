// Stand-in for D0.H_2, an obfuscated Compose Foundation class: a draggable's anchors, keys with
// their positions. a gives the key nearest an offset (null when there are none), c the position of
// a key (NaN when it has none). Equal when keys and positions are.
package D0;

import java.util.Arrays;
import java.util.List;

public final class H_2 {
    private final List<Object> keys;
    private final float[] positions;

    public H_2(List<Object> keys, float[] positions) {
        this.keys = keys;
        this.positions = positions;
    }

    public Object a(float offset) {
        Object nearest = null;
        float best = Float.POSITIVE_INFINITY;
        for (int i = 0; i < keys.size(); i++) {
            float distance = Math.abs(positions[i] - offset);
            if (distance < best) {
                best = distance;
                nearest = keys.get(i);
            }
        }
        return nearest;
    }

    public float c(Object key) {
        int index = keys.indexOf(key);
        return index < 0 ? Float.NaN : positions[index];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof H_2 && keys.equals(((H_2) other).keys) && Arrays.equals(positions, ((H_2) other).positions);
    }

    @Override
    public int hashCode() {
        return keys.hashCode() * 31 + Arrays.hashCode(positions);
    }
}
