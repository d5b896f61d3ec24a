// Stand-in for O.U0_2, an obfuscated interface of CameraX (an AAR): takes each new value of an
// observed stream state.
package O;

public interface U0_2 {
    void a(l_2 value);
}
