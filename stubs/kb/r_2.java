// Stand-in for kb.r_2, an obfuscated class of AndroidX DataStore (an AAR): the actor that works
// through the store's messages; G is its message queue (a Wj.j_2).
package kb;

public final class r_2 {
    public final Object G;

    public r_2(Object messageQueue) {
        this.G = messageQueue;
    }
}
