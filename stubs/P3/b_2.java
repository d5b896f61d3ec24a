// Stand-in for P3.b_2, an obfuscated interface of the Media3 player's analytics: told of a player
// error and of the decoder counters (g).
package P3;

public interface b_2 {
    void onPlayerError(G3.b0_2 error);

    void g(O3.d_2 counters);
}
