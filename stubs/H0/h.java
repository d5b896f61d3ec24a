// Stand-in for H0.h, an obfuscated interface of Compose foundation (an AAR): a horizontal arrangement,
// which places children of the given sizes (a) in a total width and gives their positions.
package H0;

public interface h {
    int[] a(int totalSize, int[] sizes);
}
