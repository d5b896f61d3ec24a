// Stand-in for Yi.y_2, an obfuscated class of kotlin-reflect: names of JVM annotations it knows; a
// Kotlin's Metadata, o the serialized IR one.
package Yi;

public final class y_2 {
    public static final oj.c_2 a = new oj.c_2("kotlin.Metadata");
    public static final oj.c_2 o = new oj.c_2("kotlin.jvm.internal.SerializedIr");

    private y_2() {
    }
}
