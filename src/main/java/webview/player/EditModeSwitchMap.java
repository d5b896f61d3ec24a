/*
 * Builds a case-number table as long as the EditMode constant list. Entries 0, 1 and 2 get 1, 2
 * and 3, and each write is guarded so that a NoSuchFieldError leaves that entry at 0.
 */
package webview.player;

public abstract class EditModeSwitchMap {
    // Maps EditMode ordinals to the case indices of switches over EditMode.
    public static final int[] $SwitchMap$webview$player$EditMode;

    static {
        int[] values = new int[EditMode.values().length];
        try {
            EditMode mode = EditMode.EDIT;
            values[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EditMode mode = EditMode.EDIT;
            values[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EditMode mode = EditMode.EDIT;
            values[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$webview$player$EditMode = values;
    }
}
