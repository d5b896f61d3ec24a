// Stand-in for Ab.v_2, an obfuscated class of a layout library (an AAR): an action of a layout view,
// a the event it answers, b what it does.
package Ab;

public final class v_2 {
    public final u_2 a;
    public final Object b;

    public v_2(u_2 type, Object behavior) {
        this.a = type;
        this.b = behavior;
    }
}
