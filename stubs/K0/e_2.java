// Stand-in for K0.e_2, an obfuscated class of Compose foundation (an AAR): the slots of a lazy grid or
// list, the sizes its lines are given (a: one per line, in pixels).
package K0;

public final class e_2 {
    public final int[] a;

    public e_2(int[] sizes) {
        this.a = sizes;
    }
}
