// Stand-in for N3.s0_2, an obfuscated interface of the Media3 player: an event sent to one
// listener (invoke).
package N3;

public interface s0_2 {
    void invoke(Object listener);
}
