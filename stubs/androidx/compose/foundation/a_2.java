// Stand-in for androidx.compose.foundation.a_2, an obfuscated Compose foundation file: b chains a
// background of a colour (a colour long) in a shape onto a modifier; a does the same for a colour
// as given, where bit 2 of defaults leaves the shape at its default (a rectangle, null here).
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.util.Arrays;

public final class a_2 {
    private a_2() {
    }

    public static Modifier b(Modifier modifier, long color, Shape shape) {
        return modifier.then(Arrays.asList("background", color, shape));
    }

    /** One background: its colour as given and its shape. */
    public static final class Drawn {
        public final Object color;
        public final Object shape;

        Drawn(Object color, Object shape) {
            this.color = color;
            this.shape = shape;
        }
    }

    public static Modifier a(Modifier modifier, Object color, Object shape, int defaults) {
        return modifier.then(new Drawn(color, (defaults & 2) != 0 ? null : shape));
    }
    /**
     * modifier made clickable (d): onClick runs on a click; bit 8 of defaults leaves enabled at its
     * default, true.
     */
    public static Modifier d(Modifier modifier, F0.k_2 interactionSource, Object indication, boolean enabled,
            String onClickLabel, Object role, kotlin.jvm.functions.Function0<kotlin.Unit> onClick, int defaults) {
        boolean on = (defaults & 8) != 0 || enabled;
        // interactionSource, indication, onClickLabel and role are dropped. Compose's clickable
        // uses them for press indication and accessibility.
        return modifier.then(new Clickable(on, onClick));
    }

    /** modifier made scrollable by state along orientation (l). */
    public static Modifier l(Modifier modifier, Object state, D0.V0_2 orientation, boolean enabled, boolean reverse,
            Object flingBehavior, Object interactionSource, boolean useLocalOverscroll, Object overscrollEffect, Object bringIntoView) {
        // flingBehavior, interactionSource and the overscroll arguments are dropped. Compose's
        // scrollable uses them for flings, press state and overscroll effects.
        return modifier.then(new Scrollable(state, orientation, enabled, reverse));
    }

    /** What a scrollable modifier records. */
    public static final class Scrollable {
        public final Object state;
        public final D0.V0_2 orientation;
        public final boolean enabled;
        public final boolean reverse;

        Scrollable(Object state, D0.V0_2 orientation, boolean enabled, boolean reverse) {
            this.state = state;
            this.orientation = orientation;
            this.enabled = enabled;
            this.reverse = reverse;
        }
    }

    /** One combined click: long click and click handlers, and how the click looks and is announced. */
    public static final class Clicked {
        public final Object interactionSource;
        public final Object indication;
        public final boolean enabled;
        public final Object role;
        public final kotlin.jvm.functions.Function0<?> onLongClick;
        public final kotlin.jvm.functions.Function0<?> onClick;

        Clicked(Object interactionSource, Object indication, boolean enabled, Object role,
                kotlin.jvm.functions.Function0<?> onLongClick, kotlin.jvm.functions.Function0<?> onClick) {
            this.interactionSource = interactionSource;
            this.indication = indication;
            this.enabled = enabled;
            this.role = role;
            this.onLongClick = onLongClick;
            this.onClick = onClick;
        }
    }

    /** g: combinedClickable; chains a click with a long click onto a modifier (defaults: a mask, unused here). */
    public static Modifier g(Modifier modifier, Object interactionSource, Object indication, boolean enabled, Object role,
            kotlin.jvm.functions.Function0<?> onLongClick, kotlin.jvm.functions.Function0<?> onClick, int defaults) {
        return modifier.then(new Clicked(interactionSource, indication, enabled, role, onLongClick, onClick));
    }
}
