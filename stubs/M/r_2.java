// Stand-in for M.r_2, an obfuscated class of the Kotlin standard library's text helpers: j replaces
// each match of a regular expression in text by a replacement, i joins two texts with a separator.
package M;

public final class r_2 {
    private r_2() {
    }

    public static String j(String pattern, String text, String replacement) {
        return java.util.regex.Pattern.compile(pattern).matcher(text).replaceAll(java.util.regex.Matcher.quoteReplacement(replacement));
    }

    public static String i(String first, String second, char separator) {
        return first + separator + second;
    }
}
