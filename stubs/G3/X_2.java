// Stand-in for G3.X_2, an obfuscated class of the Media3 player: timed metadata, as a player event carries it.
package G3;

public class X_2 {
    public final Object value;

    public X_2(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
