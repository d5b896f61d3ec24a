// Stand-in for B0.u_2, an obfuscated interface of Compose foundation (an AAR): an overscroll effect,
// told how far a scroll went past its end (a).
package B0;

public interface u_2 {
    void a(float overscroll);
}
