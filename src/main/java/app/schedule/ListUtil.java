package app.schedule;

/** Checks of rounding. */
public final class ListUtil {
    private ListUtil() {
    }

    /** Rounding mode UNNECESSARY is only allowed when the value needs no rounding. */
    public static void checkRoundingUnnecessary(boolean exact) {
        if (!exact) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
