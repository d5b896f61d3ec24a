// Stand-in for G3.u0_2, an obfuscated class of the Media3 player: track selection parameters, as a player event carries it.
package G3;

public class u0_2 {
    public final Object value;

    public u0_2(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
