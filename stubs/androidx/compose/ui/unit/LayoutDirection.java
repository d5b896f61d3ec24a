// Stand-in for Compose UI's LayoutDirection (an AAR, not on a Maven class path): left to right
// or right to left.
package androidx.compose.ui.unit;

public enum LayoutDirection {
    Ltr,
    Rtl
}
