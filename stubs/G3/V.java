// Stand-in for G3.V, an obfuscated class of the Media3 player: media metadata, as a player event carries it.
package G3;

public class V {
    public final Object value;

    public V(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
