// Stand-in for R1.O_2, Compose UI's obfuscated Measurable: a child that can be asked its intrinsic
// sizes (u and V the largest width and height for a given other side, a0 and P the smallest) and be
// measured with packed constraints (y), giving a Placeable of some size.
package R1;

public interface O_2 {
    int u(int height);

    int V(int width);

    int a0(int height);

    int P(int width);

    e0_2 y(long constraints);
}
