// Stand-in for c1.o, an obfuscated file of Compose Material's colour defaults (an AAR): a is the dark
// colour set (darkColors()), c() the light one (lightColors()). The values here are plain placeholders
// that keep text readable on each background.
package c1;

public final class o {
    private o() {
    }

    private static long color(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /**
     * These fixed values are not Compose Material's own defaults, whose primary colours are
     * purple, so anything drawn with them differs.
     */
    public static final n_2 a = new n_2(color(0xFF90CAF9L), color(0xFF1565C0L), color(0xFF80CBC4L), color(0xFF80CBC4L),
            color(0xFF121212L), color(0xFF121212L), color(0xFFEF9A9AL), color(0xFF000000L), color(0xFF000000L),
            color(0xFFFFFFFFL), color(0xFFFFFFFFL), color(0xFF000000L), false);

    public static n_2 c() {
        return new n_2(color(0xFF1565C0L), color(0xFF0D47A1L), color(0xFF00897BL), color(0xFF00695CL),
                color(0xFFFFFFFFL), color(0xFFFFFFFFL), color(0xFFC62828L), color(0xFFFFFFFFL), color(0xFFFFFFFFL),
                color(0xFF000000L), color(0xFF000000L), color(0xFFFFFFFFL), true);
    }
}
