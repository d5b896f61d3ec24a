// Stand-in for androidx.navigation.compose.f_2, an obfuscated class of Navigation Compose (an AAR):
// the navigator of composable screens, made for a navigator provider.
package androidx.navigation.compose;

public final class f_2 extends c5.C_2 {
    public final androidx.navigation.NavigatorProvider provider;

    public f_2(androidx.navigation.NavigatorProvider provider) {
        super("composable");
        this.provider = provider;
    }
}
