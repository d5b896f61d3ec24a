// Stand-in for H0.a0_2, the obfuscated name of Compose foundation's window insets (an AAR): d gives
// the top inset in dp.
package H0;

public interface a0_2 {
    float d();
}
