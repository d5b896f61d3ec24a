// Stand-in for an obfuscated class of the Kotlin runtime's reflection (not published under this
// name): b gives the name a class is rendered with.
package kotlin.jvm.internal;

public class M_2 {
    public String b(Class<?> type) {
        return type.getName();
    }
}
