// Stand-in for androidx.compose.animation.b_2, Compose animation's obfuscated AnimatedVisibility:
// b composes content while the visible state says it is on screen (a BooleanSupplier; any other
// state counts as shown). Enter and exit animations are recorded, not run.
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.function.BooleanSupplier;
import kotlin.jvm.functions.Function2;

public final class b_2 {
    /** The enter and exit animations of the last call. */
    public static Object lastEnter;
    public static Object lastExit;

    private b_2() {
    }

    public static void b(Object visibleState, Modifier modifier, Object enter, Object exit, String label,
            Function2<Object, Object, Object> content, Composer composer, int changed, int defaults) {
        lastEnter = enter;
        lastExit = exit;
        boolean visible = !(visibleState instanceof BooleanSupplier) || ((BooleanSupplier) visibleState).getAsBoolean();
        // Content stops at once when not visible. Compose's AnimatedVisibility keeps composing it
        // until its exit animation ends.
        if (visible) {
            content.invoke(composer, changed);
        }
    }
    /** Composes content while visible (c, AnimatedVisibility); nothing animates here. */
    public static void c(boolean visible, Modifier modifier, Object enter, Object exit, String label,
            p1.b_2 content, h1.r_2 composer, int changed) {
        // Nothing is composed as soon as visible is false. AnimatedVisibility keeps the content on
        // screen until exit finishes.
        if (visible) {
            androidx.compose.foundation.layout.Emission.INSTANCE.emit("AnimatedVisibility", modifier,
                    java.util.Collections.emptyList(), () -> {
                        content.invoke(null, composer, changed);
                        return kotlin.Unit.INSTANCE;
                    });
        }
    }
}
