// Stand-in for cj.r_2, an obfuscated class of kotlin-reflect: a class lookup that found the class
// in Kotlin metadata (H, its descriptor).
package cj;

public final class r_2 {
    public final Object H;

    public r_2(Object descriptor) {
        this.H = descriptor;
    }
}
