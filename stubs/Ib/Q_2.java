// Stand-in for Ib.Q_2, an obfuscated class of Airship's automation (an AAR): the UTC time zone; B its
// one instance.
package Ib;

public final class Q_2 extends S_2 {
    public static final Q_2 B = new Q_2();

    private Q_2() {
    }
}
