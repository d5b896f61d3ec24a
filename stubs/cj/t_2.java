// Stand-in for cj.t_2, an obfuscated class of kotlin-reflect: a class lookup that found a Kotlin
// class file that is no class (H, the one value): a definite miss.
package cj;

public final class t_2 {
    public static final t_2 H = new t_2();

    private t_2() {
    }
}
