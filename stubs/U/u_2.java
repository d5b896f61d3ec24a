// Stand-in for U.u_2, an obfuscated interface of CameraX's internals (not published under this
// name): the result of one capture as the camera reports it: its tag bundle (a), flash state (b),
// sensor timestamp, and auto-focus (m), auto-white-balance (o) and auto-exposure (p) states.
package U;

public interface u_2 {
    W0_2 a();

    int b();

    long getTimestamp();

    s_2 m();

    t_2 o();

    r_2 p();
}
