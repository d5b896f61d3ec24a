/*
 * The table is built once when the class loads and sized to Style's constant count; slot 0 holds 1
 * and slot 1 holds 2, any further slots stay 0, and a NoSuchFieldError in either guarded block
 * leaves that slot at 0.
 */
package app.banner;

import app.model.Style;

/**
 * Maps {@link Style} constants to switch case numbers.
 */
public abstract class StyleSwitchMap
{
    public static final int[] $SwitchMap$app$model$Style;

    static
    {
        int[] map = new int[Style.values().length];
        try
        {
            T9.e_2 entries = Style.ENTRIES;
            map[0] = 1;
        }
        catch (NoSuchFieldError ignored) {}
        try
        {
            T9.e_2 entries = Style.ENTRIES;
            map[1] = 2;
        }
        catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$model$Style = map;
    }
}
