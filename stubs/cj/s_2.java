// Stand-in for cj.s_2, an obfuscated class of kotlin-reflect: a class lookup that found no Kotlin
// class, so the Java one is tried (H, the one value).
package cj;

public final class s_2 {
    public static final s_2 H = new s_2();

    private s_2() {
    }
}
