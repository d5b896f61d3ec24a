/*
 * Maps each CallMode ordinal to a case number from 1 to 4, so a switch can branch on a plain int
 * instead of on the enum.
 */
package app.chat.form;

import app.status.CallMode;

public abstract class FormTypeMapping {

    public static final int[] $SwitchMap$he$CallMode;

    static {
        int[] mapping = new int[CallMode.values().length];
        // Each entry has its own try, so a missing constant leaves its slot at 0 and the others
        // still fill; Offline, for example, gets 3.
        try {
            mapping[CallMode.CallOnline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CallMode.Online.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CallMode.Offline.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CallMode.CallOffline.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$he$CallMode = mapping;
    }
}
