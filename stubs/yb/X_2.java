// Stand-in for yb.X_2, an obfuscated class of an outside layout SDK (an AAR): a media item's view
// info; c its accessibility settings, whose c tells whether the item is decorative (hidden from
// accessibility services).
package yb;

public final class X_2 {
    public final Accessibility c;

    public X_2(Boolean decorative) {
        this.c = new Accessibility(decorative);
    }

    public static final class Accessibility {
        public final Boolean c;

        public Accessibility(Boolean decorative) {
            this.c = decorative;
        }
    }
}
