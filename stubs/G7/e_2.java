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

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object composer, Object changed) {
        ((Function0<Unit>) content.getValue()).invoke();
        return Unit.INSTANCE;
    }
}
