/*
 * Builds a lookup table once, when the class loads, that turns StatusType positions into switch
 * case numbers.
 */
package app.util3;

import enums.EnumCompanion;

import status.StatusType;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$status$StatusType;

    static {
        int[] map = new int[StatusType.values().length];
        try {
            EnumCompanion companion = StatusType.Companion;
            // Entry 2 maps to case 1, entry 0 to case 2 and entry 1 to case 3; any other entry
            // stays 0.
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumCompanion companion = StatusType.Companion;
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EnumCompanion companion = StatusType.Companion;
            map[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$status$StatusType = map;
    }
}
