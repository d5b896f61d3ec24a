// Stand-in for M.r_2, an obfuscated class of the Kotlin standard library's text helpers: j replaces
// each oldValue in text by newValue, i joins two texts with a separator.
package M;

public final class r_2 {
    private r_2() {
    }

    public static String j(String oldValue, String text, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static String i(String first, String second, char separator) {
        return first + separator + second;
    }
}
