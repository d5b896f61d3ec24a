// Stand-in for androidx.compose.ui.unit.Density (Compose UI, an AAR): pixels per dp; L is its
// shortened name for turning dp into pixels.
package androidx.compose.ui.unit;

public interface Density {
    float getDensity();

    default float L(float dp) {
        return dp * getDensity();
    }
}
