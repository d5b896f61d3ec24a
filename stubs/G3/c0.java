// Stand-in for G3.c0, an obfuscated class of the Media3 player: playback speed and pitch, as a player event carries it.
package G3;

public class c0 {
    public final Object value;

    public c0(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
