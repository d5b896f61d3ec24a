// Stand-in for c1.n_2, the obfuscated name of Compose Material's Colors (an AAR): the theme's colours
// (each ARGB in the high 32 bits of a long) and whether they are light. a copies colours with primary,
// background, surface, onBackground and onSurface replaced, except where a bit of the default mask
// (bit 0 primary ... bit 12 isLight, the order of the constructor) keeps the old value.
package c1;

public final class n_2 {
    public final long primary;
    public final long primaryVariant;
    public final long secondary;
    public final long secondaryVariant;
    public final long background;
    public final long surface;
    public final long error;
    public final long onPrimary;
    public final long onSecondary;
    public final long onBackground;
    public final long onSurface;
    public final long onError;
    public final boolean isLight;

    public n_2(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface,
            long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError, boolean isLight) {
        this.primary = primary;
        this.primaryVariant = primaryVariant;
        this.secondary = secondary;
        this.secondaryVariant = secondaryVariant;
        this.background = background;
        this.surface = surface;
        this.error = error;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onBackground = onBackground;
        this.onSurface = onSurface;
        this.onError = onError;
        this.isLight = isLight;
    }

    public static n_2 a(n_2 colors, long primary, long background, long surface, long onBackground, long onSurface, int defaults) {
        return new n_2(
                (defaults & 1) != 0 ? colors.primary : primary,
                colors.primaryVariant,
                colors.secondary,
                colors.secondaryVariant,
                (defaults & (1 << 4)) != 0 ? colors.background : background,
                (defaults & (1 << 5)) != 0 ? colors.surface : surface,
                colors.error,
                colors.onPrimary,
                colors.onSecondary,
                (defaults & (1 << 9)) != 0 ? colors.onBackground : onBackground,
                (defaults & (1 << 10)) != 0 ? colors.onSurface : onSurface,
                colors.onError,
                colors.isLight);
    }
}
