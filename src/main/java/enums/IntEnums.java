/*
 * A private constructor blocks instances. values returns a new array on each call, as Java enum
 * values() does, so callers may change it. Any kind besides 0 and 1 throws
 * IllegalArgumentException.
 */
package enums;

import androidx.compose.ui.unit.LayoutDirection;

import pages.DebuggerPage;

/** The enums the debugger's switch tables run over, by kind: 0 its pages, 1 the layout directions. */
public final class IntEnums {
    private IntEnums() {
    }

    public static Enum<?>[] values(int kind) {
        switch (kind) {
            case 0:
                return DebuggerPage.values();
            case 1:
                return LayoutDirection.values();
            default:
                throw new IllegalArgumentException("No enum of kind " + kind);
        }
    }
}
