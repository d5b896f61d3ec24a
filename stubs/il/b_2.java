// Stand-in for il.b_2, an obfuscated class of a layout library (an AAR): e sizes a modifier to a
// component's width and height (dp), or fills the space given where a size is 0; b is Material's theme
// (MaterialTheme), which composes its content with its colours as LocalColors.
package il;

public final class b_2 {
    private b_2() {
    }

    /** The Material colours (c1.n_2) of the theme the content is composed in; light ones by default. */
    public static final androidx.compose.runtime.CompositionLocal<Object> LocalColors =
            new androidx.compose.runtime.CompositionLocal<>(c1.o::c);

    public static void b(c1.n_2 colors, Object typography, Object shapes, p1.b_2 content, Object composer, int changed) {
        // Typography and shapes are ignored and only the colours are provided, where Material's
        // MaterialTheme provides all three to the content.
        LocalColors.provide(colors, () -> content.invoke(null, composer, changed));
    }

    public static androidx.compose.ui.Modifier e(androidx.compose.ui.Modifier modifier, Z6.c fill, int width, int height,
            androidx.compose.ui.unit.Density density) {
        int w = width == 0 ? -1 : density.roundToPx(width);
        int h = height == 0 ? -1 : density.roundToPx(height);
        return modifier.then(new Size(fill, w, h));
    }

    /** A size in pixels (-1 fills the space given). */
    public static final class Size {
        public final Z6.c fill;
        public final int width;
        public final int height;

        Size(Z6.c fill, int width, int height) {
            this.fill = fill;
            this.width = width;
            this.height = height;
        }
    }
}
