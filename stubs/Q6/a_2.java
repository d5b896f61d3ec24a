// Stand-in for Q6.a_2, an obfuscated class of an outside analytics SDK (an AAR): a tracker; B is the
// reporter it sends events to (an nc.r_2).
package Q6;

public final class a_2 {
    public final Object B;

    public a_2(Object reporter) {
        this.B = reporter;
    }
}
