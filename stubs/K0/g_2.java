// Stand-in for K0.g_2, an obfuscated lambda class of Compose foundation (an AAR): the restart block of
// a lazy list, which composes it again with the same arguments.
package K0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class g_2 implements Function2<Object, Object, Object> {
    private final androidx.compose.ui.Modifier modifier;
    private final C_2 state;
    private final e_2 slots;
    private final H0.n0_2 contentPadding;
    private final D0.z0_2 flingBehavior;
    private final boolean userScrollEnabled;
    private final B0.u_2 overscrollEffect;
    private final H0.h horizontalArrangement;
    private final H0.f_2 verticalArrangement;
    private final Function1<?, ?> content;
    private final int changed;
    private final int changed1;

    public g_2(androidx.compose.ui.Modifier modifier, C_2 state, e_2 slots, H0.n0_2 contentPadding, D0.z0_2 flingBehavior,
            boolean userScrollEnabled, B0.u_2 overscrollEffect, H0.h horizontalArrangement, H0.f_2 verticalArrangement,
            Function1<?, ?> content, int changed, int changed1) {
        this.modifier = modifier;
        this.state = state;
        this.slots = slots;
        this.contentPadding = contentPadding;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.horizontalArrangement = horizontalArrangement;
        this.verticalArrangement = verticalArrangement;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        app.util4.SharedHelpers.lazyList(modifier, state, slots, contentPadding, flingBehavior, userScrollEnabled,
                overscrollEffect, horizontalArrangement, verticalArrangement, content,
                (androidx.compose.runtime.Composer) composer, runtime.ChangedFlags.update(changed | 1),
                runtime.ChangedFlags.update(changed1));
        return Unit.INSTANCE;
    }
}
