// Stand-in for androidx.compose.ui.platform.J_2, an obfuscated Compose UI name: J chains a test
// tag onto a modifier; as a class it is the base of a modifier element that can describe itself to
// the inspector (InspectorValueInfo), which a subclass extends.
package androidx.compose.ui.platform;

public class J_2 {
    protected J_2() {
    }

    public static t1.o J(t1.o modifier, String tag) {
        return modifier.then(tag);
    }

    /** The text a semantics node is read out with (r): its content description, or nothing. */
    public static String r(semantics.SemanticsEntry entry, android.content.res.Resources resources) {
        String description = entry.getContentDescription();
        return description == null ? "" : description;
    }
    /** modifier with a test tag (J), for any modifier. */
    public static androidx.compose.ui.Modifier J(androidx.compose.ui.Modifier modifier, String tag) {
        return modifier.then(new TestTag(tag));
    }

    /** A test tag a modifier carries. */
    public static final class TestTag {
        public final String tag;

        public TestTag(String tag) {
            this.tag = tag;
        }
    }
}
