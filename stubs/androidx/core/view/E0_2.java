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

        /** Whether the insets are all used up: every side of every type is 0. */
        public boolean o() {
            for (Sides sides : byType) {
                if (sides != null && (sides.a != 0 || sides.b != 0 || sides.c != 0 || sides.d != 0)) {
                    return false;
                }
            }
            return true;
        }

        /** The insets with left, top, right and bottom taken off every type (never below 0). */
        public E0_2 n(int left, int top, int right, int bottom) {
            Sides[] reduced = new Sides[byType.length];
            for (int i = 0; i < byType.length; i++) {
                Sides sides = byType[i];
                if (sides != null) {
                    reduced[i] = new Sides(Math.max(0, sides.a - left), Math.max(0, sides.b - top),
                            Math.max(0, sides.c - right), Math.max(0, sides.d - bottom));
                }
            }
            return new E0_2(reduced);
        }

        /** The insets with the system window insets used up: all zero. */
        public E0_2 c() {
            return E0_2.b;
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
    
        /** No insets on any side. */
        public static final Sides NONE = new Sides(0, 0, 0, 0);

        public int getLeft() {
            return a;
        }

        public int getTop() {
            return b;
        }

        public int getRight() {
            return c;
        }

        public int getBottom() {
            return d;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Sides)) {
                return false;
            }
            Sides o = (Sides) other;
            return a == o.a && b == o.b && c == o.c && d == o.d;
        }

        @Override
        public int hashCode() {
            return ((a * 31 + b) * 31 + c) * 31 + d;
        }
    }
}
