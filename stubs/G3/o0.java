// Stand-in for G3.o0, an obfuscated class of the Media3 player: a timeline of the playlist, as a player event carries it.
package G3;

public class o0 {
    public final Object value;

    public o0(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
