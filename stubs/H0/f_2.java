// Stand-in for H0.f_2, an obfuscated interface of Compose foundation (an AAR): a vertical arrangement,
// which places children of the given sizes (b) in a total height and gives their positions.
package H0;

public interface f_2 {
    int[] b(int totalSize, int[] sizes);
}
