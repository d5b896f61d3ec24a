/*
 * Fills a static table sized to the count of DebuggerPage values, so that entry i holds i + 1 for
 * entries 0 through 6.
 */
package com.seldevel.debugger.ui;

import pages.DebuggerPage;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$pages$DebuggerPage;

    // Maps each enum ordinal to its switch case number.
    static {
        // The length follows DebuggerPage.values(), and any entry not assigned below keeps the
        // default 0.
        int[] mapping = new int[DebuggerPage.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        // The table is published only after every entry has been filled.
        $SwitchMap$pages$DebuggerPage = mapping;
    }
}
