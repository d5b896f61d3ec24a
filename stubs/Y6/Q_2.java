// Stand-in for Y6.Q_2, an obfuscated class of a layout library (an AAR): the context a layout is
// rendered in, handed to each action's factory; a is the Android context.
package Y6;

public final class Q_2 {
    public final android.content.Context a;

    public Q_2(android.content.Context context) {
        this.a = context;
    }
}
