// Stand-in for androidx.core.view.E0_2, an obfuscated class of AndroidX core (an AAR): window
// insets. a holds the insets of each inset type (bit i of a type mask is type i); b is the
// consumed insets, all zero.
package androidx.core.view;

public final class E0_2 {
    public static final E0_2 b = new E0_2(new Sides[0]);

    public final Types a;

    /** byType[i] is the insets of type 1 << i; missing types are zero. */
    public E0_2(Sides[] byType) {
        this.a = new Types(byType);
    }

    /** The insets of each type. */
    public static final class Types {
        private final Sides[] byType;

        Types(Sides[] byType) {
            this.byType = byType;
        }

        /** The insets of the types in typeMask together: the largest of each side. */
        public Sides g(int typeMask) {
            int left = 0, top = 0, right = 0, bottom = 0;
            for (int i = 0; i < byType.length; i++) {
                if ((typeMask & (1 << i)) != 0 && byType[i] != null) {
                    left = Math.max(left, byType[i].a);
                    top = Math.max(top, byType[i].b);
                    right = Math.max(right, byType[i].c);
                    bottom = Math.max(bottom, byType[i].d);
                }
            }
            return new Sides(left, top, right, bottom);
        }
    }

    /** Left, top, right and bottom insets in pixels. */
    public static final class Sides {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        public Sides(int left, int top, int right, int bottom) {
            this.a = left;
            this.b = top;
            this.c = right;
            this.d = bottom;
        }
    }
}
