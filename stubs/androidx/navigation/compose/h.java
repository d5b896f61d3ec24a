// Stand-in for androidx.navigation.compose.h, an obfuscated class of Navigation Compose (an AAR): the
// navigator of dialog destinations.
package androidx.navigation.compose;

public final class h extends c5.C_2 {
    public h() {
        super("dialog");
    }
}
