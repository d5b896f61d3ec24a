// Stand-in for h1.m_2, the obfuscated Composer companion of Compose runtime: a is the Empty marker a
// composer hands back for a slot that holds nothing yet.
package h1;

public final class m_2 {
    private m_2() {
    }

    public static final Object a = new Object() {
        @Override
        public String toString() {
            return "Empty";
        }
    };
}
