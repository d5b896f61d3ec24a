// Stand-in for androidx.navigation.compose.p, an obfuscated class of Navigation Compose (an AAR): the
// result a disposable effect gives; kind picks what it undoes (0: nothing to undo).
package androidx.navigation.compose;

public final class p {
    public final int kind;

    public p(int kind) {
        this.kind = kind;
    }
}
