// Stand-in for H0.o, an obfuscated Compose foundation file: d is the measure policy of a Box that
// places its children by alignment (propagating the minimum constraints or not).
package H0;

import t1.c;

public final class o {
    private o() {
    }

    /** A box measure policy: where children go and whether they get the box's minimum size. */
    public static final class BoxPolicy {
        public final c alignment;
        public final boolean propagateMinConstraints;

        BoxPolicy(c alignment, boolean propagateMinConstraints) {
            this.alignment = alignment;
            this.propagateMinConstraints = propagateMinConstraints;
        }
    }

    /**
     * Only records both values; Compose's box policy measures and places children.
     */
    public static BoxPolicy d(c alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment, propagateMinConstraints);
    }
}
