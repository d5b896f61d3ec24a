// Stand-in for an obfuscated class of the Kotlin standard library's text functions (not published
// under this name): t tells whether a text starts with a prefix, k whether two texts are equal, each
// ignoring case when asked.
package kotlin.text;

public class z_2 {
    public static boolean t(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean k(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }
}
