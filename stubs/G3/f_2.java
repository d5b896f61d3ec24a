// Stand-in for G3.f_2, an obfuscated class of the Media3 player: audio attributes, as a player event carries it.
package G3;

public class f_2 {
    public final Object value;

    public f_2(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
