// Stand-in for androidx.activity.e_2, an obfuscated class of AndroidX Activity (an AAR): a callback
// bound to its owner, kind choosing what it does for that owner.
package androidx.activity;

public final class e_2 {
    public final Object owner;
    public final int kind;

    public e_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
