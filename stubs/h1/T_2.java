// Stand-in for h1.T_2, an obfuscated Compose runtime class (an AAR): a mutation policy; H tells values
// equal by equals; J is the structural policy a mutable state takes by default (equal by equals too).
package h1;

public final class T_2 {
    public static final T_2 H = new T_2();

    public static final T_2 J = new T_2();

    private T_2() {
    }

    public boolean a(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
