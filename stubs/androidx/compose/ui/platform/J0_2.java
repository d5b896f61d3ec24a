// Stand-in for androidx.compose.ui.platform.J0_2, Compose UI's SoftwareKeyboardController
// (obfuscated name, an AAR).
package androidx.compose.ui.platform;

public interface J0_2 {
    void a();
}
