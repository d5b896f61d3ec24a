// Stand-in for androidx.swiperefreshlayout.widget.d_2, the obfuscated circular progress drawable
// of the library: I counts the turns made, J asks for one last turn before stopping, and a applies
// the animation's progress to the ring.
package androidx.swiperefreshlayout.widget;

public class d_2 {
    public float I;
    public boolean J;

    /**
     * The ring moved to the interpolated time: its trim grows from the cycle's start values toward
     * a full turn; at the end of a cycle (updateFinal) its colour moves on.
     */
    public void a(float interpolatedTime, c ring, boolean updateFinal) {
        ring.e = ring.k + (ring.l - ring.k) * interpolatedTime;
        ring.g = ring.m + 0.25f * interpolatedTime;
        if (updateFinal && interpolatedTime >= 1.0f) {
            ring.f = ring.e;
        }
    }
}
