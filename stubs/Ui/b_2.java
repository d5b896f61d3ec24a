// Stand-in for Ui.b_2, an obfuscated class of kotlin-reflect: a loaded Kotlin class (a) and its
// header (b), whose G is the kind of class file it is.
package Ui;

public final class b_2 {
    public final Class<?> a;
    public final Header b;

    public b_2(Class<?> type) {
        this.a = type;
        kotlin.Metadata metadata = type.getAnnotation(kotlin.Metadata.class);
        this.b = new Header(metadata == null ? ij.a_2.UNKNOWN : ij.a_2.of(metadata.k()),
                metadata == null ? new String[0] : metadata.d1());
    }

    public static final class Header {
        public final Object G;
        public final String[] data;

        public Header(ij.a_2 kind, String[] data) {
            this.G = kind;
            this.data = data;
        }
    }
    /** A loaded class with the header read from it. */
    public b_2(Class<?> type, Wg.j0_2 header) {
        this.a = type;
        this.b = new Header(header.kind, header.data == null ? new String[0] : header.data);
    }
}
