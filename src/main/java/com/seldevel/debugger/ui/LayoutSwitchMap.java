package com.seldevel.debugger.ui;

import enums.IntEnums;

/**
 * Switch table for IntEnums.values(1); only ordinal 0 maps to case 1.
 */
public abstract class LayoutSwitchMap {
    public static final int[] mapping;

    // Maps the enum ordinal to its switch case number.
    static {
        int[] cases = new int[IntEnums.values(1).length];
        try {
            cases[0] = 1;
        } catch (NoSuchFieldError e) {}
        mapping = cases;
    }
}
