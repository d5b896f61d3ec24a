// Stand-in for J3.q_2, an obfuscated interface of the Media3 player: told of an error while a
// shader program processes frames.
package J3;

public interface q_2 {
    void a(G3.y0_2 exception);
}
