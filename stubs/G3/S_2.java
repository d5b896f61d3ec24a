// Stand-in for G3.S_2, an obfuscated class of the Media3 player: a media item, as a player event carries it.
package G3;

public class S_2 {
    public final Object value;

    public S_2(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
