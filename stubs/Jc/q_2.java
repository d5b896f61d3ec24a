// Stand-in for Jc.q_2, an obfuscated class of the Media3 player: a frame processor's listener
// holder; B is the player it reports to.
package Jc;

public final class q_2 {
    public Object B;

    public q_2(Object player) {
        this.B = player;
    }
}
