// Stand-in for G7.e_2, an obfuscated lambda class of Compose UI (an AAR; not published under this
// name): composes the content a state holds now (a block of no arguments), given the composer and
// its change flags.
package G7;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class e_2 implements Function2<Object, Object, Object> {
    private final State<?> content;

    public e_2(State<?> content, int kind) {
        this.content = content;
    }

    private com.seldevel.debugger.ui.U_2 debuggerState;
    private int restartChanged;
    private int kind;

    /** The restart block of a composable of the debugger: kind 15 the toast host. */
    public e_2(com.seldevel.debugger.ui.U_2 debuggerState, int changed, int kind) {
        this.content = null;
        this.debuggerState = debuggerState;
        this.restartChanged = changed;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object composer, Object changed) {
        if (debuggerState != null) {
            if (kind != 15) {
                throw new IllegalArgumentException("Unknown restart block " + kind);
            }
            app.util4.SharedHelpers.toastHost(debuggerState, (androidx.compose.runtime.Composer) composer,
                    runtime.ChangedFlags.update(restartChanged | 1));
            return Unit.INSTANCE;
        }
        ((Function0<Unit>) content.getValue()).invoke();
        return Unit.INSTANCE;
    }
}
