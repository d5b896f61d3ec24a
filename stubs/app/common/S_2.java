// Stand-in for app.common.S_2, an obfuscated class of kotlin-reflect (bundled in the chat SDK): a
// class finder's result that found a Kotlin class (B).
package app.common;

public final class S_2 {
    public final Object B;

    public S_2(Object kotlinClass) {
        this.B = kotlinClass;
    }
}
