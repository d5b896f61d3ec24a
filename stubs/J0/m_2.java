// Stand-in for J0.m_2, an obfuscated class of Compose foundation (an AAR): a reference to the value
// property of a state object (a reads it); it gives a lazy list its item provider.
package J0;

public final class m_2 implements Gi.s_2 {
    private final Object receiver;
    public final String name;
    public final String signature;

    public m_2(int flags, int arity, Class<?> owner, Object receiver, String name, String signature) {
        this.receiver = receiver;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public Object a() {
        return ((h1.Y0_2) receiver).getValue();
    }
}
