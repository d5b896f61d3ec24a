// Stand-in for Ab.e_2, an obfuscated lambda class of a layout library (an AAR): kind 12 is the restart
// block of a web view component, which composes it again with the same modifier and changed flags.
package Ab;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class e_2 implements Function2<Object, Object, Object> {
    private final Object component;
    private final androidx.compose.ui.Modifier modifier;
    private final int changed;
    private final int kind;

    public e_2(Object component, androidx.compose.ui.Modifier modifier, int changed, int kind) {
        this.component = component;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        if (kind != 12) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        app.util4.SharedHelpers.renderWebView((Y6.r_2) component, modifier, (androidx.compose.runtime.Composer) composer,
                runtime.ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }
}
