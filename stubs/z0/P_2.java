// Stand-in for z0.P_2, an obfuscated Compose state that a transition animates towards (an AAR): a
// value its readers observe and that may be set.
package z0;

public class P_2 implements h1.a0_2 {
    private volatile Object value;

    public P_2(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
