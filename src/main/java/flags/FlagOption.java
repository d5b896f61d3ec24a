/*
 * Single CoreOption of kind OptionKind.FLAG, shown as "Flag".
 */
package flags;

import app.core2.CoreOption;

public final class FlagOption extends CoreOption {
    public static final FlagOption INSTANCE = new FlagOption(OptionKind.FLAG);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by class alone, so any two FlagOption objects are equal no matter what kind
        // they were built with.
        if (!(obj instanceof FlagOption)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with the class-only equality.
        return 1100033068;
    }

    @Override
    public final String toString() {
        return "Flag";
    }

    public FlagOption(Enum kind) {
        super(kind);
    }
}
