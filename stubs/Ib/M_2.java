// Stand-in for Ib.M_2, an obfuscated class of Airship's automation (an AAR): the device's own time
// zone; B its one instance.
package Ib;

public final class M_2 extends S_2 {
    public static final M_2 B = new M_2();

    private M_2() {
    }
}
