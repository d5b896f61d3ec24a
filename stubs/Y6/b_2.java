// Stand-in for Y6.b_2, an obfuscated class of a layout library (an AAR): an action bound to the event
// (a) it runs on; b the action.
package Y6;

public final class b_2 {
    public final a_2 a;
    public final L6.g_2 b;

    public b_2(a_2 event, L6.g_2 action) {
        this.a = event;
        this.b = action;
    }
}
